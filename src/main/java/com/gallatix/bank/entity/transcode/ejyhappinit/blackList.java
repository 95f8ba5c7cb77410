/*
 * Holds a single diviceModel string, exposed through a getter and never assigned inside the class.
 */
package com.gallatix.bank.entity.transcode.ejyhappinit;

import java.io.Serializable;

/**
 * A phone model that a card reader does not work with.
 */
public class blackList implements Serializable {
	private String diviceModel;

	public String getDiviceModel() {
		return diviceModel;
	}
}
