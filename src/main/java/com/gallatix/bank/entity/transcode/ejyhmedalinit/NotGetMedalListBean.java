/*
 * Has no fields, so Gson maps any JSON object to an empty instance.
 */
package com.gallatix.bank.entity.transcode.ejyhmedalinit;

import java.io.Serializable;

public class NotGetMedalListBean implements Serializable {
}
