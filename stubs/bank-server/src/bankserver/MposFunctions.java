package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stand-in server functions of card payment with an MPOS reader (module.paycheckout): each user's
 * registered readers by PSAM code ("devices"), the keys handed to them ("keys"), the cards with
 * their balances in fen ("cards"), the bills of the cashier ("bills") and the payments made
 * ("payments"), all in data/mpos.json.
 */
final class MposFunctions {

	private MposFunctions() {
	}

	static void register(BankServer s) {
		s.on("getDeviceList", (head, req) -> {
			String loginId = BankServer.str(req, "loginId");
			if (s.user(loginId) == null) {
				return BankServer.fail("0301", "用户不存在");
			}
			JsonObject body = new JsonObject();
			body.add("deviceList", devices(s, loginId));
			return BankServer.ok(body);
		});
		s.on("addDevice", (head, req) -> {
			String loginId = BankServer.str(req, "loginId");
			String psam = BankServer.str(req, "psamCode");
			if (s.user(loginId) == null) {
				return BankServer.fail("0301", "用户不存在");
			}
			if (psam == null || psam.isEmpty()) {
				return BankServer.fail("0302", "设备PSAM码为空");
			}
			String owner = owner(s, psam);
			if (owner != null && !owner.equals(loginId)) {
				return BankServer.fail("0303", "该设备已被其他用户绑定");
			}
			if (owner == null) {
				JsonArray list = devices(s, loginId);
				JsonObject device = new JsonObject();
				device.addProperty("psamCode", psam);
				device.addProperty("deviceModel", BankServer.str(req, "deviceModel"));
				device.addProperty("deviceType", BankServer.str(req, "deviceType"));
				device.addProperty("defaultFlag", list.size() == 0 ? "1" : "0");
				list.add(device);
			}
			return BankServer.ok(null);
		});
		s.on("getMposKey", (head, req) -> {
			String loginId = BankServer.str(req, "loginId");
			String xml = BankServer.str(req, "inKeyXml");
			String publicKey = field(xml, "publicKey");
			if (s.user(loginId) == null) {
				return BankServer.fail("0301", "用户不存在");
			}
			if (publicKey == null || publicKey.isEmpty()) {
				return BankServer.fail("0304", "缺少设备公钥");
			}
			StringBuilder key = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest((publicKey + loginId).getBytes(StandardCharsets.UTF_8))) {
				key.append(String.format("%02x", b));
			}
			s.data("mpos").getAsJsonObject("keys").addProperty(loginId, key.substring(0, 32));
			JsonObject body = new JsonObject();
			body.addProperty("posKey", key.substring(0, 32));
			return BankServer.ok(body);
		});
		s.on("cardBalance", (head, req) -> {
			BankServer.Reply bad = checkCard(s, req);
			if (bad != null) {
				return bad;
			}
			JsonObject body = new JsonObject();
			body.addProperty("balance", BankServer.str(card(s, req), "balance"));
			return BankServer.ok(body);
		});
		s.on("cashier", (head, req) -> {
			JsonObject u = s.user(BankServer.str(req, "loginID"));
			if (u == null) {
				return BankServer.fail("0301", "用户不存在");
			}
			long fen;
			try {
				fen = new BigDecimal(BankServer.str(req, "payAmount")).movePointRight(2).longValueExact();
			} catch (RuntimeException e) {
				fen = 0;
			}
			if (fen <= 0) {
				return BankServer.fail("0309", "金额有误");
			}
			JsonObject bills = s.data("mpos").getAsJsonObject("bills");
			String billNo = "B" + (100001 + bills.size());
			JsonObject bill = new JsonObject();
			bill.addProperty("loginID", u.get("loginID").getAsString());
			bill.addProperty("amount", fen);
			bills.add(billNo, bill);
			String store = u.get("storeName").getAsString();
			JsonObject body = new JsonObject();
			body.addProperty("billNo", billNo);
			body.addProperty("payAmount", BigDecimal.valueOf(fen, 2).toPlainString());
			body.addProperty("payee", store);
			body.addProperty("payer", u.get("loginID").getAsString());
			body.addProperty("payeeMarker", "收款方：" + store);
			body.add("deviceInfo", devices(s, u.get("loginID").getAsString()));
			JsonArray rates = new JsonArray();
			JsonObject rate = new JsonObject();
			rate.addProperty("feeType", "01");
			rate.addProperty("feeName", "标准费率");
			rates.add(rate);
			body.add("transRateList", rates);
			return BankServer.ok(body);
		});
		s.on("mposPayment", (head, req) -> {
			JsonObject bill = s.data("mpos").getAsJsonObject("bills").getAsJsonObject(String.valueOf(BankServer.str(req, "billNo")));
			if (bill == null || bill.has("orderNo")) {
				return BankServer.fail("0310", "账单不存在或已支付");
			}
			long fen;
			try {
				fen = new BigDecimal(BankServer.str(req, "payAmount").replace("元", "").trim()).movePointRight(2).longValueExact();
			} catch (RuntimeException e) {
				fen = -1;
			}
			if (fen != bill.get("amount").getAsLong()) {
				return BankServer.fail("0311", "金额与账单不符");
			}
			String sign = BankServer.str(req, "signatureStr");
			if (sign == null || sign.isEmpty()) {
				return BankServer.fail("0312", "缺少签名");
			}
			BankServer.Reply bad = checkCard(s, req);
			if (bad != null) {
				return bad;
			}
			JsonObject card = card(s, req);
			long balance = Long.parseLong(card.get("balance").getAsString());
			if (balance < fen) {
				return BankServer.fail("0313", "余额不足，交易被拒绝");
			}
			card.addProperty("balance", String.valueOf(balance - fen));
			JsonArray payments = s.data("mpos").getAsJsonArray("payments");
			String orderNo = "M" + (900001 + payments.size());
			bill.addProperty("orderNo", orderNo);
			JsonObject payment = new JsonObject();
			payment.addProperty("orderNo", orderNo);
			payment.addProperty("billNo", BankServer.str(req, "billNo"));
			payment.addProperty("cardNo", BankServer.str(req, "cardNo"));
			payment.addProperty("amount", fen);
			payment.addProperty("cardMedia", BankServer.str(req, "cardMedia"));
			payments.add(payment);
			JsonObject body = new JsonObject();
			body.addProperty("orderNo", orderNo);
			return BankServer.ok(body);
		});
	}

	/** The user's readers (live list). */
	private static JsonArray devices(BankServer s, String loginId) {
		JsonObject all = s.data("mpos").getAsJsonObject("devices");
		if (!all.has(loginId)) {
			all.add(loginId, new JsonArray());
		}
		return all.getAsJsonArray(loginId);
	}

	private static String owner(BankServer s, String psam) {
		for (String loginId : s.data("mpos").getAsJsonObject("devices").keySet()) {
			for (JsonElement d : devices(s, loginId)) {
				if (psam.equals(BankServer.str(d.getAsJsonObject(), "psamCode"))) {
					return loginId;
				}
			}
		}
		return null;
	}

	private static JsonObject card(BankServer s, JsonObject req) {
		return s.data("mpos").getAsJsonObject("cards").getAsJsonObject(String.valueOf(BankServer.str(req, "cardNo")));
	}

	/** A card request must come from a reader of the user's that has its key, with the card it read. */
	private static BankServer.Reply checkCard(BankServer s, JsonObject req) {
		String loginID = BankServer.str(req, "loginID");
		String psam = BankServer.str(req, "psamCode");
		if (s.user(loginID) == null) {
			return BankServer.fail("0301", "用户不存在");
		}
		if (psam == null || !loginID.equals(owner(s, psam))) {
			return BankServer.fail("0305", "刷卡设备未绑定");
		}
		if (!s.data("mpos").getAsJsonObject("keys").has(loginID)) {
			return BankServer.fail("0306", "刷卡设备未签到");
		}
		String cardNo = BankServer.str(req, "cardNo");
		if (cardNo == null || !cardNo.equals(field(BankServer.str(req, "payXml"), "f062"))) {
			return BankServer.fail("0308", "卡片数据有误");
		}
		if (card(s, req) == null) {
			return BankServer.fail("0307", "卡片不存在");
		}
		return null;
	}

	/** The text of &lt;name&gt;…&lt;/name&gt; in xml, or null. */
	private static String field(String xml, String name) {
		if (xml == null) {
			return null;
		}
		int start = xml.indexOf("<" + name + ">");
		int end = xml.indexOf("</" + name + ">");
		return start < 0 || end < start ? null : xml.substring(start + name.length() + 2, end);
	}
}
