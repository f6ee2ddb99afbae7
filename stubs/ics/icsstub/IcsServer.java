/*
 * Stand-in for the hotel's ICS server (ASP.NET .asmx services), which can't be had here. It
 * serves the hotel's content from stubs/ics/ics-data.json on 127.0.0.1:18080, where the app's
 * R.string.ICS points, and keeps every request it receives so that tests can read them back.
 * Not part of the app: tests and the launcher start it in-process.
 */
package icsstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IcsServer {
    public static final int PORT = 18080;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";

    private static HttpServer server;
    private static JSONObject data;
    private static final List<String[]> received = new ArrayList<String[]>();
    private static int nextReservationId = 1000;

    /** Starts the stand-in once per process and (re)loads its data. */
    public static synchronized void start() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/ics/ics-data.json")), StandardCharsets.UTF_8));
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ics-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", IcsServer::handle);
        server.start();
    }

    /** The bodies posted to paths that end in "/" + method (any case), oldest first. */
    public static synchronized List<String> received(String method) {
        List<String> bodies = new ArrayList<String>();
        for (String[] r : received) {
            if (r[0].toLowerCase().endsWith("/" + method.toLowerCase())) {
                bodies.add(r[1]);
            }
        }
        return bodies;
    }

    public static synchronized void clearReceived() {
        received.clear();
    }

    /** The data file's content, for tests that change it for one case (start() reloads it). */
    public static synchronized JSONObject data() {
        return data;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                if (path.startsWith("/images/")) {
                    reply(ex, 200, "image/png", image(path));
                } else {
                    reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            synchronized (IcsServer.class) {
                received.add(new String[] {path, body});
            }
            String lower = path.toLowerCase();
            if (lower.endsWith(".asmx")) {
                reply(ex, 200, "text/xml; charset=utf-8", soap(body).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String method = lower.substring(lower.lastIndexOf('/') + 1);
            JSONArray unavailable = data.optJSONArray("unavailable");
            if (unavailable != null && contains(unavailable, method)) {
                reply(ex, 503, "text/plain", "unavailable".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (method.startsWith("save")) {
                reply(ex, 200, "text/xml; charset=utf-8", saved().getBytes(StandardCharsets.UTF_8));
                return;
            }
            JSONObject posted = body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
            Object d = answer(lower.substring(lower.lastIndexOf('/', lower.lastIndexOf('/') - 1) + 1), method, posted);
            reply(ex, 200, "application/json; charset=utf-8",
                    new JSONObject().put("d", d).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The "d" of a JSON call: the first record of that service/method whose "match" fits what was posted. */
    private static synchronized Object answer(String key, String method, JSONObject posted) throws JSONException {
        switch (method) {
            case "loginrecord":
            case "activityaccess":
                return true;
            case "getaccess":
                return result(contains(data.getJSONArray("accessCodes"), posted.optString("AccessCode")));
            case "getaccesslastname":
                for (Object o : list(data.getJSONArray("guests"))) {
                    JSONObject g = (JSONObject) o;
                    if (g.getString("lastName").equalsIgnoreCase(posted.optString("lastName"))
                            && g.getString("roomNo").equals(posted.optString("roomNo"))) {
                        return result(true);
                    }
                }
                return result(false);
            case "getusermessagebank":
            case "getusermessagebankcount":
                JSONArray messages = new JSONArray();
                int unread = 0;
                for (Object o : list(data.getJSONArray("messages"))) {
                    JSONObject m = (JSONObject) o;
                    if (m.getString("guestId").equals(posted.optString("guestId"))) {
                        messages.put(m);
                        unread += "UnRead".equalsIgnoreCase(m.optString("MessageStatus")) ? 1 : 0;
                    }
                }
                return method.endsWith("count") ? new JSONObject().put("UnReadCount", String.valueOf(unread)) : messages;
            default:
                JSONArray records = data.getJSONObject("json").optJSONArray(key);
                if (records != null) {
                    for (Object o : list(records)) {
                        JSONObject record = (JSONObject) o;
                        if (matches(record.optJSONObject("match"), posted)) {
                            return record.get("d");
                        }
                    }
                }
                return JSONObject.NULL;
        }
    }

    private static boolean matches(JSONObject match, JSONObject posted) throws JSONException {
        if (match == null) {
            return true;
        }
        for (Iterator<String> keys = match.keys(); keys.hasNext();) {
            String k = keys.next();
            if (!match.get(k).toString().equals(posted.opt(k) == null ? null : posted.opt(k).toString())) {
                return false;
            }
        }
        return true;
    }

    private static List<Object> list(JSONArray array) {
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            items.add(array.opt(i));
        }
        return items;
    }

    private static boolean contains(JSONArray values, String value) {
        for (Object o : list(values)) {
            if (o.toString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject result(boolean ok) throws JSONException {
        return new JSONObject().put("Result", ok ? "true" : "false");
    }

    /**
     * A saved request: the reply BookingResponseParser reads as success, with a new reservation id;
     * while the hotel data holds a refusal text under "saveFails", a refusal with that text. The
     * reply is indented, as the ICS's XML serializer writes it.
     */
    private static synchronized String saved() {
        String refusal = data.optString("saveFails");
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<Response>\r\n  <ReservationId>" + (nextReservationId++)
                + "</ReservationId>\r\n  <Success>" + refusal.isEmpty() + "</Success>\r\n  <Message>" + escape(refusal)
                + "</Message>\r\n</Response>";
    }

    /** The two SOAP calls: getLanguageDesc and ICEInterfaceCheck. */
    private static synchronized String soap(String body) throws JSONException {
        String inner;
        if (body.contains("getLanguageDesc")) {
            JSONObject texts = data.getJSONObject("languageDesc").optJSONObject(tag(body, "languageId"));
            if (texts == null) {
                return envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Unknown language</faultstring></soap:Fault>");
            }
            inner = "<getLanguageDescResponse xmlns=\"http://tempuri.org/\"><getLanguageDescResult><languageResources>"
                    + xml(texts) + "</languageResources></getLanguageDescResult></getLanguageDescResponse>";
        } else {
            String name = tag(body, "Name");
            String version = tag(body, "Version");
            JSONObject check = data.getJSONObject("interfaceCheck");
            boolean listed = false;
            for (Object o : list(check.getJSONArray("clients"))) {
                JSONObject c = (JSONObject) o;
                listed |= c.getString("Name").equals(name) && c.getString("Version").equals(version);
            }
            inner = "<ICEInterfaceCheckResponse xmlns=\"http://tempuri.org/\"><ICEInterfaceCheckResult><Status>"
                    + (listed ? "AVAILABLE" : check.getString("otherStatus")) + "</Status><Message>"
                    + (listed ? "" : escape(check.getString("message"))) + "</Message></ICEInterfaceCheckResult></ICEInterfaceCheckResponse>";
        }
        return envelope(inner);
    }

    private static String envelope(String inner) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + inner + "</soap:Body></soap:Envelope>";
    }

    private static String xml(JSONObject tree) throws JSONException {
        StringBuilder sb = new StringBuilder();
        for (Iterator<String> keys = tree.keys(); keys.hasNext();) {
            String k = keys.next();
            Object v = tree.get(k);
            sb.append('<').append(k).append('>')
                    .append(v instanceof JSONObject ? xml((JSONObject) v) : escape(v.toString()))
                    .append("</").append(k).append('>');
        }
        return sb.toString();
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?>([^<]*)<").matcher(xml);
        return m.find() ? m.group(1).trim() : "";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A small plain placeholder image, one solid colour picked from its name. */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(26, 43, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (path.hashCode() & 0xBFBFBF);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
