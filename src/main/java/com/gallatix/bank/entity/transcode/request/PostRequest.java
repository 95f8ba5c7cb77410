/*
 * Builds the JSON request string and reads a reply string back into a typed result. Entity classes
 * are chosen from the function name by a naming rule, and the two maps hold the exceptions to it.
 * getUserData picks the class from the reply head, fills it from the body, then copies the status
 * from the head.
 */
package com.gallatix.bank.entity.transcode.request;

import java.util.HashMap;
import java.util.Map;

import com.gallatix.bank.base.BaseActivity.BaseResult;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Builds request bodies and reads style-B replies (see the protocol in CONTRACT.md).
 */
public class PostRequest {
	private static final Gson GSON = new Gson();
	private static final String ENTITY_PACKAGE = "com.gallatix.bank.entity.transcode.ejyh";

	/** functionName to In entity class name, for names not of the form ejyh&lt;fn&gt;.InPacket&lt;fn&gt;Entity. */
	public static final Map<String, String> IN_CLASSES = new HashMap<String, String>();
	/** functionName to Out entity class name, for names not of the form ejyh&lt;fn&gt;.OutPacket&lt;fn&gt;Entity. */
	public static final Map<String, String> OUT_CLASSES = new HashMap<String, String>();

	static {
		// Both targets differ from the rule. For example, InPacketCooperatorEntity has a capital C
		// that the rule would not produce.
		IN_CLASSES.put("cooperatorInit", ENTITY_PACKAGE + "cooperatorinit.InPacketCooperatorEntity");
		OUT_CLASSES.put("getNoticeList", ENTITY_PACKAGE + "getnoticelist.OutPacketgetNoticeListOrdersEntity");
	}

	public static String getPostString(String functionName, Requestsecurity security, Object entity) {
		JsonObject head = new JsonObject();
		head.addProperty("functionName", functionName);
		head.addProperty("data", security.getData());
		head.addProperty("random", security.getRandom());
		JsonObject root = new JsonObject();
		root.add("requesthead", head);
		// Gson serializes the entity's fields by name, superclass fields included, and skips nulls
		// by default. getFunctionName is a method, so it never reaches the body.
		root.add("requestbody", GSON.toJsonTree(entity));
		return root.toString();
	}

	/** The In entity class of a function. */
	public static Class<?> inClass(String functionName) throws ClassNotFoundException {
		String name = IN_CLASSES.get(functionName);
		if (name == null) {
			// For example, "mposPayment" gives ...ejyhmpospayment.InPacketmposPaymentEntity. A
			// name with no matching class makes Class.forName throw ClassNotFoundException.
			name = ENTITY_PACKAGE + functionName.toLowerCase() + ".InPacket" + functionName + "Entity";
		}
		return Class.forName(name);
	}

	/**
	 * The Out entity of the reply's function, filled from the reply body, with the head's respCode
	 * and respDesc. A plain BaseResult when the function has no Out entity.
	 */
	public static BaseResult getUserData(String json) {
		JsonObject root = JsonParser.parseString(json).getAsJsonObject();
		JsonObject head = root.getAsJsonObject("responsehead");
		JsonElement body = root.get("responsebody");
		String functionName = head.has("functionName") && !head.get("functionName").isJsonNull()
				? head.get("functionName").getAsString() : "";
		String name = OUT_CLASSES.get(functionName);
		if (name == null) {
			name = ENTITY_PACKAGE + functionName.toLowerCase() + ".OutPacket" + functionName + "Entity";
		}
		Class<? extends BaseResult> type;
		try {
			type = Class.forName(name).asSubclass(BaseResult.class);
		} catch (ClassNotFoundException e) {
			// A missing functionName yields "" and the name ...ejyh.OutPacketEntity. When no class
			// loads, the reply still parses as a plain BaseResult.
			type = BaseResult.class;
		}
		// A missing or non-object body becomes an empty object, so the result keeps only default
		// field values.
		BaseResult result = GSON.fromJson(body == null || !body.isJsonObject() ? new JsonObject() : body, type);
		BaseResult status = GSON.fromJson(head, BaseResult.class);
		result.setRespCode(status.getRespCode());
		result.setRespDesc(status.getRespDesc());
		return result;
	}
}
