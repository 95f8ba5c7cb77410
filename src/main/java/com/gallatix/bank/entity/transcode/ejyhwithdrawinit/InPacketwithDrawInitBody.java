/*
 * Declares no fields, so Gson yields an empty instance for any reply body.
 */
package com.gallatix.bank.entity.transcode.ejyhwithdrawinit;

import java.io.Serializable;

public class InPacketwithDrawInitBody implements Serializable {
}
