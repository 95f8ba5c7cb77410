/*
 * Resolved by inClass("providerInit"), it binds InPacketEntity to InPacketproviderInitBody.
 */
package com.gallatix.bank.entity.transcode.ejyhproviderinit;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketproviderInitEntity extends InPacketEntity<InPacketproviderInitBody> {
}
