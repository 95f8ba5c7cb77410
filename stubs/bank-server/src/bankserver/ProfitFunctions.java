package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * Stand-in server functions of the profit (partner) area (module.profit): which users are partners,
 * with their partner page ("partners"), and each user's profit records in fen ("profits"), in
 * data/profit.json; plus the login-password check before the back office.
 */
final class ProfitFunctions {

	private ProfitFunctions() {
	}

	static void register(BankServer s) {
		s.on("isProvider", (head, req) -> {
			String loginID = BankServer.str(req, "loginID");
			if (s.user(loginID) == null) {
				return BankServer.fail("0401", "用户不存在");
			}
			JsonObject partner = partner(s, loginID);
			JsonObject body = new JsonObject();
			body.addProperty("branchFlag", partner == null ? "00" : "01");
			body.addProperty("webUrl", partner == null ? "" : BankServer.str(partner, "webUrl"));
			return BankServer.ok(body);
		});
		s.on("cooperatorInit", (head, req) -> {
			String loginID = BankServer.str(req, "loginID");
			if (s.user(loginID) == null) {
				return BankServer.fail("0401", "用户不存在");
			}
			JsonArray records = records(s, loginID);
			String latest = null;
			long latestFen = 0;
			for (JsonElement e : records) {
				String month = e.getAsJsonObject().get("month").getAsString();
				if (latest == null || month.compareTo(latest) > 0) {
					latest = month;
					latestFen = 0;
				}
				if (month.equals(latest)) {
					latestFen += e.getAsJsonObject().get("amount").getAsLong();
				}
			}
			JsonArray list = new JsonArray();
			list.add(statis("累计分润(元)", yuan(total(records))));
			list.add(statis("分润笔数", String.valueOf(records.size())));
			list.add(statis("最近一月分润(元)", yuan(latestFen)));
			JsonObject body = new JsonObject();
			body.add("statisList", list);
			return BankServer.ok(body);
		});
		s.on("providerInit", (head, req) -> {
			String loginID = BankServer.str(req, "loginID");
			JsonObject partner = partner(s, loginID);
			if (partner == null) {
				return BankServer.fail("0402", "您还不是合作伙伴");
			}
			JsonObject body = new JsonObject();
			body.addProperty("providerNo", BankServer.str(partner, "providerNo"));
			body.addProperty("providerName", BankServer.str(partner, "providerName"));
			body.addProperty("profitTotal", String.valueOf(total(records(s, loginID))));
			return BankServer.ok(body);
		});
		s.on("verifyLoginPass", (head, req) -> {
			JsonObject u = s.user(BankServer.str(req, "loginID"));
			String pwd = BankServer.str(req, "loginPwd");
			if (u == null || pwd == null || !u.get("password").getAsString().equals(s.decryptRsa(pwd))) {
				return BankServer.fail("0403", "登录密码错误");
			}
			return BankServer.ok(null);
		});
	}

	private static JsonObject partner(BankServer s, String loginID) {
		JsonObject partners = s.data("profit").getAsJsonObject("partners");
		return loginID == null || !partners.has(loginID) ? null : partners.getAsJsonObject(loginID);
	}

	private static JsonArray records(BankServer s, String loginID) {
		JsonObject profits = s.data("profit").getAsJsonObject("profits");
		return profits.has(loginID) ? profits.getAsJsonArray(loginID) : new JsonArray();
	}

	private static long total(JsonArray records) {
		long fen = 0;
		for (JsonElement e : records) {
			fen += e.getAsJsonObject().get("amount").getAsLong();
		}
		return fen;
	}

	private static String yuan(long fen) {
		return BigDecimal.valueOf(fen, 2).toPlainString();
	}

	private static JsonObject statis(String name, String value) {
		JsonObject o = new JsonObject();
		o.addProperty("name", name);
		o.addProperty("value", value);
		return o;
	}
}
