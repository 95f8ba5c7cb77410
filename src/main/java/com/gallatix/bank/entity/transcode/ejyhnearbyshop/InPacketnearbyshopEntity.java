/*
 * Resolved by inClass("nearbyshop"), it binds InPacketEntity to InPacketnearbyshopBody.
 */
package com.gallatix.bank.entity.transcode.ejyhnearbyshop;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketnearbyshopEntity extends InPacketEntity<InPacketnearbyshopBody> {
}
