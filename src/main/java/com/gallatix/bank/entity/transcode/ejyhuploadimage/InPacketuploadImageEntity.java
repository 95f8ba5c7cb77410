/*
 * Resolved by inClass("uploadImage"). There is no body class, so the type argument is Object.
 */
package com.gallatix.bank.entity.transcode.ejyhuploadimage;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketuploadImageEntity extends InPacketEntity<Object> {
}
