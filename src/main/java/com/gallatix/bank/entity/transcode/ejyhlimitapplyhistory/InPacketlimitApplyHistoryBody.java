/*
 * Wraps a list of LimitApplyListBean entries from the creditapply module; getLimitApplyList
 * returns null until the list is filled.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitapplyhistory;

import com.gallatix.bank.module.creditapply.LimitApplyListBean;

import java.io.Serializable;
import java.util.List;

public class InPacketlimitApplyHistoryBody implements Serializable {
	private List<LimitApplyListBean> limitApplyList;

	public List<LimitApplyListBean> getLimitApplyList() {
		return limitApplyList;
	}
}
