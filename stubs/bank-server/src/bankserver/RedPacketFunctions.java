package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Stand-in server functions of the red-packet screens (module.redpacket). State in
 * data/redpacket.json: "bonusBalances" (red-packet balance by login ID, fen) and "packets", each
 * with its password, sender, amount, its shares (taken in order) and its receivers. Recharge moves
 * money from the seed user's accBalance to the red-packet balance; its request head carries
 * utils.cipher.CipherUtil.sign(loginID + amount, signKey).
 */
final class RedPacketFunctions {
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private RedPacketFunctions() {
	}

	static void register(BankServer s) {
		s.on("grabBonusSub", (head, req) -> {
			String loginID = BankServer.str(req, "loginID");
			JsonObject user = s.user(loginID);
			if (user == null) {
				return BankServer.fail("0201", "用户不存在");
			}
			String pwd = BankServer.str(req, "bonusPwd");
			JsonObject packet = null;
			for (JsonElement e : packets(s)) {
				if (e.getAsJsonObject().get("bonusPwd").getAsString().equals(pwd)) {
					packet = e.getAsJsonObject();
				}
			}
			if (packet == null) {
				return BankServer.fail("0202", "红包口令不正确");
			}
			JsonArray receivers = packet.getAsJsonArray("receivers");
			for (JsonElement r : receivers) {
				if (loginID.equals(BankServer.str(r.getAsJsonObject(), "loginID"))) {
					return BankServer.fail("0203", "您已经抢过这个红包了");
				}
			}
			JsonArray shares = packet.getAsJsonArray("shares");
			if (receivers.size() >= shares.size()) {
				return BankServer.fail("0204", "红包已被抢完");
			}
			String amount = shares.get(receivers.size()).getAsString();
			String name = BankServer.str(user, "storeName");
			JsonObject r = new JsonObject();
			r.addProperty("loginID", loginID);
			r.addProperty("receiverName", name == null || name.isEmpty() ? loginID : name);
			r.addProperty("amount", amount);
			r.addProperty("receiveTime", LocalDateTime.now().format(TIME));
			receivers.add(r);
			setBonusBalance(s, loginID, bonusBalance(s, loginID) + Long.parseLong(amount));
			JsonObject body = new JsonObject();
			body.addProperty("amount", amount);
			body.add("senderName", packet.get("senderName"));
			return BankServer.ok(body);
		});
		s.on("queryBonus", (head, req) -> {
			String loginID = BankServer.str(req, "loginID");
			if (s.user(loginID) == null) {
				return BankServer.fail("0201", "用户不存在");
			}
			JsonArray received = new JsonArray();
			JsonArray sent = new JsonArray();
			for (JsonElement e : packets(s)) {
				JsonObject p = e.getAsJsonObject();
				for (JsonElement r : p.getAsJsonArray("receivers")) {
					if (loginID.equals(BankServer.str(r.getAsJsonObject(), "loginID"))) {
						JsonObject row = copy(p, "senderName", "remark");
						row.add("amount", r.getAsJsonObject().get("amount"));
						row.add("receiveTime", r.getAsJsonObject().get("receiveTime"));
						received.add(row);
					}
				}
				if (loginID.equals(BankServer.str(p, "sender"))) {
					JsonObject row = copy(p, "bonusId", "bonusAmount", "sendTime", "remark");
					row.addProperty("bonusCount", String.valueOf(p.getAsJsonArray("shares").size()));
					row.addProperty("receiveCount", String.valueOf(p.getAsJsonArray("receivers").size()));
					sent.add(row);
				}
			}
			JsonObject body = new JsonObject();
			body.add("receiveList", received);
			body.add("sendList", sent);
			return BankServer.ok(body);
		});
		s.on("queryBonusDetail", (head, req) -> {
			String id = BankServer.str(req, "bonusId");
			for (JsonElement e : packets(s)) {
				JsonObject p = e.getAsJsonObject();
				if (!p.get("bonusId").getAsString().equals(id)) {
					continue;
				}
				JsonArray shares = p.getAsJsonArray("shares");
				JsonArray receivers = p.getAsJsonArray("receivers");
				long taken = 0;
				long left = 0;
				JsonArray details = new JsonArray();
				for (int i = 0; i < shares.size(); i++) {
					if (i < receivers.size()) {
						taken += shares.get(i).getAsLong();
						details.add(copy(receivers.get(i).getAsJsonObject(), "receiverName", "amount", "receiveTime"));
					} else {
						left += shares.get(i).getAsLong();
					}
				}
				JsonObject body = copy(p, "senderName", "sendTime", "remark", "bonusTypeDesc", "bonusAmount", "validTime");
				body.addProperty("haveReceiveAmount", String.valueOf(taken));
				body.addProperty("notReceiveCount", String.valueOf(shares.size() - receivers.size()));
				body.addProperty("notReceiveAmount", String.valueOf(left));
				body.addProperty("bonusCount", String.valueOf(shares.size()));
				body.add("detailList", details);
				return BankServer.ok(body);
			}
			return BankServer.fail("0205", "红包不存在");
		});
		s.on("bonusRechargeInit", (head, req) -> {
			String loginID = BankServer.str(req, "loginID");
			JsonObject user = s.user(loginID);
			if (user == null) {
				return BankServer.fail("0201", "用户不存在");
			}
			return BankServer.ok(balances(s, user));
		});
		s.on("bonusRechargeSub", (head, req) -> {
			String loginID = BankServer.str(req, "loginID");
			JsonObject user = s.user(loginID);
			if (user == null) {
				return BankServer.fail("0201", "用户不存在");
			}
			String amount = BankServer.str(req, "amount");
			if (!BankServer.sign(loginID + amount, s.signKey).equals(BankServer.str(head, "data"))) {
				return BankServer.fail("0206", "签名校验失败");
			}
			long fen = CreditFunctions.fen(amount);
			if (fen <= 0) {
				return BankServer.fail("0207", "充值金额有误");
			}
			long balance = Long.parseLong(user.get("accBalance").getAsString());
			if (fen > balance) {
				return BankServer.fail("0208", "可用余额不足");
			}
			user.addProperty("accBalance", String.valueOf(balance - fen));
			setBonusBalance(s, loginID, bonusBalance(s, loginID) + fen);
			JsonObject body = balances(s, user);
			body.addProperty("resultMsg", "充值成功");
			return BankServer.ok(body);
		});
	}

	private static JsonArray packets(BankServer s) {
		return s.data("redpacket").getAsJsonArray("packets");
	}

	private static long bonusBalance(BankServer s, String loginID) {
		String b = BankServer.str(s.data("redpacket").getAsJsonObject("bonusBalances"), loginID);
		return b == null ? 0 : Long.parseLong(b);
	}

	private static void setBonusBalance(BankServer s, String loginID, long fen) {
		s.data("redpacket").getAsJsonObject("bonusBalances").addProperty(loginID, String.valueOf(fen));
	}

	private static JsonObject balances(BankServer s, JsonObject user) {
		JsonObject body = new JsonObject();
		body.add("acctAmount", user.get("accBalance"));
		body.addProperty("bonusBalance", String.valueOf(bonusBalance(s, user.get("loginID").getAsString())));
		return body;
	}

	private static JsonObject copy(JsonObject from, String... names) {
		JsonObject to = new JsonObject();
		for (String n : names) {
			to.add(n, from.get(n));
		}
		return to;
	}
}
