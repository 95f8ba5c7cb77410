package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Stand-in server functions of the credit-limit screens (module.creditapply). State in
 * data/credit.json: per user and limit type ("10" pay, "20" draw) the limit, copied from
 * "limitTemplates" on first use into "limits"; the applications by user in "applications".
 * Limit status: "30" may apply, "20" a temporary limit is in effect, "40" its period has ended
 * (may apply again), "10" applied, not yet in effect (only set by tests). Fees come off the seed
 * user's accBalance; the pay password is the seed user's payPassword. Amounts in fen.
 */
final class CreditFunctions {

	private CreditFunctions() {
	}

	static void register(BankServer s) {
		s.on("limitAmountInit", (head, req) -> {
			JsonObject limits = limits(s, BankServer.str(req, "loginID"));
			if (limits == null) {
				return BankServer.fail("0101", "用户不存在");
			}
			JsonObject body = new JsonObject();
			put(body, limits.getAsJsonObject("10"), "Pay");
			put(body, limits.getAsJsonObject("20"), "Draw");
			return BankServer.ok(body);
		});
		s.on("limitApplyHistory", (head, req) -> {
			String loginID = BankServer.str(req, "loginID");
			if (limits(s, loginID) == null) {
				return BankServer.fail("0101", "用户不存在");
			}
			String type = BankServer.str(req, "amountType");
			JsonArray list = new JsonArray();
			for (var e : applications(s, loginID)) {
				if (type == null || type.isEmpty() || type.equals(BankServer.str(e.getAsJsonObject(), "amountType"))) {
					list.add(e);
				}
			}
			JsonObject body = new JsonObject();
			body.add("limitApplyList", list);
			return BankServer.ok(body);
		});
		s.on("tempLimitApplySub", (head, req) -> {
			String loginID = BankServer.str(req, "loginID");
			JsonObject limit = limit(s, loginID, BankServer.str(req, "limitType"));
			if (limit == null) {
				return BankServer.fail("0102", "额度类型不存在");
			}
			if (!"30".equals(BankServer.str(limit, "status")) && !"40".equals(BankServer.str(limit, "status"))) {
				return BankServer.fail("0103", "该额度已申请");
			}
			long amount = fen(BankServer.str(req, "limitAmount"));
			if (amount <= 0 || amount > fen(BankServer.str(limit, "tempTotal"))) {
				return BankServer.fail("0104", "申请额度超出可申请额度");
			}
			apply(s, loginID, BankServer.str(req, "limitType"), limit, amount);
			return result("临时额度申请成功");
		});
		s.on("applyLimitAmountInit", (head, req) -> {
			JsonObject limits = limits(s, BankServer.str(req, "loginID"));
			if (limits == null) {
				return BankServer.fail("0101", "用户不存在");
			}
			JsonArray list = new JsonArray();
			for (String type : limits.keySet()) {
				JsonObject l = limits.getAsJsonObject(type);
				boolean open = "30".equals(BankServer.str(l, "status"));
				JsonObject row = new JsonObject();
				row.addProperty("limitType", type);
				for (String f : new String[] { "limitName", "tempAmount", "applyDate", "endDate", "isAuth" }) {
					row.add(f, l.get(f));
				}
				row.add("limitAmount", l.get("dayAmount"));
				row.add("applyStatus", l.get("status"));
				row.addProperty("limitRest", String.valueOf(fen(BankServer.str(l, "dayAmount")) - fen(BankServer.str(l, "used"))));
				row.add("applyLimitAmount", l.get(open ? "tempTotal" : "applyAmount"));
				row.addProperty("applyDesc", open ? "申请" : BankServer.str(l, "statusDesc"));
				list.add(row);
			}
			JsonObject body = new JsonObject();
			body.add("limitList", list);
			return BankServer.ok(body);
		});
		s.on("applyLimitAmount", (head, req) -> {
			String loginID = BankServer.str(req, "loginID");
			JsonObject limit = limit(s, loginID, BankServer.str(req, "limitType"));
			if (limit == null) {
				return BankServer.fail("0102", "额度类型不存在");
			}
			JsonObject body = new JsonObject();
			body.add("limitAmount", limit.get("dayAmount"));
			body.add("applyLimitAmount", limit.get("tempTotal"));
			body.addProperty("endDate", LocalDate.now().plusDays(limit.get("periodDays").getAsInt()).toString());
			body.add("feeValue", limit.get("feeValue"));
			body.add("balance", s.user(loginID).get("accBalance"));
			return BankServer.ok(body);
		});
		s.on("limitAmountSub", (head, req) -> {
			String loginID = BankServer.str(req, "loginID");
			String type = BankServer.str(req, "limitType");
			JsonObject limit = limit(s, loginID, type);
			if (limit == null) {
				return BankServer.fail("0102", "额度类型不存在");
			}
			if (!"30".equals(BankServer.str(limit, "status"))) {
				return BankServer.fail("0103", "该额度已申请");
			}
			String amount = BankServer.str(req, "applyLimitAmount");
			String fee = BankServer.str(req, "feeValue");
			if (fen(amount) <= 0 || !amount.equals(BankServer.str(limit, "tempTotal"))) {
				return BankServer.fail("0104", "申请额度超出可申请额度");
			}
			if (!BankServer.str(limit, "feeValue").equals(fee)) {
				return BankServer.fail("0105", "手续费有误");
			}
			JsonObject user = s.user(loginID);
			String expected = BankServer.encrypt(loginID + amount + fee + type, BankServer.str(user, "payPassword"));
			if (!expected.equals(BankServer.str(req, "password")) || !expected.equals(BankServer.str(head, "data"))) {
				return BankServer.fail("0106", "支付密码错误");
			}
			long balance = fen(BankServer.str(user, "accBalance"));
			if (balance < fen(fee)) {
				return BankServer.fail("0107", "可用余额不足");
			}
			user.addProperty("accBalance", String.valueOf(balance - fen(fee)));
			apply(s, loginID, type, limit, fen(amount));
			return result("临时提额成功");
		});
	}

