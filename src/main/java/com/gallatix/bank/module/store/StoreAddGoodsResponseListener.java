/*
 * Handles the server reply to an add-goods request from MyStoreAddGoodsActivity. It closes the
 * progress dialog and parses the reply into the in-packet type named by the request's function
 * name. On success it marks the session's login user as having goods, shows a confirmation toast
 * and finishes the screen.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;

import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails.InPacketaddGoodsDetailsEntity;
import com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails.OutPacketaddGoodsDetailsEntity;
import com.gallatix.bank.utils.common.ValueUtil;

class StoreAddGoodsResponseListener implements Response.Listener<String> {
    final MyStoreAddGoodsActivity activity;
    final OutPacketaddGoodsDetailsEntity entity;

    StoreAddGoodsResponseListener(MyStoreAddGoodsActivity activity, OutPacketaddGoodsDetailsEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(String response) {
        handleAddGoodsResponse(response);
    }

    public void handleAddGoodsResponse(String str) {

        // dismiss dialog
        activity.dismissDialog();
        // get in packet
        InPacketaddGoodsDetailsEntity inPacket = (InPacketaddGoodsDetailsEntity) activity.getInPacketEntity(
                entity.getFunctionName(), str
                        .toString());
        // When praseResult rejects the packet, only the dialog dismissal has happened: the user
        // flag stays unchanged and the screen stays open.
        if (activity.praseResult(inPacket)) {
            // 设置当前登陆用户已添加商品状态
            com.gallatix.bank.global.session.AppSession.getInstance().getLoginUser().setHasGoods("01");
            activity.showToast(ValueUtil.getString(R.string.string_add_goods_page_tip04));
            ((Activity) activity.mContext).finish();
        }
    }
}
