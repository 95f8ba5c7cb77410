package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in server functions of the store, bank-card and quick-collection screens. State lives in
 * data/store.json: per user ("users" by login ID, made from "defaults" on first use) the card
 * holder name, the quick-receive limit (fen), fee rate, min/max amount, openShortcutFlag, the
 * cards (savings "01", credit "02"/"05"; useType "01" default cash card, "02" default pay card;
 * isShortcut "00" not authorised, "01" under review, "02" authorised; isSelfCard "1"/"2"), the
 * quick-receive transactions, the uploaded image types and the goods; "bins" maps card number
 * prefixes to bank codes, "branches" lists bank branches by city.
 */
final class StoreFunctions {

	private StoreFunctions() {
	}

	static void register(BankServer s) {
		s.on("quickReceiveInit", (head, req) -> {
			JsonObject u = store(s, req);
			JsonObject body = new JsonObject();
			for (String f : new String[] { "userLimit", "clearingFeeRate", "maxTransAmount", "minTransAmount" }) {
				body.add(f, u.get(f));
			}
			JsonObject card = null;
			for (JsonElement e : u.getAsJsonArray("cards")) {
				JsonObject c = e.getAsJsonObject();
				if ("01".equals(BankServer.str(c, "type")) && (card == null || "01".equals(BankServer.str(c, "useType")))) {
					card = c;
				}
			}
			if (card != null) {
				JsonObject bankCard = new JsonObject();
				bankCard.add("orgNo", card.get("orgNo"));
				bankCard.add("cardNo", card.get("cardNo"));
				bankCard.add("cardSeq", card.get("cardSeq"));
				body.add("bankCard", bankCard);
			}
			return BankServer.ok(body);
		});
		s.on("quickReceiveSub", (head, req) -> {
			JsonObject u = store(s, req);
			String loginID = BankServer.str(req, "loginID");
			String seq = BankServer.str(req, "withDrawCardSeq");
			String amount = BankServer.str(req, "transAmount");
			String mac = BankServer.encrypt(loginID + seq + amount + BankServer.str(req, "transType"), s.key);
			if (!mac.equals(BankServer.str(head, "data"))) {
				return BankServer.fail("0031", "交易校验失败");
			}
			JsonObject card = card(u, seq);
			if (card == null || !"01".equals(BankServer.str(card, "type"))) {
				return BankServer.fail("0032", "请选择到账储蓄卡");
			}
			long fen = Long.parseLong(amount);
			if (fen < u.get("minTransAmount").getAsLong() || fen > u.get("maxTransAmount").getAsLong()) {
				return BankServer.fail("0033", "金额超出范围");
			}
			long limit = u.get("userLimit").getAsLong();
			if (fen > limit) {
				return BankServer.fail("0034", "剩余额度不足");
			}
			u.addProperty("userLimit", String.valueOf(limit - fen));
			JsonObject t = new JsonObject();
			t.addProperty("transAmount", amount);
			t.addProperty("transTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			t.addProperty("transStatus", "00");
			t.add("cardNo", card.get("cardNo"));
			u.getAsJsonArray("trans").add(t);
			JsonObject body = new JsonObject();
			body.add("userLimit", u.get("userLimit"));
			return BankServer.ok(body);
		});
		s.on("quickTransQuery", (head, req) -> {
			JsonArray list = new JsonArray();
			JsonArray trans = store(s, req).getAsJsonArray("trans");
			for (int i = trans.size() - 1; i >= 0; i--) {
				list.add(trans.get(i));
			}
			JsonObject body = new JsonObject();
			body.add("receiveTransHtyList", list);
			return BankServer.ok(body);
		});
		s.on("userBankCardList", (head, req) -> {
			JsonObject u = store(s, req);
			JsonObject body = new JsonObject();
			body.add("bankCardList", u.getAsJsonArray("cards"));
			body.add("openShortcutFlag", u.get("openShortcutFlag"));
			return BankServer.ok(body);
		});
		s.on("setBankCardUse", (head, req) -> {
			JsonObject u = store(s, req);
			JsonObject card = card(u, BankServer.str(req, "cardSeq"));
			String useType = BankServer.str(req, "useType");
			if (card == null) {
				return BankServer.fail("0032", "银行卡不存在");
			}
			boolean savings = "01".equals(BankServer.str(card, "type"));
			if ("01".equals(useType) && !savings || "02".equals(useType) && (savings || !"02".equals(BankServer.str(card, "isShortcut")))
					|| !"00".equals(useType) && !"01".equals(useType) && !"02".equals(useType)) {
				return BankServer.fail("0035", "该银行卡不能设为默认卡");
			}
			if (!"00".equals(useType)) {
				for (JsonElement e : u.getAsJsonArray("cards")) {
					if (useType.equals(BankServer.str(e.getAsJsonObject(), "useType"))) {
						e.getAsJsonObject().addProperty("useType", "00");
					}
				}
			}
			card.addProperty("useType", useType);
			return BankServer.ok(null);
		});
		s.on("delBankCard", (head, req) -> {
			JsonObject u = store(s, req);
			JsonObject card = card(u, BankServer.str(req, "cardSeq"));
			if (card == null) {
				return BankServer.fail("0032", "银行卡不存在");
			}
			if (!"00".equals(BankServer.str(card, "useType"))) {
				return BankServer.fail("0036", "首选卡不能删除");
			}
			u.getAsJsonArray("cards").remove(card);
			return BankServer.ok(null);
		});
		s.on("getBankBranchList", (head, req) -> {
			JsonArray list = new JsonArray();
			for (JsonElement e : s.data("store").getAsJsonArray("branches")) {
				if (e.getAsJsonObject().get("city").getAsString().equals(BankServer.str(req, "cityName"))) {
					JsonObject b = new JsonObject();
					b.add("bankBranchName", e.getAsJsonObject().get("bankBranchName"));
					list.add(b);
				}
			}
			JsonObject body = new JsonObject();
			body.add("bankBranchList", list);
			return BankServer.ok(body);
		});
		s.on("addBankCard", (head, req) -> {
			JsonObject u = store(s, req);
			JsonObject user = s.user(BankServer.str(req, "loginID"));
			String cardNo = BankServer.str(req, "cardNo");
			String type = BankServer.str(req, "type");
			String owner = BankServer.str(req, "cardOwnerType");
			if (!"1".equals(BankServer.str(user, "ifCertification"))) {
				return BankServer.fail("0037", "请先完成实名认证");
			}
			if (cardNo == null || !cardNo.matches("\\d{12,19}") || !"01".equals(type) && !"02".equals(type) && !"05".equals(type)) {
				return BankServer.fail("0038", "银行卡号不正确");
			}
			for (JsonElement e : u.getAsJsonArray("cards")) {
				if (cardNo.equals(BankServer.str(e.getAsJsonObject(), "cardNo"))) {
					return BankServer.fail("0039", "该银行卡已添加");
				}
			}
			if ("01".equals(type) && BankServer.str(req, "bankBranchName") == null) {
				return BankServer.fail("0038", "请选择开户行");
			}
			boolean other = "2".equals(owner) && !"01".equals(type);
			if (other && BankServer.str(req, "cardHolder") == null) {
				return BankServer.fail("0038", "请输入持卡人姓名");
			}
			JsonObject data = s.data("store");
			String seq = String.valueOf(data.get("nextSeq").getAsInt());
			data.addProperty("nextSeq", data.get("nextSeq").getAsInt() + 1);
			JsonObject card = new JsonObject();
			card.addProperty("cardSeq", seq);
			String orgNo = BankServer.str(data.getAsJsonObject("bins"), cardNo.substring(0, 6));
			card.addProperty("orgNo", orgNo == null ? "" : orgNo);
			card.addProperty("cardNo", cardNo);
			card.addProperty("cardHolder", other ? BankServer.str(req, "cardHolder") : BankServer.str(u, "holder"));
			card.addProperty("type", type);
			card.addProperty("useType", "00");
			card.addProperty("isShortcut", "00");
			card.addProperty("isSelfCard", other ? "2" : "1");
			u.getAsJsonArray("cards").add(card);
			JsonObject body = new JsonObject();
			body.addProperty("cardSeq", seq);
			return BankServer.ok(body);
		});
		// Keeps the uploaded image types for authCreditCard, then lets an earlier uploadImage
		// (the head photo's) do its part.
		BankServer.Function previous = s.function("uploadImage");
		s.on("uploadImage", (head, req) -> {
			store(s, req).getAsJsonArray("uploads").add(BankServer.str(req, "imageType"));
			return previous == null ? BankServer.ok(null) : previous.call(head, req);
		});
		s.on("authCreditCard", (head, req) -> {
			JsonObject u = store(s, req);
			JsonObject card = card(u, BankServer.str(req, "cardSeq"));
			String mobile = BankServer.str(req, "mobile");
			if (card == null || "01".equals(BankServer.str(card, "type"))) {
				return BankServer.fail("0032", "信用卡不存在");
			}
			if (!"00".equals(BankServer.str(card, "isShortcut"))) {
				return BankServer.fail("0042", "该信用卡已提交认证");
			}
			if (mobile == null || !mobile.matches("1\\d{10}")) {
				return BankServer.fail("0002", "预留手机号不正确");
			}
			if ("1".equals(BankServer.str(req, "addType"))) {
				JsonObject codes = s.data("user").getAsJsonObject("verifyCodes");
				String code = BankServer.str(codes, mobile);
				if (code == null || !code.equals(BankServer.str(req, "verifyCode"))) {
					return BankServer.fail("0005", "验证码错误");
				}
				if (!BankServer.str(s.user(BankServer.str(req, "loginID")), "payPassword").equals(BankServer.str(req, "payPassword"))) {
					return BankServer.fail("0041", "支付密码错误");
				}
				codes.remove(mobile);
				card.addProperty("isShortcut", "02");
				return BankServer.ok(null);
			}
			if (!"2".equals(BankServer.str(card, "isSelfCard")) || !"1".equals(BankServer.str(u, "openShortcutFlag"))) {
				return BankServer.fail("0043", "暂不支持认证他人卡");
			}
			for (String f : new String[] { "identifyId", "validTime", "cvv2" }) {
				if (BankServer.str(req, f) == null || BankServer.str(req, f).isEmpty()) {
					return BankServer.fail("0044", "认证信息不完整");
				}
			}
			JsonArray uploads = u.getAsJsonArray("uploads");
			if ("02".equals(BankServer.str(req, "type"))) {
				for (int i = 1; i <= 5; i++) {
					if (!uploads.contains(new com.google.gson.JsonPrimitive("50201" + i))) {
						return BankServer.fail("0040", "请先上传照片");
					}
				}
			}
			for (int i = 1; i <= 5; i++) {
				uploads.remove(new com.google.gson.JsonPrimitive("50201" + i));
			}
			card.addProperty("isShortcut", "01");
			return BankServer.ok(null);
		});
		s.on("addGoodsDetails", (head, req) -> {
			JsonObject u = store(s, req);
			String price = BankServer.str(req, "goodsPrice");
			if (BankServer.str(req, "goodsCode") == null || price == null || !price.matches("\\d+") || Long.parseLong(price) <= 0) {
				return BankServer.fail("0045", "商品信息不正确");
			}
			JsonObject g = new JsonObject();
			g.add("goodsCode", req.get("goodsCode"));
			g.addProperty("goodsPrice", price);
			u.getAsJsonArray("goods").add(g);
			return BankServer.ok(null);
		});
	}

	/** The store state of the request's user, made from the defaults on first use. */
	static JsonObject store(BankServer s, JsonObject req) {
		String loginID = BankServer.str(req, "loginID");
		JsonObject user = s.user(loginID);
		if (user == null) {
			throw new IllegalArgumentException("no user " + loginID);
		}
		JsonObject users = s.data("store").getAsJsonObject("users");
		if (!users.has(loginID)) {
			JsonObject u = s.data("store").getAsJsonObject("defaults").deepCopy();
			u.addProperty("holder", BankServer.str(user, "storeName"));
			for (String list : new String[] { "cards", "trans", "uploads", "goods" }) {
				u.add(list, new JsonArray());
			}
			users.add(loginID, u);
		}
		return users.getAsJsonObject(loginID);
	}

	static JsonObject card(JsonObject u, String cardSeq) {
		for (JsonElement e : u.getAsJsonArray("cards")) {
			if (e.getAsJsonObject().get("cardSeq").getAsString().equals(cardSeq)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}
}
