/*
 * Binds InPacketEntity to InPacketapkUpgradeBody, the type holding version and upgradeDesc.
 */
package com.gallatix.bank.entity.transcode.ejyhapkupgrade;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketapkUpgradeEntity extends InPacketEntity<InPacketapkUpgradeBody> {
}
