/*
 * Resolved by inClass("superAuthResult"), it binds InPacketEntity to InPacketsuperAuthResultBody.
 */
package com.gallatix.bank.entity.transcode.ejyhsuperauthresult;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketsuperAuthResultEntity extends InPacketEntity<InPacketsuperAuthResultBody> {
}
