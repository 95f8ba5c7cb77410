/*
 * Resolved by inClass("refreshLoginInfo"), it reuses InPacketloginBody, the same type as the login
 * reply's loginBody.
 */
package com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo;

import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketrefreshLoginInfoEntity extends InPacketEntity<InPacketloginBody> {
}
