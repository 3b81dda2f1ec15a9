/*
 * Stand-in for the game's login-check and order server, which is not part of this project. It
 * serves the U9_Login_Url and U9_Order_Url templates of assets/sdk_config.json on localhost, for
 * the tests and the example, which start and stop it in-process.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class GameServer {
	/** The port that the URL templates in sdk_config.json name. */
	public static final int PORT = 18090;

	private static HttpServer server;
	private static final Set<String> accounts = new HashSet<String>();
	private static int orders;

	public static synchronized void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		server.createContext("/", GameServer::handle);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
		JSONObject reply = new JSONObject();
		try {
			int now = (int) (System.currentTimeMillis() / 1000);
			// The login path carries the debug suffix, as in /loginTest.
			if (path.startsWith("/login")) {
				reply.put("ret", 0).put("msg", "invalid session");
				if (!isEmpty(q.get("openid")) && !isEmpty(q.get("token"))) {
					String account = q.get("channel") + "_" + q.get("openid");
					reply.put("ret", 1).put("msg", new JSONObject()
							.put("account", account)
							.put("nick_name", q.get("username"))
							.put("flag", accounts.add(account) ? "1" : "0")
							.put("time", now)
							.put("access_token", Integer.toHexString((account + q.get("token") + now).hashCode())));
				}
			} else if (path.startsWith("/order")) {
				reply.put("ret", 0).put("msg", "no role or server");
				if (!isEmpty(q.get("roleId")) && !isEmpty(q.get("serverId"))) {
					int number = nextOrder();
					String orderId = q.get("channel") + now + number;
					reply.put("ret", 1).put("msg", orderId)
							.put("accessKey", Integer.toHexString((orderId + q.get("roleId")).hashCode()))
							.put("orderNumber", "N" + number)
							.put("submit_time", String.valueOf(now));
				}
			} else {
				reply.put("ret", 0).put("msg", "not found");
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] body = reply.toString().getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static synchronized int nextOrder() {
		return ++orders;
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return q;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
