/*
 * Binds InPacketEntity to Object, so no typed body fields exist.
 */
package com.gallatix.bank.entity.transcode.ejyhgetverifycode;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketgetVerifyCodeEntity extends InPacketEntity<Object> {
}
