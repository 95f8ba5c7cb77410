/*
 * Binds InPacketEntity to Object, so it declares no typed body fields.
 */
package com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketaddGoodsDetailsEntity extends InPacketEntity<Object> {
}
