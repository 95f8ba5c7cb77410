/*
 * Binds InPacketEntity to InPacketgetBankBranchListBody, whose body is the branch list.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist;

import com.gallatix.bank.entity.transcode.response.InPacketEntity;

public class InPacketgetBankBranchListEntity extends InPacketEntity<InPacketgetBankBranchListBody> {
}
