// Stand-in for the vendor's server: a JDK HttpServer on 127.0.0.1 serving the app's calls from a data folder (-Dserver.data), keeping accounts as they are registered.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInServer implements HttpHandler {

    private final File mData;
    private final HttpServer mServer;
    private final Map<String, JsonObject> mAccounts = new LinkedHashMap<>();

    public StandInServer(File data) throws IOException {
        mData = data;
        File accounts = new File(data, "accounts.json");
        if (accounts.isFile()) {
            for (JsonElement e : read(accounts).getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                mAccounts.put(a.get("platform").getAsString() + ":" + a.get("openId").getAsString(), a);
            }
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this);
        mServer.start();
    }

    /** Base address with a trailing slash, for AppConfig.setServerAddress. */
    public String getAddress() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            boolean post = "POST".equals(ex.getRequestMethod());
            if (post) {
                q.putAll(params(new String(readAll(ex.getRequestBody()), "UTF-8")));
            }
            String key = q.get("platform") + ":" + q.get("openid");
            if (path.startsWith("/user/third/") && q.get("openid") == null) {
                send(ex, 400, "{\"error\":\"no openid\"}");
            } else if (path.equals("/user/third/hasregister")) {
                JsonObject rsp = new JsonObject();
                rsp.addProperty("result", account(key) != null ? 1 : 0);
                JsonObject info = new JsonObject();
                info.addProperty("id", q.get("openid"));
                rsp.add("thirdpart-user-info", info);
                send(ex, 200, rsp.toString());
            } else if (path.equals("/user/third/register") && post) {
                send(ex, 200, register(key, q).toString());
            } else if (path.equals("/user/third/login") && post) {
                JsonObject a = account(key);
                if (a == null) {
                    send(ex, 404, "{\"error\":\"not registered\"}");
                } else {
                    send(ex, 200, a.toString());
                }
            } else if (path.equals("/watchface/list") && q.get("hw") != null
                    && dataFile("watchface/" + q.get("hw") + ".json").isFile()) {
                JsonArray list = read(dataFile("watchface/" + q.get("hw") + ".json")).getAsJsonArray();
                for (JsonElement e : list) {
                    absolute(e.getAsJsonObject(), "mPlateFile");
                    absolute(e.getAsJsonObject(), "mPlateImage");
                }
                send(ex, 200, list.toString());
            } else if (path.equals("/app/version") && dataFile("version.json").isFile()) {
                JsonObject v = read(dataFile("version.json")).getAsJsonObject();
                absolute(v, "url");
                send(ex, 200, v.toString());
            } else if (path.equals("/sport/list") && dataFile("sport.json").isFile()) {
                send(ex, 200, read(dataFile("sport.json")).toString());
            } else if (path.startsWith("/files/") && dataFile(path.substring(1)).isFile()) {
                sendBytes(ex, 200, Files.readAllBytes(dataFile(path.substring(1)).toPath()));
            } else {
                send(ex, 404, "{\"error\":\"not found\"}");
            }
        } catch (RuntimeException e) {
            send(ex, 500, "{\"error\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    private synchronized JsonObject account(String key) {
        return mAccounts.get(key);
    }

    private synchronized JsonObject register(String key, Map<String, String> q) {
        JsonObject a = mAccounts.get(key);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("userId", 1000 + mAccounts.size() + 1);
            a.addProperty("platform", q.get("platform"));
            a.addProperty("openId", q.get("openid"));
            a.addProperty("nickname", q.get("platform") + " user");
            a.addProperty("registerTime", System.currentTimeMillis());
            mAccounts.put(key, a);
        }
        return a;
    }

    /** The data folder's file, or a missing one when the path leaves the folder. */
    private File dataFile(String rel) throws IOException {
        File f = new File(mData, rel);
        return f.getCanonicalPath().startsWith(mData.getCanonicalPath() + File.separator) ? f : new File(mData, "-");
    }

    /** A relative name becomes this server's files/ address. */
    private void absolute(JsonObject o, String field) {
        if (o.has(field) && !o.get(field).getAsString().startsWith("http")) {
            o.addProperty(field, getAddress() + "files/" + o.get(field).getAsString());
        }
    }

    private static JsonElement read(File f) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
    }

    private static Map<String, String> params(String s) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (s != null) {
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        sendBytes(ex, code, json.getBytes("UTF-8"));
    }

    private static void sendBytes(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
