// Stand-in for the rental API server that the app's models talk to (the real one can't be had):
// a small in-memory server on the JDK's HttpServer, seeded from stubs/data/rental-data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zalleria.library.utils.EncryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The rental API stand-in: every reply is {"code","message","data"} worked out from its data and the request.
 */
public class RentalApiServer {
    private final Map<String, Function<Map<String, String>, JsonObject>> endpoints = new LinkedHashMap<>();
    private final JsonObject state;
    private final Path uploadDir;
    private HttpServer server;

    private RentalApiServer(JsonObject state) throws IOException {
        this.state = state;
        this.uploadDir = Files.createTempDirectory("rental-upload");
        endpoints.put("/vehicle/canRentCarList2", this::carList);
        endpoints.put("/order/submitNewOrder", p -> submitOrder(p, "vehicleId"));
        endpoints.put("/interface/weekorder/submitWeekOrder", p -> submitOrder(p, "goodsId"));
        endpoints.put("/carRental/openPark", p -> ok(ofCity("parks", p.get("cityId"))));
        endpoints.put("/city/gpsCity", this::gpsCity);
        endpoints.put("/city/getAllCity", p -> ok(listData(state.getAsJsonArray("cities"))));
        endpoints.put("/carRental/findParkinglot2", p -> {
            JsonObject r = ok(null);
            r.add("parkLocations", ofCity("parkLocations", p.get("cityId")));
            return r;
        });
        endpoints.put("/message/list", this::letters);
        endpoints.put("/message/detail", this::letterDetail);
        endpoints.put("/message/deleteAll", p -> withUser(p.get("customerId"), u -> {
            u.add("letters", new JsonArray());
            return ok(null);
        }));
        endpoints.put("/customer/identityMessage", p -> withUser(p.get("id"), u -> {
            JsonObject d = new JsonObject();
            for (String k : new String[]{"name", "auditStatus", "identityApprove", "gender", "idCardNo",
                    "driverLicenseImg", "idCardImg", "identityCardUrl", "authMaterialList"}) {
                d.add(k, u.get(k));
            }
            return ok(d);
        }));
        endpoints.put("/upload", p -> {
            if (p.get("Filedata") == null) {
                return reply("10001", "没有上传文件", null);
            }
            JsonObject d = new JsonObject();
            d.addProperty("relativePath", p.get("Filedata"));
            return ok(d);
        });
        endpoints.put("/customer/updateIdentityMessage", this::updateIdentity);
        endpoints.put("/advertisement/advertisementList", p -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("adverts")) {
                if (e.getAsJsonObject().get("imagesType").getAsString().equals(p.get("imagesType"))) {
                    list.add(e);
                }
            }
            return ok(listData(list));
        });
        endpoints.put("/customer/getDeposit", p -> ok(state.get("deposit")));
        endpoints.put("/vehicleUnLockInterface/memberUserAction", p -> withUser(p.get("userid"),
                u -> ok(new JsonPrimitive(u.get("depositPaid").getAsBoolean() ? 1 : 0))));
    }

    /** Starts a server on 127.0.0.1 (port 0: a free port) with the state read from the data file. */
    public static RentalApiServer start(int port, String dataFile) throws IOException {
        RentalApiServer s = new RentalApiServer(JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject());
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The live state (users, cars, parks, orders, uploads...). */
    public JsonObject data() {
        return state;
    }

    public static void main(String[] args) throws IOException {
        RentalApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099,
                args.length > 1 ? args[1] : "stubs/data/rental-data.json");
        System.out.println("Rental API stand-in on http://127.0.0.1:" + s.getPort());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Function<Map<String, String>, JsonObject> endpoint = null;
        for (Map.Entry<String, Function<Map<String, String>, JsonObject>> e : endpoints.entrySet()) {
            if (path.endsWith(e.getKey())) {
                endpoint = e.getValue();
            }
        }
        int status = 404;
        String body = "not found";
        try {
            if (endpoint != null) {
                Map<String, String> params = params(ex);
                synchronized (this) {
                    body = endpoint.apply(params).toString();
                }
                status = 200;
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e);
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (status == 200 ? "application/json" : "text/plain")
                + ";charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Query, form or multipart fields (files kept under the upload folder), with "Param" decrypted. */
    private Map<String, String> params(HttpExchange ex) throws Exception {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : all.split(boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = utf8(part.substring(0, split));
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                String name = between(head, "name=\"");
                String file = between(head, "filename=\"");
                if (name == null) {
                    continue;
                }
                if (file == null) {
                    p.put(name, utf8(content));
                } else {
                    JsonArray uploads = state.getAsJsonArray("uploads");
                    int dot = file.lastIndexOf('.');
                    String fileName = (uploads.size() + 1) + (dot > 0 ? file.substring(dot) : ".jpg");
                    Path saved = uploadDir.resolve(fileName);
                    Files.write(saved, content.getBytes(StandardCharsets.ISO_8859_1));
                    JsonObject u = new JsonObject();
                    u.addProperty("relativePath", "upload/" + fileName);
                    u.addProperty("file", saved.toString());
                    uploads.add(u);
                    p.put(name, "upload/" + fileName);
                }
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), p);
        }
        String aes = p.remove("Param");
        if (aes != null && !aes.isEmpty()) {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(EncryptUtils.AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            String json = new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(aes)),
                    StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    p.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return p;
    }

    private static void form(String text, Map<String, String> p) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static String between(String head, String start) {
        int i = head.indexOf(start);
        return i < 0 ? null : head.substring(i + start.length(), head.indexOf('"', i + start.length()));
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject reply(String code, String message, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        r.add("data", data);
        return r;
    }

    private static JsonObject ok(JsonElement data) {
        return reply("10000", "成功", data);
    }

    private static JsonObject listData(JsonArray list) {
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    private JsonObject withUser(String id, Function<JsonObject, JsonObject> action) {
        JsonObject users = state.getAsJsonObject("users");
        if (id == null || !users.has(id)) {
            return reply("70000", "请重新登录", null);
        }
        return action.apply(users.getAsJsonObject(id));
    }

    /** The entries of a state list in the given city (all of them when no city is sent). */
    private JsonArray ofCity(String key, String cityId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.getAsJsonArray(key)) {
            if (cityId == null || cityId.equals(e.getAsJsonObject().get("cityId").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    private static double distance(JsonObject o, double lat, double lng) {
        double dy = o.get("latitude").getAsDouble() - lat;
        double dx = (o.get("longitude").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
        return dx * dx + dy * dy;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private JsonObject carList(Map<String, String> p) {
        List<JsonObject> cars = objects(ofCity("cars", p.get("cityId")));
        if (!isEmpty(p.get("latitude")) && !isEmpty(p.get("longitude"))) {
            double lat = Double.parseDouble(p.get("latitude"));
            double lng = Double.parseDouble(p.get("longitude"));
            cars.sort(Comparator.comparingDouble(c -> distance(c, lat, lng)));
        }
        return ok(listData(array(cars)));
    }

    /** A car by id among the hourly cars and the parks' cars. */
    private JsonObject findCar(String id) {
        List<JsonObject> all = objects(state.getAsJsonArray("cars"));
        for (JsonObject park : objects(state.getAsJsonArray("parks"))) {
            all.addAll(objects(park.getAsJsonArray("list")));
        }
        for (JsonObject car : all) {
            if (car.get("id").getAsString().equals(id)) {
                return car;
            }
        }
        return null;
    }

    private JsonObject submitOrder(Map<String, String> p, String carKey) {
        return withUser(p.get("customerId"), u -> {
            JsonObject car = findCar(p.get(carKey));
            if (!"1".equals(u.get("identityApprove").getAsString())) {
                return reply("10007", "您还没有通过实名认证，请先认证", null);
            }
            if (!u.get("depositPaid").getAsBoolean()) {
                return reply("10008", "您还没有缴纳保证金", null);
            }
            if (car == null) {
                return reply("10001", "车辆不存在", null);
            }
            double min = car.has("minConsumption") ? car.get("minConsumption").getAsDouble() : 0;
            if (u.get("balance").getAsDouble() < min) {
                return reply("10005", "余额不足，最低消费" + car.get("minConsumption").getAsString() + "元，请先充值", null);
            }
            long id = state.get("lastOrderId").getAsLong() + 1;
            state.addProperty("lastOrderId", id);
            JsonObject order = new Gson().toJsonTree(p).getAsJsonObject();
            order.addProperty("orderId", String.valueOf(id));
            state.getAsJsonArray("orders").add(order);
            JsonObject d = new JsonObject();
            d.addProperty("orderId", String.valueOf(id));
            return ok(d);
        });
    }

    private JsonObject gpsCity(Map<String, String> p) {
        if (isEmpty(p.get("lat")) || isEmpty(p.get("lng"))) {
            return reply("10001", "缺少经纬度", null);
        }
        double lat = Double.parseDouble(p.get("lat"));
        double lng = Double.parseDouble(p.get("lng"));
        JsonObject city = objects(state.getAsJsonArray("cities")).stream()
                .min(Comparator.comparingDouble(c -> distance(c, lat, lng))).get();
        JsonObject d = new JsonObject();
        d.add("id", city.get("id"));
        d.add("cityName", city.get("cityName"));
        return ok(d);
    }

    private JsonObject letters(Map<String, String> p) {
        return withUser(p.get("customerId"), u -> {
            List<JsonObject> all = objects(u.getAsJsonArray("letters"));
            all.sort(Comparator.comparing((JsonObject l) -> l.get("createDate").getAsString()).reversed());
            int page = Math.max(1, Integer.parseInt(p.getOrDefault("pageNumber", "1")));
            int size = Math.max(1, Integer.parseInt(p.getOrDefault("pageSize", "10")));
            int from = Math.min(all.size(), (page - 1) * size);
            JsonObject d = listData(array(all.subList(from, Math.min(all.size(), from + size))));
            d.addProperty("pageSize", String.valueOf(size));
            d.addProperty("pageNub", String.valueOf((all.size() + size - 1) / size));
            return ok(d);
        });
    }

    private JsonObject letterDetail(Map<String, String> p) {
        for (Map.Entry<String, JsonElement> u : state.getAsJsonObject("users").entrySet()) {
            JsonArray letters = u.getValue().getAsJsonObject().getAsJsonArray("letters");
            for (int i = 0; i < letters.size(); i++) {
                JsonObject letter = letters.get(i).getAsJsonObject();
                if (letter.get("id").getAsString().equals(p.get("messageId"))) {
                    if ("1".equals(p.get("type"))) {
                        letters.remove(i);
                    }
                    JsonArray list = new JsonArray();
                    list.add(letter);
                    return ok(listData(list));
                }
            }
        }
        return reply("10001", "消息不存在", null);
    }

    private JsonObject updateIdentity(Map<String, String> p) {
        return withUser(p.get("id"), u -> {
            for (String k : new String[]{"name", "gender", "idCardNo"}) {
                if (p.get(k) != null) {
                    u.addProperty(k, p.get(k));
                }
            }
            for (String k : new String[]{"driverLicenseImg", "idCardImg", "identityCardUrl"}) {
                if (!isEmpty(p.get(k))) {
                    u.addProperty(k, p.get(k));
                }
            }
            for (String n : new String[]{"One", "Two"}) {
                String url = p.get("certifiedMaterial" + n + "Url");
                for (JsonObject m : objects(u.getAsJsonArray("authMaterialList"))) {
                    if (!isEmpty(url) && m.get("id").getAsString().equals(p.get("certifiedMaterial" + n + "Id"))) {
                        m.addProperty("imgUrl", url);
                    }
                }
            }
            u.addProperty("identityApprove", "3");
            return ok(null);
        });
    }
}
