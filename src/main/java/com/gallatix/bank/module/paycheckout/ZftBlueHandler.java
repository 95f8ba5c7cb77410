package com.gallatix.bank.module.paycheckout;

class ZftBlueHandler extends CardReaderHandler {

	ZftBlueHandler(MposPayActivity activity) {
		super(activity);
	}

	@Override
	bw deviceAdapter() {
		return activity.zftAdapter;
	}
}
