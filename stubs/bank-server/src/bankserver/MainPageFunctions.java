package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Stand-in server functions of the main page: the user refresh (as LoginFunctions', but "0090"
 * once the user's session has expired), the upgrade check, withdraw init, the super
 * authentication result, nearby shops and picture uploads. State lives in
 * data/mainpage.json ("latestVersion" per system type, per-user "superAuth" results, "shops",
 * login IDs whose session has expired in "expiredSessions") and in the seed users.
 */
final class MainPageFunctions {
	private MainPageFunctions() {
	}

	static void register(BankServer s) {
		s.on("refreshLoginInfo", (head, req) -> {
			String loginID = BankServer.str(req, "loginID");
			JsonObject u = s.user(loginID);
			if (u == null) {
				return BankServer.fail("0003", "no such user");
			}
			if (s.data("mainpage").getAsJsonArray("expiredSessions").contains(new JsonPrimitive(loginID))) {
				return BankServer.fail("0090", "登录已超时，请重新登录");
			}
			return BankServer.ok(LoginFunctions.loginBody(s, u).getAsJsonObject("loginBody"));
		});
		s.on("apkUpgrade", (head, req) -> {
			JsonObject latest = s.data("mainpage").getAsJsonObject("latestVersion").getAsJsonObject(BankServer.str(req, "sysType"));
			String version = BankServer.str(req, "version");
			if (latest == null || version == null) {
				return BankServer.fail("0002", "unknown system type or version");
			}
			if (compare(version, latest.get("version").getAsString()) >= 0) {
				return BankServer.fail("0010", "已是最新版本");
			}
			return BankServer.ok(latest.deepCopy());
		});
		s.on("withDrawInit", (head, req) -> {
			JsonObject u = s.user(BankServer.str(req, "loginID"));
			if (u == null) {
				return BankServer.fail("0003", "no such user");
			}
			if (!"1".equals(BankServer.str(u, "ifCertification"))) {
				return BankServer.fail("0011", "请先完成实名认证");
			}
			JsonObject body = new JsonObject();
			body.addProperty("accBalance", BankServer.str(u, "accBalance"));
			return BankServer.ok(body);
		});
		s.on("superAuthResult", (head, req) -> {
			String loginID = BankServer.str(req, "loginID");
			JsonObject u = s.user(loginID);
			if (u == null) {
				return BankServer.fail("0003", "no such user");
			}
			JsonObject body = new JsonObject();
			JsonObject record = s.data("mainpage").getAsJsonObject("superAuth").getAsJsonObject(loginID);
			if ("1".equals(BankServer.str(u, "ifSuperAuth"))) {
				body.addProperty("result", "0000");
			} else if (record != null) {
				body = record.deepCopy();
				if ("0000".equals(BankServer.str(record, "result"))) {
					u.addProperty("ifSuperAuth", "1");
				}
			}
			return BankServer.ok(body);
		});
		s.on("nearbyshop", (head, req) -> {
			String coord = BankServer.str(req, "coord");
			if (coord == null || !coord.matches("-?[\\d.]+:-?[\\d.]+")) {
				return BankServer.fail("0002", "bad coordinate");
			}
			JsonArray names = new JsonArray();
			for (JsonElement e : s.data("mainpage").getAsJsonArray("shops")) {
				JsonObject shop = e.getAsJsonObject();
				if (shop.get("city").getAsString().equals(BankServer.str(req, "city"))
						&& shop.get("zone").getAsString().equals(BankServer.str(req, "zone"))) {
					names.add(shop.get("name"));
				}
			}
			if (names.size() == 0) {
				return BankServer.fail("0012", "附近暂无商户");
			}
			JsonObject body = new JsonObject();
			body.add("shopList", names);
			return BankServer.ok(body);
		});
		s.on("uploadImage", (head, req) -> {
			JsonObject u = s.user(BankServer.str(req, "loginID"));
			if (u == null) {
				return BankServer.fail("0003", "no such user");
			}
			if ("1001".equals(BankServer.str(req, "imageType"))) {
				u.addProperty("userHeadUrl", "upload/head/" + u.get("loginID").getAsString());
			}
			return BankServer.ok(null);
		});
	}

	/** Compares dotted version numbers part by part. */
	private static int compare(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}
}
