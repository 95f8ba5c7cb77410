/*
 * Resolved by inClass("withDrawInit"), it binds InPacketEntity to InPacketwithDrawInitBody.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawinit;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketwithDrawInitEntity extends InPacketEntity<InPacketwithDrawInitBody> {
}
