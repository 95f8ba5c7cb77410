package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

/**
 * Stand-in server functions of the user screens (module.user): SMS verify codes and SMS login,
 * protocol confirmation, password questions, password recovery by questions or email, profile
 * completion and the notice list. State lives in data/user.json ("questions" catalogue, per-user
 * "profiles", "notices", issued "verifyCodes" by mobile, reset passwords in "sentPasswords" by
 * login ID) and in the seed users (password, signed).
 */
final class UserFunctions {
	private static final SecureRandom RANDOM = new SecureRandom();

	private UserFunctions() {
	}

	static void register(BankServer s) {
		s.on("getVerifyCode", (head, req) -> {
			String mobile = BankServer.str(req, "mobile");
			if (mobile == null || !mobile.matches("1\\d{10}")) {
				return BankServer.fail("0002", "invalid mobile number");
			}
			if ("2001".equals(BankServer.str(req, "scene")) && s.user(mobile) == null) {
				return BankServer.fail("0003", "no user with this mobile");
			}
			String code = digits(6);
			s.data("user").getAsJsonObject("verifyCodes").addProperty(mobile, code);
			return BankServer.ok(null);
		});
		s.on("loginByVerifyCode", (head, req) -> {
			String loginID = BankServer.str(req, "loginID");
			JsonObject u = s.user(loginID);
			if (u == null || !u.get("password").getAsString().equals(s.decryptRsa(BankServer.str(req, "loginPwd")))) {
				return BankServer.fail("0004", "wrong mobile or password");
			}
			JsonObject codes = s.data("user").getAsJsonObject("verifyCodes");
			String code = BankServer.str(codes, u.get("mobile").getAsString());
			if (code == null || !code.equals(BankServer.str(req, "verifyCode"))) {
				return BankServer.fail("0005", "wrong verify code");
			}
			codes.remove(u.get("mobile").getAsString());
			JsonObject body = LoginFunctions.loginBody(s, u);
			body.addProperty("identity", u.get("signed").getAsBoolean() ? "01" : "00");
			return BankServer.ok(body);
		});
		s.on("cfmProtocol", (head, req) -> {
			JsonObject u = s.user(BankServer.str(req, "loginID"));
			if (u == null) {
				return BankServer.fail("0003", "no such user");
			}
			String signature = BankServer.str(req, "signature");
			if (signature == null || signature.isEmpty()) {
				return BankServer.fail("0006", "signature missing");
			}
			u.addProperty("signed", true);
			u.addProperty("signature", signature);
			u.addProperty("protocolNo", BankServer.str(req, "pNo"));
			return BankServer.ok(null);
		});
		s.on("queryQuestion", (head, req) -> {
			JsonArray all = s.data("user").getAsJsonArray("questions");
			String num = BankServer.str(req, "num");
			int n = Math.min(all.size(), num == null ? all.size() : Integer.parseInt(num));
			JsonArray list = new JsonArray();
			for (int i = 0; i < n; i++) {
				list.add(all.get(i));
			}
			JsonObject body = new JsonObject();
			body.add("questionList", list);
			return BankServer.ok(body);
		});
		s.on("isExitQuestion", (head, req) -> {
			String loginID = BankServer.str(req, "loginID");
			if (s.user(loginID) == null) {
				return BankServer.fail("0003", "no user with this mobile");
			}
			JsonObject profile = profile(s, loginID);
			if (profile == null || !profile.has("questions")) {
				return BankServer.fail("0007", "no password questions set for this user");
			}
			JsonArray list = new JsonArray();
			for (JsonElement e : profile.getAsJsonArray("questions")) {
				int id = e.getAsJsonObject().get("questionID").getAsInt();
				JsonObject q = new JsonObject();
				q.addProperty("questionID", id);
				q.addProperty("question", question(s, id));
				list.add(q);
			}
			JsonObject body = new JsonObject();
			body.add("questionList", list);
			return BankServer.ok(body);
		});
		s.on("veryfyPwdQuestion", (head, req) -> {
			String loginID = BankServer.str(req, "loginID");
			JsonObject profile = profile(s, loginID);
			if (s.user(loginID) == null || profile == null || !profile.has("questions")) {
				return BankServer.fail("0007", "no password questions set for this user");
			}
			JsonArray given = req.has("questionList") ? req.getAsJsonArray("questionList") : new JsonArray();
			for (JsonElement e : profile.getAsJsonArray("questions")) {
				JsonObject want = e.getAsJsonObject();
				boolean found = false;
				for (JsonElement g : given) {
					JsonObject a = g.getAsJsonObject();
					found |= want.get("questionID").getAsString().equals(BankServer.str(a, "questionID"))
							&& want.get("answer").getAsString().equalsIgnoreCase(String.valueOf(BankServer.str(a, "answer")).trim());
				}
				if (!found) {
					return BankServer.fail("0008", "the answers do not match");
				}
			}
			resetPassword(s, loginID);
			return new BankServer.Reply("0001", "answers confirmed, a new password was sent to your mobile by SMS", new JsonObject());
		});
		s.on("findPwdByEmail", (head, req) -> {
			String email = BankServer.str(req, "email");
			JsonObject profiles = s.data("user").getAsJsonObject("profiles");
			for (String loginID : profiles.keySet()) {
				if (email != null && email.trim().equalsIgnoreCase(BankServer.str(profiles.getAsJsonObject(loginID), "email"))) {
					resetPassword(s, loginID);
					return new BankServer.Reply("0001", "a new password was sent to " + email.trim(), new JsonObject());
				}
			}
			return BankServer.fail("0009", "no user with this email");
		});
		s.on("setEmailAndPro", (head, req) -> {
			String loginID = BankServer.str(req, "loginID");
			if (s.user(loginID) == null) {
				return BankServer.fail("0003", "no such user");
			}
			String email = BankServer.str(req, "email");
			if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
				return BankServer.fail("0010", "invalid email");
			}
			JsonArray list = req.has("questionList") ? req.getAsJsonArray("questionList") : new JsonArray();
			JsonArray questions = new JsonArray();
			for (JsonElement e : list) {
				JsonObject a = e.getAsJsonObject();
				String id = BankServer.str(a, "questionID");
				String answer = BankServer.str(a, "answer");
				if (id == null || !id.matches("\\d+") || question(s, Integer.parseInt(id)) == null || answer == null
						|| answer.trim().isEmpty()) {
					return BankServer.fail("0011", "choose a question and answer it");
				}
				for (JsonElement q : questions) {
					if (q.getAsJsonObject().get("questionID").getAsString().equals(id)) {
						return BankServer.fail("0012", "choose two different questions");
					}
				}
				JsonObject q = new JsonObject();
				q.addProperty("questionID", id);
				q.addProperty("answer", answer.trim());
				questions.add(q);
			}
			if (questions.size() != 2) {
				return BankServer.fail("0011", "choose a question and answer it");
			}
			JsonObject profile = new JsonObject();
			profile.addProperty("email", email);
			profile.addProperty("realName", BankServer.str(req, "realName"));
			profile.add("questions", questions);
			s.data("user").getAsJsonObject("profiles").add(loginID, profile);
			return new BankServer.Reply("0001", "your information was saved", new JsonObject());
		});
		s.on("getNoticeList", (head, req) -> {
			String oemCode = BankServer.str(req, "oemCode");
			if (oemCode == null) {
				return BankServer.fail("0013", "oemCode missing");
			}
			JsonArray list = new JsonArray();
			for (JsonElement e : s.data("user").getAsJsonArray("notices")) {
				String to = BankServer.str(e.getAsJsonObject(), "oemCode");
				if (to == null || to.isEmpty() || to.equals(oemCode)) {
					list.add(e);
				}
			}
			JsonObject body = new JsonObject();
			body.add("noticeList", list);
			return BankServer.ok(body);
		});
	}

	private static JsonObject profile(BankServer s, String loginID) {
		JsonObject profiles = s.data("user").getAsJsonObject("profiles");
		return loginID != null && profiles.has(loginID) ? profiles.getAsJsonObject(loginID) : null;
	}

	private static String question(BankServer s, int id) {
		for (JsonElement e : s.data("user").getAsJsonArray("questions")) {
			if (e.getAsJsonObject().get("questionID").getAsInt() == id) {
				return e.getAsJsonObject().get("question").getAsString();
			}
		}
		return null;
	}

	/** Gives the user a new random password and keeps it as the message sent to them. */
	private static void resetPassword(BankServer s, String loginID) {
		String password = "p" + digits(6);
		s.user(loginID).addProperty("password", password);
		s.data("user").getAsJsonObject("sentPasswords").addProperty(loginID, password);
	}

	private static String digits(int n) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++) {
			b.append(RANDOM.nextInt(10));
		}
		return b.toString();
	}
}
