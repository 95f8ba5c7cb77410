package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in server functions of the password login: "login" (checks the RSA-encrypted password
 * against the seed user), "appInit" (the function tiles per icon group and the card-reader black
 * list of data/login.json).
 */
final class LoginFunctions {
	/** The seed-user fields that the app's session user (InPacketloginBody) holds. */
	private static final String[] USER_FIELDS = { "loginID", "mobile", "ifCertification", "ifSuperAuth",
			"accBalance", "acctTotalAmount", "acctStatus", "acctStatusDesc", "limitApplyDesc", "getMoneyLimit",
			"payMoneyLimit", "threeMouthEncNum", "threeMouthNotPayNum", "threeMouthBillNum", "threeMouthAllBillNum",
			"threeMouthPayeeCount", "threeMouthPayerCount", "bindingBankCardNum", "storeName", "userHeadUrl",
			"updVersionFlag", "hasGoods" };

	private LoginFunctions() {
	}

	static void register(BankServer s) {
		s.on("login", (head, req) -> {
			String loginID = BankServer.str(req, "loginID");
			JsonObject u = s.user(loginID);
			String data = BankServer.str(head, "data");
			if (data == null || !s.decryptRsa(data).equals(loginID + BankServer.str(head, "random"))) {
				return BankServer.fail("0009", "security check failed, please try again");
			}
			if (u == null || !u.get("password").getAsString().equals(s.decryptRsa(BankServer.str(req, "loginPwd")))) {
				return BankServer.fail("0004", "wrong mobile or password");
			}
			if (u.get("smsCheck").getAsBoolean()) {
				return BankServer.fail("0047", "login from a new device: please confirm with an SMS verify code");
			}
			if (req.has("coord")) {
				u.addProperty("lastCoord", BankServer.str(req, "coord"));
			}
			JsonObject body = loginBody(s, u);
			body.addProperty("identity", u.get("signed").getAsBoolean() ? "01" : "00");
			return BankServer.ok(body);
		});
		s.on("appInit", (head, req) -> {
			if (s.user(BankServer.str(req, "loginID")) == null) {
				return BankServer.fail("0003", "no such user");
			}
			JsonObject login = s.data("login");
			JsonObject body = new JsonObject();
			body.add("iconList", login.get("iconList"));
			body.add("blackList", login.get("blackList"));
			return BankServer.ok(body);
		});
	}

	/** A login reply body: {"loginBody": the user as the app's session holds it}. */
	static JsonObject loginBody(BankServer s, JsonObject u) {
		JsonObject body = new JsonObject();
		JsonObject user = user(u);
		JsonArray devices = s.data("mpos").getAsJsonObject("devices").getAsJsonArray(u.get("loginID").getAsString());
		user.addProperty("ifBindDevice", devices != null && devices.size() > 0 ? "1" : "0");
		body.add("loginBody", user);
		return body;
	}

	/** The user's session fields, and the content of the user's receiving QR code. */
	static JsonObject user(JsonObject u) {
		JsonObject user = new JsonObject();
		for (String name : USER_FIELDS) {
			if (u.has(name)) {
				user.add(name, u.get(name));
			}
		}
		user.addProperty("qrContent", "gallatix://pay?payee=" + u.get("loginID").getAsString());
		return user;
	}
}
