/*
 * Keeps all state as Gson trees in memory; data() and user() hand out the live objects, so a test
 * can edit them and the next request sees the change. The constructor makes an RSA key pair, loads
 * the seed files and registers getSecurity plus each area's register method, found by reflection.
 * start then serves /user and /upload on loopback. handle, reset and the upload map write are
 * synchronized on the server, so requests run one at a time against that state.
 */
package bankserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the bank server that the app talks to (the real one cannot be had). Plain Java on
 * com.sun.net.httpserver, in-memory state loaded from the seed files in stubs/bank-server/data
 * (one JSON file per area; users.json holds the seed users). POST /user takes
 * {"requesthead":{functionName,data,random},"requestbody":{...}} and answers
 * {"responsehead":{functionName,respCode,respDesc},"responsebody":{...}}, "0001" being success;
 * POST /upload takes the app's multipart uploads. Each area registers its functions in an
 * XFunctions class, listed in registerAll().
 */
public final class BankServer {

	/** One server function: the request's head and body in, a reply out. */
	public interface Function {
		Reply call(JsonObject head, JsonObject req) throws Exception;
	}

	/** A reply: code, description and body. */
	public static final class Reply {
		final String code;
		final String desc;
		final JsonObject body;

		Reply(String code, String desc, JsonObject body) {
			this.code = code;
			this.desc = desc;
			this.body = body;
		}
	}

	public static final Gson GSON = new Gson();

	private final Map<String, Function> functions = new HashMap<>();
	private final Map<String, JsonElement> data = new HashMap<>();
	/** Files received on /upload, by the fileName field the app sends. */
	public final Map<String, byte[]> uploads = new HashMap<>();
	private final File dataDir;
	private final KeyPair rsa;
	/** Keys handed out by getSecurity for utils.cipher.CipherUtil encrypt and sign. */
	public final String key = UUID.randomUUID().toString();
	public final String signKey = UUID.randomUUID().toString();
	private HttpServer http;

	public BankServer(File dataDir) throws Exception {
		this.dataDir = dataDir;
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		rsa = generator.generateKeyPair();
		reset();
		registerAll();
	}

