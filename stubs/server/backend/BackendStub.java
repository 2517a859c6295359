/*
 * Each request under the API path is read as a JSON body and answered at HTTP status 200 with a
 * code, msg and data envelope, so failures, including unknown paths (code 404), show only in code.
 * The API handler, start and setMember all lock the class, so state changes never interleave. The
 * data files are read afresh on every call, so removing a catalogue's items changes only that
 * reply.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's back end (/renren-api/api/...), which cannot be had: a small server on
 * loopback, at the port of the app's base_url, for the tests and the start example. Member status,
 * tokens, the pens' short-time unlock and the comment state are kept per device in memory; the
 * material catalogue and the ad config come from the data files beside it, and the catalogue's
 * images are solid placeholder PNGs of the colour named in their address. For marketCommentBenefit
 * hours after a device's comment is saved, its ad config has the interstitial and exit ads off.
 */
public final class BackendStub {
    public static final int PORT = 18731;
    public static final String BASE = "http://127.0.0.1:" + PORT;
    /** How long the pens stay unlocked after saveShortTime. */
    public static final long SHORT_TIME_MILLIS = 30 * 60 * 1000;
    private static HttpServer server;
    private static boolean member;
    private static final Set<String> tokens = new HashSet<>();
    private static final Map<String, Long> unlockedUntil = new HashMap<>();
    /** When each device's store comment was saved. */
    private static final Map<String, Long> commented = new HashMap<>();

    private BackendStub() {
    }

    /** Starts the server once; later calls only forget what earlier requests left. */
    public static synchronized void start() throws IOException {
        member = false;
        tokens.clear();
        unlockedUntil.clear();
        commented.clear();
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/renren-api/api/", BackendStub::api);
        server.createContext("/img/", BackendStub::image);
        server.start();
    }

    public static synchronized void setMember(boolean isMember) {
        member = isMember;
    }

    private static synchronized void api(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/renren-api/api/".length());
        JsonObject body;
        try (InputStream in = exchange.getRequestBody()) {
            JsonElement json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            body = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }
        String device = body.has("deviceId") ? body.get("deviceId").getAsString() : "";
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "ok");
        switch (path) {
            case "vipInfo":
                if (!tokens.contains(exchange.getRequestHeaders().getFirst("token"))) {
                    answer.addProperty("code", 10020);
                    answer.addProperty("msg", "token失效");
                    break;
                }
                JsonObject vip = new JsonObject();
                vip.addProperty("isMember", member);
                answer.add("data", vip);
                break;
            case "refreshToken":
                String token = "token-" + (tokens.size() + 1);
                tokens.add(token);
                JsonObject login = new JsonObject();
                login.add("id", body.get("userId"));
                login.addProperty("token", token);
                answer.add("data", login);
                break;
            case "getShortTime":
                answer.addProperty("data", unlockedUntil.getOrDefault(device, 0L) > System.currentTimeMillis() ? "0" : "1");
                break;
            case "saveShortTime":
                unlockedUntil.put(device, System.currentTimeMillis() + SHORT_TIME_MILLIS);
                answer.addProperty("data", "0");
                break;
            case "getModelAndClassification":
                JsonArray models = catalogue();
                for (JsonElement model : models) {
                    for (JsonElement classification : model.getAsJsonObject().getAsJsonArray("modelClassification")) {
                        classification.getAsJsonObject().remove("items");
                    }
                }
                answer.add("data", models);
                break;
            case "getMaterial":
                answer.add("data", materials(body.get("modelId").getAsLong(), body.get("classificationId").getAsLong()));
                break;
            case "getADConfigInfo":
                JsonObject config = adConfig();
                long benefit = config.get("marketCommentBenefit").getAsLong() * 60 * 60 * 1000;
                if (commented.getOrDefault(device, 0L) + benefit > System.currentTimeMillis()) {
                    for (String adSwitch : new String[]{"ad_boo2", "ad_boo5", "ad_boo_draw", "ad_boo_exit"}) {
                        config.addProperty(adSwitch, false);
                    }
                }
                answer.add("data", config);
                break;
            case "isDelay":
                answer.addProperty("data", commented.containsKey(device));
                break;
            case "sceneSave":
                if (!adConfig().get("adSceneConfigId").equals(body.get("configId"))) {
                    answer.addProperty("code", 1);
                    answer.addProperty("msg", "活动配置不存在");
                    break;
                }
                commented.put(device, System.currentTimeMillis());
                break;
            default:
                answer.addProperty("code", 404);
                answer.addProperty("msg", "no such api: " + path);
        }
        send(exchange, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonArray materials(long modelId, long classificationId) {
        JsonArray items = new JsonArray();
        for (JsonElement model : catalogue()) {
            for (JsonElement element : model.getAsJsonObject().getAsJsonArray("modelClassification")) {
                JsonObject classification = element.getAsJsonObject();
                if (model.getAsJsonObject().get("modelId").getAsLong() != modelId
                        || classification.get("classificationId").getAsLong() != classificationId) {
                    continue;
                }
                for (JsonElement item : classification.getAsJsonArray("items")) {
                    JsonObject material = new JsonObject();
                    material.addProperty("url", BASE + "/img/" + item.getAsJsonObject().get("color").getAsString() + ".png");
                    material.add("isVip", item.getAsJsonObject().get("isVip"));
                    items.add(material);
                }
            }
        }
        return items;
    }

    private static void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/img/".length()).replace(".png", "");
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(Integer.parseInt(name, 16)).getRGB();
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, "image/png", png.toByteArray());
    }

    private static JsonArray catalogue() {
        return read("catalogue.json").getAsJsonArray();
    }

    private static JsonObject adConfig() {
        return read("adconfig.json").getAsJsonObject();
    }

    private static JsonElement read(String name) {
        try (InputStream in = BackendStub.class.getResourceAsStream(name)) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonElement.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
