/*
 * Resolved by inClass("verifyLoginPass"). There is no body class, so the type argument is Object.
 */
package com.gallatix.bank.entity.transcode.ejyhverifyloginpass;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketverifyLoginPassEntity extends InPacketEntity<Object> {
}
