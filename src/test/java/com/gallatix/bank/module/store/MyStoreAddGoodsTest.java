/*
 * Drives adding goods to the store of user 13800000002 from the store home screen. The add screen
 * is built from the intent the home click starts. It is then checked in order: refusing when
 * nothing is chosen, prefilling the price from the chosen item, refusing a zero price, and finally
 * saving. The saved row is read back from the server's store data, and the session user is checked
 * for the hasGoods flag.
 */
package com.gallatix.bank.module.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.global.session.AppSession;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class MyStoreAddGoodsTest {

	@Test
	public void goodsAreAddedToTheStore() {
		BankServer server = TestSupport.server();
		TestSupport.login("13800000002", "b12345");
		// Drains every activity that logging in started. Otherwise a leftover intent would still
		// be queued when later lookups read the next started activity.
		while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		MyStoreHomeActivity home = Robolectric.buildActivity(MyStoreHomeActivity.class).setup().get();
		((ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
		final MyStoreAddGoodsActivity a = Robolectric.buildActivity(MyStoreAddGoodsActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().visible().get();
		a.findViewById(R.id.btn_store_goods_add).performClick();
		assertEquals(a.getString(R.string.store_add_goods_none), ShadowToast.getTextOfLatestToast());
		ListView goods = (ListView) a.findViewById(R.id.lv_store_goods);
		// Picks list position 1, whose item comes with a price of 100. That item is stored below
		// with goodsCode 102.
		goods.performItemClick(null, 1, 1);
		assertEquals("100", a.priceEdit.getText().toString());
		a.priceEdit.setText("0");
		a.findViewById(R.id.btn_store_goods_add).performClick();
		assertEquals(a.getString(R.string.store_add_goods_price_wrong), ShadowToast.getTextOfLatestToast());
		// The price is saved in cents, so 88.5 becomes 8850 on the server. The screen finishes
		// once the server accepts it.
		a.priceEdit.setText("88.5");
		a.findViewById(R.id.btn_store_goods_add).performClick();
		TestSupport.waitFor(a::isFinishing);
		assertEquals(a.getString(R.string.string_add_goods_page_tip04), ShadowToast.getTextOfLatestToast());
		JsonArray added = server.data("store").getAsJsonObject("users").getAsJsonObject("13800000002").getAsJsonArray("goods");
		assertEquals("102", added.get(0).getAsJsonObject().get("goodsCode").getAsString());
		assertEquals("8850", added.get(0).getAsJsonObject().get("goodsPrice").getAsString());
		// The session user is serialised with Gson only to read its hasGoods field, which becomes
		// "01" once the store has goods.
		assertEquals("01", new Gson().toJsonTree(AppSession.getInstance().getLoginUser()).getAsJsonObject().get("hasGoods").getAsString());
	}
}
