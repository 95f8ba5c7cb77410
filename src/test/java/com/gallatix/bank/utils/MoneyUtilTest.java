package com.gallatix.bank.utils;

import static org.junit.Assert.assertEquals;

import com.gallatix.bank.utils.money.MoneyUtil;

import org.junit.Test;

import java.math.BigDecimal;

public class MoneyUtilTest {

	@Test
	public void fenToYuan() {
		assertEquals("123.45", MoneyUtil.showMoneyWithPoint("12345"));
		assertEquals("0.05", MoneyUtil.showMoneyWithPoint("5"));
		assertEquals("0.00", MoneyUtil.showMoneyWithPoint(null));
		assertEquals("50000", MoneyUtil.cutPointAndEnd("5000000"));
		assertEquals("123.4", MoneyUtil.cutPointAndEnd("12340"));
	}

	@Test
	public void yuanToFen() {
		assertEquals("12345", MoneyUtil.toRequest("123.45").toString());
		assertEquals("10000", MoneyUtil.toRequest(" 100").toString());
		assertEquals("350.00", MoneyUtil.toGetAftTaxMoney(new BigDecimal("1000"), new BigDecimal("35")).toString());
		assertEquals("0.10", MoneyUtil.getString2pointByDouble(Double.valueOf(0.1d)));
	}
}
