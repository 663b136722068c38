// Stands in for the shelf-label portal server (/market-portal-device/), state seeded from portal-data.json.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import javax.imageio.ImageIO;

public class PortalServer {
    public static final String PREFIX = "/market-portal-device/";
    private final HttpServer http;
    private final JsonObject state;
    private final Map<String, String> keys = new HashMap<>();

    private static class Fail extends RuntimeException {
        Fail(String code) { super(code); }
    }

    private PortalServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        state = JsonParser.parseReader(new InputStreamReader(
                PortalServer.class.getResourceAsStream("portal-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(PREFIX, this::handle);
        http.start();
    }

    /** Starts on the port (0: a free one) and returns once listening. */
    public static PortalServer start(int port) throws IOException { return new PortalServer(port); }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws Exception {
        PortalServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("portal stand-in listening on http://127.0.0.1:" + s.port() + PREFIX);
        Thread.currentThread().join();
    }

    // ---- state for tests (copies) ----
    public synchronized JsonObject state() { return state.deepCopy(); }

    public synchronized JsonObject device(String code) { return copy(find(arr("devices"), "code", code)); }

    public synchronized JsonObject group(String name) { return copy(find(arr("groups"), "deviceGroupName", name)); }

    public synchronized JsonObject goods(String storeId, String sku) { return copy(goodsOf(storeId, sku)); }

    public synchronized JsonArray boundGoods(String code) { return list("boundGoods", code).deepCopy(); }

    public synchronized JsonArray relationGoods(String code) { return list("relationGoods", code).deepCopy(); }

    public synchronized JsonArray templates(String code) { return list("templates", code).deepCopy(); }

    // ---- HTTP ----
    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(PREFIX.length());
        try {
            if (path.startsWith("img/")) {
                String[] p = path.split("/"), wh = p[1].split("x");
                BufferedImage img = new BufferedImage(Integer.parseInt(wh[0]), Integer.parseInt(wh[1]), BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(Color.getHSBColor((p[2].hashCode() & 0xff) / 255f, 0.5f, 0.9f));
                g.fillRect(0, 0, img.getWidth(), img.getHeight());
                send(ex, "image/png", png(img));
            } else if (path.equals("pda/device/getImageByDeviceGroupId")) {
                String query = ex.getRequestURI().getQuery();
                JsonObject grp = find(arr("groups"), "deviceGroupId", query == null ? null : query.replace("groupDeviceId=", ""));
                if (grp == null) {
                    ex.sendResponseHeaders(404, -1);
                } else {
                    send(ex, "image/png", png(groupImage(grp)));
                }
            } else {
                JsonObject req = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject reply = new JsonObject();
                try {
                    if (!path.startsWith("open/") && !path.startsWith("pda/open/") && !keys.containsKey(text(req, "securityKey"))) {
                        throw new Fail("E99_SECURITY_ERROR");
                    }
                    JsonElement data = route(path, req.get("data"), req);
                    reply.addProperty("responseCode", "SUC");
                    reply.addProperty("responseMsg", "成功");
                    reply.add("data", data);
                } catch (Fail f) {
                    reply.addProperty("responseCode", f.getMessage());
                    reply.addProperty("responseMsg", f.getMessage());
                }
                send(ex, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private JsonElement route(String path, JsonElement data, JsonObject env) {
        JsonObject o = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        String bare = data != null && data.isJsonPrimitive() ? data.getAsString() : null;
        String store = o.has("storeId") && !o.get("storeId").isJsonNull() ? text(o, "storeId") : text(env, "storeId");
        switch (path) {
            case "pda/open/user/loginByLoginName": {
                JsonObject u = find(arr("users"), "loginName", text(o, "loginName"));
                if (u == null) throw new Fail("E01_USER_NO_EXIST");
                if (!Objects.equals(text(u, "password"), text(o, "password"))) throw new Fail("E00_USER_PASSWORD_INCORRECT");
                if (!Objects.equals(text(state, "merchantId"), text(o, "merchantId"))) throw new Fail("E11_ACL_ARG_USER_UNGRANT_RESOURCE");
                String key = UUID.randomUUID().toString().replace("-", "");
                keys.put(key, text(u, "userId"));
                JsonObject info = pick(u, "userId", "workCode", "trueName");
                info.addProperty("securityKey", key);
                info.addProperty("merchantId", text(state, "merchantId"));
                return wrap("userInfo", info);
            }
            case "pda/open/store/getUserStoreList": {
                JsonObject u = find(arr("users"), "workCode", text(o, "workCode"));
                if (u == null || !Objects.equals(text(state, "merchantId"), text(o, "merchantId"))) throw new Fail("E01_USER_NO_EXIST");
                JsonArray list = new JsonArray();
                for (JsonElement id : u.getAsJsonArray("storeIds")) list.add(copy(find(arr("stores"), "id", id.getAsString())));
                return wrap("storeList", list);
            }
            case "pda/device/getDeviceListByStoreId": {
                JsonArray list = new JsonArray();
                for (JsonElement e : arr("devices")) {
                    JsonObject dv = e.getAsJsonObject();
                    if (!Objects.equals(text(dv, "storeId"), store)) continue;
                    JsonObject item = pick(dv, "code", "name", "status");
                    item.add("tagList", tagsOf(dv.getAsJsonArray("tagIds"), "groupId", "groupName"));
                    list.add(item);
                }
                return list;
            }
            case "pda/device/getDeviceByCode": {
                JsonObject dv = dev(text(o, "deviceCode"), null);
                JsonObject info = pick(dv, "id", "code", "name", "status", "storeId", "model", "deviceSize",
                        "xResolution", "yResolution", "width", "height");
                info.addProperty("storeName", text(find(arr("stores"), "id", text(dv, "storeId")), "name"));
                info.add("tagDTOList", tagsOf(dv.getAsJsonArray("tagIds"), "groupId", "groupName"));
                return info;
            }
            case "pda/device/update": {
                JsonObject dv = dev(text(o, "code"), null);
                for (String k : new String[]{"name", "description", "producer"}) if (o.has(k)) dv.add(k, o.get(k));
                return null;
            }
            case "pda/device/searchDeviceGroupList": {
                JsonArray all = new JsonArray(), page = new JsonArray();
                for (JsonElement e : arr("groups")) {
                    if (o.has("storeIdList") && o.getAsJsonArray("storeIdList").contains(e.getAsJsonObject().get("storeId"))) all.add(brief(e.getAsJsonObject()));
                }
                int size = o.has("pageSize") ? o.get("pageSize").getAsInt() : 10;
                int from = ((o.has("currentPage") ? o.get("currentPage").getAsInt() : 1) - 1) * size;
                for (int i = Math.max(from, 0); i < all.size() && i < from + size; i++) page.add(all.get(all.size() - 1 - i));
                JsonObject r = wrap("list", page);
                r.addProperty("count", all.size());
                return r;
            }
            case "pda/device/validBindDeviceGroup": {
                if (find(arr("devices"), "id", bare) == null) throw new Fail("E01_DEVICE_NO_EXIST");
                if (groupOf(bare) != null) throw new Fail("E11_DEVICE_HAS_BIND_GROUP");
                return null;
            }
            case "pda/device/getDeviceGroupByDeviceCode": {
                JsonObject g = groupOf(text(dev(bare, null), "id"));
                return g == null ? wrap("deviceGroupId", new JsonPrimitive("")) : brief(g);
            }
            case "pda/device/createDeviceGroup":
            case "pda/device/updateDeviceGroup": {
                boolean update = path.endsWith("updateDeviceGroup");
                JsonObject g = update ? grp(text(o, "deviceGroupId")) : new JsonObject();
                if (nameTaken(store, text(o, "deviceGroupName"), g)) throw new Fail("E11_DEVICE_GROUP_NAME_EXIST");
                JsonArray devs = new JsonArray();
                for (JsonElement e : o.has("deviceInfoList") && o.get("deviceInfoList").isJsonArray() ? o.getAsJsonArray("deviceInfoList") : new JsonArray()) {
                    JsonObject di = e.getAsJsonObject();
                    if (find(arr("devices"), "id", text(di, "deviceId")) == null) throw new Fail("E01_DEVICE_NO_EXIST");
                    JsonObject other = groupOf(text(di, "deviceId"));
                    if (other != null && other != g) throw new Fail("E11_DEVICE_HAS_BIND_GROUP");
                    devs.add(pick(di, "deviceId", "row", "col"));
                }
                if (!update) {
                    int max = 0;
                    for (JsonElement e : arr("groups")) max = Math.max(max, Integer.parseInt(text(e.getAsJsonObject(), "deviceGroupId")));
                    g.addProperty("deviceGroupId", String.valueOf(max + 1));
                    g.addProperty("storeId", store);
                    g.addProperty("status", 1);
                    g.addProperty("use", false);
                    g.addProperty("gmtCreate", String.valueOf(System.currentTimeMillis()));
                    arr("groups").add(g);
                }
                g.add("deviceGroupName", o.get("deviceGroupName"));
                g.add("tagIds", o.has("tagIdList") && o.get("tagIdList").isJsonArray() ? o.get("tagIdList").deepCopy() : new JsonArray());
                g.add("devices", devs);
                return null;
            }
            case "pda/device/deleteDeviceGroup":
                arr("groups").remove(grp(bare));
                return null;
            case "pda/device/getDeviceGroupById": {
                JsonObject g = grp(bare), info = pick(g, "deviceGroupId", "deviceGroupName", "use", "status");
                info.add("deviceGroupTagList", tagsOf(g.getAsJsonArray("tagIds"), "groupsId", "groupsName"));
                JsonArray list = new JsonArray();
                for (JsonElement e : g.getAsJsonArray("devices")) {
                    JsonObject item = e.getAsJsonObject().deepCopy(), dv = find(arr("devices"), "id", text(item, "deviceId"));
                    item.add("deviceCode", dv.get("code"));
                    item.add("width", dv.get("width"));
                    item.add("height", dv.get("height"));
                    list.add(item);
                }
                info.add("deviceDetailList", list);
                return info;
            }
            case "pda/device/validDeviceGroupName":
                if (nameTaken(store, text(o, "deviceGroupName"), null)) throw new Fail("E11_DEVICE_GROUP_NAME_EXIST");
                return null;
            case "pda/tag/searchGroupTagList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : arr("tagGroups")) {
                    if (Objects.equals(text(e.getAsJsonObject(), "type"), text(o, "type"))) list.add(e.deepCopy());
                }
                return wrap("list", list);
            }
            case "pda/open/device/getDeviceTagDetail": {
                JsonObject dv = dev(text(o, "deviceCode"), store), r = pick(dv, "xResolution", "yResolution");
                r.add("deivceCode", dv.get("code"));
                r.add("deviceId", dv.get("id"));
                r.add("tagDTOList", tagsOf(dv.getAsJsonArray("tagIds"), "groupId", "groupName"));
                return r;
            }
            case "pda/open/device/bindTagList": {
                JsonObject map = o.getAsJsonObject("deviceTagMap");
                for (String code : map.keySet()) dev(code, null);
                for (String code : map.keySet()) dev(code, null).add("tagIds", map.get(code).deepCopy());
                return null;
            }
            case "open/esl/storeGoodsVerify": {
                JsonArray list = new JsonArray();
                for (JsonElement e : arr("goods")) {
                    JsonObject gd = e.getAsJsonObject();
                    String code = text(o, "barcode");
                    if (Objects.equals(text(gd, "storeId"), store) && (Objects.equals(text(gd, "sku"), code) || Objects.equals(text(gd, "ean"), code))) {
                        JsonObject c = gd.deepCopy();
                        c.addProperty("url", url(text(gd, "url")));
                        list.add(c);
                    }
                }
                if (list.size() == 0) throw new Fail("E01_GOODS_NO_EXIST");
                return wrap("list", list);
            }
            case "open/esl/getDeviceGoodsPrListByDeviceCode":
            case "deviceGoodsH5Pr/getDeviceGoodsH5PrByDeviceCode": {
                JsonObject dv = dev(text(o, "deviceCode"), store);
                JsonArray list = new JsonArray();
                for (JsonElement e : list(path.startsWith("open") ? "boundGoods" : "relationGoods", text(dv, "code"))) {
                    JsonObject item = e.getAsJsonObject().deepCopy(), gd = goodsOf(store, text(item, "sku"));
                    if (gd != null) {
                        item.add("ean", gd.get("ean"));
                        item.add("goodsName", gd.get("goodsName"));
                    }
                    if (item.has("xPosition")) item.addProperty("xPosition", text(item, "xPosition"));
                    if (item.has("yPosition")) item.addProperty("yPosition", text(item, "yPosition"));
                    list.add(item);
                }
                if (list.size() == 0) throw new Fail("E99_NO_DATA");
                return wrap("list", list);
            }
            case "open/esl/bindGoods":
            case "deviceGoodsH5Pr/bindGoods": {
                JsonObject dv = dev(text(o, "deviceCode"), store);
                JsonArray list = new JsonArray();
                for (JsonElement e : o.getAsJsonArray("goodsList")) {
                    JsonObject item = e.getAsJsonObject();
                    if (goodsOf(store, text(item, "sku")) == null) throw new Fail("E01_GOODS_NO_EXIST");
                    list.add(path.startsWith("open") ? pick(item, "sku", "ean", "xPosition", "yPosition") : pick(item, "sku", "type"));
                }
                state.getAsJsonObject(path.startsWith("open") ? "boundGoods" : "relationGoods").add(text(dv, "code"), list);
                return null;
            }
            case "deviceMouldSkuPr/getDeviceBindingSkuList": {
                JsonObject dv = dev(text(o, "deviceCode"), storeIdOf(text(o, "storeCode")));
                JsonArray list = new JsonArray();
                for (JsonElement e : list("templates", text(dv, "code"))) {
                    JsonObject style = e.getAsJsonObject().deepCopy();
                    style.addProperty("areaInfo", style.get("areaInfo").toString());
                    for (JsonElement k : style.getAsJsonArray("skuList")) {
                        JsonObject gd = goodsOf(text(dv, "storeId"), text(k.getAsJsonObject(), "sku"));
                        k.getAsJsonObject().add("goodsName", gd == null ? null : gd.get("goodsName"));
                    }
                    list.add(style);
                }
                return wrap("list", list);
            }
            case "deviceMouldSkuPr/bindSku": {
                JsonObject dv = dev(text(o, "deviceCode"), storeIdOf(text(o, "storeCode")));
                for (JsonElement e : o.getAsJsonArray("bindList")) {
                    JsonObject b = e.getAsJsonObject(), style = null;
                    for (JsonElement t : list("templates", text(dv, "code"))) {
                        JsonObject c = t.getAsJsonObject();
                        if (Objects.equals(text(c, "scheduleId"), text(b, "scheduleId")) && Objects.equals(text(c, "styleId"), text(b, "styleId"))
                                && Objects.equals(text(c, "mouldId"), text(b, "mouldId"))) style = c;
                    }
                    if (style == null) throw new Fail("E01_TEMPLATE_NO_EXIST");
                    JsonArray skus = new JsonArray();
                    for (JsonElement a : b.getAsJsonArray("areaList")) skus.add(pick(a.getAsJsonObject(), "pageOrder", "areaOrder", "sku", "ean"));
                    style.add("skuList", skus);
                }
                return null;
            }
            case "esl/getTableFieldConfig":
                return wrap("tableFieldConfigList", state.getAsJsonObject("tableFieldConfig").get(text(o, "tableCode")).deepCopy());
            case "esl/modifyStoreGoods": {
                JsonObject gd = goodsOf(store, text(o, "sku"));
                if (gd == null) throw new Fail("E01_GOODS_NO_EXIST");
                for (String k : o.keySet()) if (!o.get(k).isJsonNull() && !k.equals("storeId")) gd.add(k, o.get(k));
                return null;
            }
            case "resource/getResourceListByConditionsForPage": {
                String name = text(o, "name") == null ? "" : text(o, "name").toLowerCase();
                int size = o.get("pageSize").getAsInt(), cur = o.get("currentPage").getAsInt();
                JsonArray hits = new JsonArray(), page = new JsonArray();
                for (JsonElement e : arr("resources")) {
                    JsonObject r = e.getAsJsonObject();
                    if (!text(r, "name").toLowerCase().contains(name)) continue;
                    JsonObject item = pick(r, "id", "name");
                    item.addProperty("sourcePath", url("img/" + text(r, "x") + "x" + text(r, "y") + "/res-" + text(r, "id") + ".png"));
                    item.addProperty("sourceXResolution", text(r, "x"));
                    item.addProperty("sourceYResolution", text(r, "y"));
                    item.addProperty("status", "1");
                    hits.add(item);
                }
                for (int i = (cur - 1) * size; i >= 0 && i < hits.size() && i < cur * size; i++) page.add(hits.get(i));
                JsonObject r = wrap("list", page);
                r.addProperty("count", hits.size());
                r.addProperty("currentPage", cur);
                r.addProperty("pageSize", size);
                r.addProperty("pageCount", (hits.size() + size - 1) / size);
                return r;
            }
            default:
                throw new Fail("E10_SYS_ERROR");
        }
    }

    // ---- helpers ----
    private BufferedImage groupImage(JsonObject g) {
        int rows = 1, cols = 1, cw = 160, ch = 90;
        for (JsonElement e : g.getAsJsonArray("devices")) {
            rows = Math.max(rows, e.getAsJsonObject().get("row").getAsInt());
            cols = Math.max(cols, e.getAsJsonObject().get("col").getAsInt());
        }
        BufferedImage img = new BufferedImage(cols * cw, rows * ch, BufferedImage.TYPE_INT_RGB);
        Graphics2D gr = img.createGraphics();
        gr.setColor(new Color(0xEEEEEE));
        gr.fillRect(0, 0, img.getWidth(), img.getHeight());
        for (JsonElement e : g.getAsJsonArray("devices")) {
            JsonObject c = e.getAsJsonObject(), dv = find(arr("devices"), "id", text(c, "deviceId"));
            int x = (c.get("col").getAsInt() - 1) * cw, y = (c.get("row").getAsInt() - 1) * ch;
            gr.setColor("1".equals(text(dv, "status")) ? new Color(0x2E7D32) : new Color(0x757575));
            gr.fillRect(x + 2, y + 2, cw - 4, ch - 4);
            gr.setColor(Color.WHITE);
            gr.drawString(text(dv, "code"), x + 12, y + ch / 2 + 5);
        }
        gr.dispose();
        return img;
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : "http://127.0.0.1:" + port() + PREFIX + path;
    }

    private JsonArray arr(String k) { return state.getAsJsonArray(k); }

    private JsonArray list(String map, String code) {
        JsonElement e = state.getAsJsonObject(map).get(code);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    private static String text(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? null : o.get(k).getAsString();
    }

    private static JsonObject find(JsonArray a, String k, String v) {
        for (JsonElement e : a) if (v != null && v.equals(text(e.getAsJsonObject(), k))) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject copy(JsonObject o) { return o == null ? null : o.deepCopy(); }

    private static JsonObject wrap(String k, JsonElement v) {
        JsonObject o = new JsonObject();
        o.add(k, v);
        return o;
    }

    private static JsonObject pick(JsonObject from, String... ks) {
        JsonObject o = new JsonObject();
        for (String k : ks) if (from.has(k)) o.add(k, from.get(k).deepCopy());
        return o;
    }

    private JsonObject dev(String code, String storeId) {
        JsonObject dv = find(arr("devices"), "code", code);
        if (dv == null || storeId != null && !storeId.isEmpty() && !storeId.equals(text(dv, "storeId"))) throw new Fail("E01_DEVICE_NO_EXIST");
        return dv;
    }

    private String storeIdOf(String storeCode) { return text(find(arr("stores"), "storeCode", storeCode), "id"); }

    private JsonObject goodsOf(String storeId, String sku) {
        for (JsonElement e : arr("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (Objects.equals(text(g, "storeId"), storeId) && Objects.equals(text(g, "sku"), sku)) return g;
        }
        return null;
    }

    private JsonObject grp(String id) {
        JsonObject g = find(arr("groups"), "deviceGroupId", id);
        if (g == null) throw new Fail("E01_DEVICE_GROUP_NO_EXIST");
        return g;
    }

    private JsonObject groupOf(String deviceId) {
        for (JsonElement e : arr("groups")) {
            if (find(e.getAsJsonObject().getAsJsonArray("devices"), "deviceId", deviceId) != null) return e.getAsJsonObject();
        }
        return null;
    }

    private boolean nameTaken(String storeId, String name, JsonObject self) {
        for (JsonElement e : arr("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (g != self && Objects.equals(text(g, "storeId"), storeId) && Objects.equals(text(g, "deviceGroupName"), name)) return true;
        }
        return false;
    }

    private JsonObject brief(JsonObject g) {
        JsonObject b = pick(g, "deviceGroupId", "deviceGroupName", "status", "use", "gmtCreate");
        b.add("deviceGroupTagList", tagsOf(g.getAsJsonArray("tagIds"), "groupsId", "groupsName"));
        return b;
    }

    /** Tag ids resolved against the tag groups, as {groupIdKey, groupNameKey, tagId, tagName}. */
    private JsonArray tagsOf(JsonArray tagIds, String idKey, String nameKey) {
        JsonArray out = new JsonArray();
        for (JsonElement id : tagIds) {
            for (JsonElement e : arr("tagGroups")) {
                JsonObject tg = e.getAsJsonObject(), t = find(tg.getAsJsonArray("tagList"), "tagId", id.getAsString());
                if (t == null) continue;
                JsonObject o = t.deepCopy();
                o.add(idKey, tg.get("id"));
                o.add(nameKey, tg.get("name"));
                out.add(o);
            }
        }
        return out;
    }
}
