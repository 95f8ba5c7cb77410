/*
 * Binds InPacketEntity to InPacketisProviderBody, the branchFlag and webUrl body.
 */
package com.gallatix.bank.entity.transcode.ejyhisprovider;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketisProviderEntity extends InPacketEntity<InPacketisProviderBody> {
}
