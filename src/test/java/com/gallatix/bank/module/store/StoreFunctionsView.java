/*
 * Finds one card object in the server's "store" data by walking users, then the given mobile's
 * entry, then its cards array, and matching cardSeq as a string.
 */
package com.gallatix.bank.module.store;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import bankserver.BankServer;

/** Reads one card of the stand-in server's store state. */
final class StoreFunctionsView {
	private StoreFunctionsView() {
	}

	static JsonObject card(BankServer server, String mobile, String seq) {
		for (JsonElement e : server.data("store").getAsJsonObject("users").getAsJsonObject(mobile).getAsJsonArray("cards")) {
			if (seq.equals(e.getAsJsonObject().get("cardSeq").getAsString())) {
				return e.getAsJsonObject();
			}
		}
		// No card with that cardSeq gives null; a mobile with no entry or no cards array fails
		// before this with a NullPointerException in the lookup chain.
		return null;
	}
}