	/** The user's limits by type (created from the templates on first use), or null for no such user. */
	private static JsonObject limits(BankServer s, String loginID) {
		if (loginID == null || s.user(loginID) == null) {
			return null;
		}
		JsonObject all = s.data("credit").getAsJsonObject("limits");
		if (!all.has(loginID)) {
			all.add(loginID, s.data("credit").getAsJsonObject("limitTemplates").deepCopy());
		}
		JsonObject mine = all.getAsJsonObject(loginID);
		for (String type : mine.keySet()) {
			expire(mine.getAsJsonObject(type));
		}
		return mine;
	}

	/** A temporary limit whose period has ended turns "40": its amount leaves the day limit and may be applied for again. */
	private static void expire(JsonObject l) {
		if ("20".equals(BankServer.str(l, "status")) && LocalDate.now().isAfter(LocalDate.parse(BankServer.str(l, "endDate")))) {
			long temp = fen(BankServer.str(l, "tempAmount"));
			l.addProperty("dayAmount", String.valueOf(fen(BankServer.str(l, "dayAmount")) - temp));
			l.addProperty("tempTotal", String.valueOf(fen(BankServer.str(l, "tempTotal")) + temp));
			l.addProperty("tempAmount", "0");
			l.addProperty("status", "40");
			l.addProperty("statusDesc", "已到期");
		}
	}

	private static JsonObject limit(BankServer s, String loginID, String type) {
		JsonObject limits = limits(s, loginID);
		return limits == null || type == null ? null : limits.getAsJsonObject(type);
	}

	private static JsonArray applications(BankServer s, String loginID) {
		JsonObject all = s.data("credit").getAsJsonObject("applications");
		if (!all.has(loginID)) {
			all.add(loginID, new JsonArray());
		}
		return all.getAsJsonArray(loginID);
	}

	/** Grants amount as a temporary limit now and records the application. */
	private static void apply(BankServer s, String loginID, String type, JsonObject limit, long amount) {
		LocalDate today = LocalDate.now();
		String end = today.plusDays(limit.get("periodDays").getAsInt()).toString();
		limit.addProperty("tempAmount", String.valueOf(fen(BankServer.str(limit, "tempAmount")) + amount));
		limit.addProperty("dayAmount", String.valueOf(fen(BankServer.str(limit, "dayAmount")) + amount));
		limit.addProperty("tempTotal", String.valueOf(fen(BankServer.str(limit, "tempTotal")) - amount));
		limit.addProperty("applyAmount", String.valueOf(amount));
		limit.addProperty("applyDate", today.toString());
		limit.addProperty("endDate", end);
		limit.addProperty("status", "20");
		limit.addProperty("statusDesc", "已生效");
		JsonObject a = new JsonObject();
		a.addProperty("amountType", type);
		a.addProperty("amount", String.valueOf(amount));
		a.addProperty("applyDate", today.toString());
		a.addProperty("period", today + "至" + end);
		a.addProperty("remark", "审核通过，已生效");
		applications(s, loginID).add(a);
	}

	/** limitAmountInit's fields of one limit; side is "Pay" (type 10) or "Draw" (type 20). */
	private static void put(JsonObject body, JsonObject l, String side) {
		String lower = side.toLowerCase();
		body.add(lower + "ApplyStatus", l.get("status"));
		body.add(lower + "ApplyStatusDesc", l.get("statusDesc"));
		body.add("day" + side + "Amount", l.get("dayAmount"));
		body.add("temp" + side + "Amount", l.get("tempAmount"));
		body.add("temp" + side + "TotalAmount", l.get("tempTotal"));
		body.add("temp" + side + "ApplyDate", l.get("applyDate"));
		String end = BankServer.str(l, "endDate");
		body.addProperty("temp" + side + "Period", end.isEmpty() ? "" : BankServer.str(l, "applyDate") + "至" + end);
		body.add("apply" + side + "Amount", l.get("applyAmount"));
	}

	private static BankServer.Reply result(String msg) {
		JsonObject body = new JsonObject();
		body.addProperty("resultMsg", msg);
		return BankServer.ok(body);
	}

	/** A whole number of fen, or -1 when text is not one. */
	static long fen(String text) {
		try {
			return Long.parseLong(text);
		} catch (RuntimeException e) {
			return -1;
		}
	}
}