	private void registerAll() {
		on("getSecurity", (head, req) -> {
			JsonObject body = new JsonObject();
			body.addProperty("publicKey", Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded()));
			body.addProperty("key", key);
			body.addProperty("signKey", signKey);
			return ok(body);
		});
		for (String area : new String[] { "Login", "User", "MainPage", "Credit", "RedPacket", "Store", "Mpos", "Profit" }) {
			try {
				Class.forName("bankserver." + area + "Functions").getDeclaredMethod("register", BankServer.class)
						.invoke(null, this);
			} catch (ClassNotFoundException e) {
				// that area has no functions yet
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Reloads every seed file, dropping all state. */
	public synchronized void reset() throws IOException {
		data.clear();
		uploads.clear();
		File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
		if (files != null) {
			for (File f : files) {
				String name = f.getName();
				data.put(name.substring(0, name.length() - 5),
						JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
			}
		}
	}

	public void on(String functionName, Function f) {
		functions.put(functionName, f);
	}

	/** The function registered under this name, or null. */
	public Function function(String functionName) {
		return functions.get(functionName);
	}

	/** The seed data of one area (data/&lt;area&gt;.json), live: changes stay until reset(). */
	public JsonObject data(String area) {
		return data.get(area).getAsJsonObject();
	}

	public JsonArray users() {
		return data.get("users").getAsJsonArray();
	}

	/** The seed user with this login ID (the mobile), or null. */
	public JsonObject user(String loginID) {
		for (JsonElement e : users()) {
			JsonObject u = e.getAsJsonObject();
			if (u.get("loginID").getAsString().equals(loginID)) {
				return u;
			}
		}
		return null;
	}

	public static Reply ok(JsonObject body) {
		return new Reply("0001", "success", body == null ? new JsonObject() : body);
	}

	public static Reply fail(String code, String desc) {
		return new Reply(code, desc, new JsonObject());
	}

	public static String str(JsonObject o, String name) {
		JsonElement e = o == null ? null : o.get(name);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	/** Undoes utils.security.CipherUtil: Base64 of RSA/ECB/PKCS1Padding under getSecurity's key. */
	public String decryptRsa(String base64) throws Exception {
		Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		c.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
		return new String(c.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
	}

	/** The same as utils.cipher.CipherUtil.encrypt(data, key).getCipherText(). */
	public static String encrypt(String text, String withKey) throws Exception {
		byte[] k = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(withKey.getBytes(StandardCharsets.UTF_8)), 16);
		Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
		return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	/** The same as utils.cipher.CipherUtil.sign(data, key).getCipherText(). */
	public static String sign(String text, String withKey) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(withKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		StringBuilder hex = new StringBuilder();
		for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	public synchronized void start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/user", ex -> answer(ex, handle(read(ex.getRequestBody()))));
		http.createContext("/upload", ex -> answer(ex, upload(ex)));
		http.start();
	}

	public synchronized void stop() {
		http.stop(0);
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	private static void answer(HttpExchange ex, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Runs the function named in the request head and wraps its reply. */
	synchronized String handle(byte[] request) {
		String fn = null;
		Reply reply;
		try {
			JsonObject root = JsonParser.parseString(new String(request, StandardCharsets.UTF_8)).getAsJsonObject();
			JsonObject head = root.getAsJsonObject("requesthead");
			JsonObject body = root.has("requestbody") && root.get("requestbody").isJsonObject()
					? root.getAsJsonObject("requestbody") : new JsonObject();
			fn = str(head, "functionName");
			Function f = functions.get(fn);
			reply = f == null ? fail("0098", "unknown function " + fn) : f.call(head, body);
		} catch (Exception e) {
			reply = fail("0099", "bad request: " + e);
		}
		JsonObject out = new JsonObject();
		JsonObject head = new JsonObject();
		head.addProperty("functionName", fn);
		head.addProperty("respCode", reply.code);
		head.addProperty("respDesc", reply.desc);
		out.add("responsehead", head);
		out.add("responsebody", reply.body);
		return out.toString();
	}

	/** Keeps each part of a multipart upload; the "body" part names the function. */
	private String upload(HttpExchange ex) throws IOException {
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		byte[] all = read(ex.getRequestBody());
		Map<String, byte[]> parts = new HashMap<>();
		if (type != null && type.contains("boundary=")) {
			byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
			List<Integer> marks = new ArrayList<>();
			for (int i = indexOf(all, boundary, 0); i >= 0; i = indexOf(all, boundary, i + boundary.length)) {
				marks.add(i);
			}
			for (int m = 0; m + 1 < marks.size(); m++) {
				int start = marks.get(m) + boundary.length + 2;
				int headerEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
				String headers = new String(all, start, headerEnd - start, StandardCharsets.UTF_8);
				int nameAt = headers.indexOf("name=\"") + 6;
				String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
				parts.put(name, Arrays.copyOfRange(all, headerEnd + 4, marks.get(m + 1) - 2));
			}
		}
		byte[] body = parts.get("body");
		String fileName = parts.containsKey("fileName") ? new String(parts.get("fileName"), StandardCharsets.UTF_8) : null;
		if (body == null || !parts.containsKey("file") || fileName == null) {
			JsonObject bad = JsonParser.parseString(handle("{\"requesthead\":{\"functionName\":\"uploadImage\"}}".getBytes(StandardCharsets.UTF_8))).getAsJsonObject();
			bad.getAsJsonObject("responsehead").addProperty("respCode", "0097");
			bad.getAsJsonObject("responsehead").addProperty("respDesc", "missing upload part");
			return bad.toString();
		}
		synchronized (this) {
			uploads.put(fileName, parts.get("file"));
		}
		return handle(body);
	}

	private static int indexOf(byte[] in, byte[] what, int from) {
		outer: for (int i = Math.max(from, 0); i <= in.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (in[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** Runs the stand-in on its own: java bankserver.BankServer [dataDir] [port]. */
	public static void main(String[] args) throws Exception {
		BankServer s = new BankServer(new File(args.length > 0 ? args[0] : "stubs/bank-server/data"));
		s.start(args.length > 1 ? Integer.parseInt(args[1]) : 18080);
		System.out.println("bank server listening on 127.0.0.1:" + (args.length > 1 ? args[1] : "18080"));
	}
}
