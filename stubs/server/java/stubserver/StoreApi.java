// Stand-in for the app's backend: bootstrap config, store feed, menus, units, variants, image upload, its data's images (see StubServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.*;

class StoreApi {
    private static final int PAGE_SIZE = 4;
    private final StubServer s;

    StoreApi(StubServer s) {
        this.s = s;
        s.on("GET", "/api/v1/app/bootstrap/config", this::bootstrap);
        s.on("GET", "/api/v1/app/common/delivery/info", r -> {
            JsonObject rules = obj(s.delivery, String.valueOf(r.q("city")).toLowerCase());
            return rules == null ? error(404, "No delivery information for " + r.q("city"))
                    : new Res(200, "text/html; charset=utf-8", str(rules, "html").getBytes(StandardCharsets.UTF_8));
        });
        s.on("GET", "/api/v1/app/stores/list/lat/([^/]+)/lon/([^/]+)", this::storeList);
        s.on("GET", "/api/v1/app/outlets/lat/([^/]+)/lon/([^/]+)", r -> json(near(r)));
        s.on("GET", "/api/v2/app/outlets/lat/([^/]+)/lon/([^/]+)", r -> {
            JsonObject o = new JsonObject();
            o.add("stores", near(r));
            return json(o);
        });
        s.on("GET", "/api/v1/app/outlet/([^/]+)", r -> s.store(r.p[1]) == null ? error(404, "No such store") : json(s.store(r.p[1])));
        s.on("GET", "/api/v1/app/outlet/([^/]+)/menu/groups", r -> menu(r, false));
        s.on("GET", "/api/v1/app/outlet/([^/]+)/menu", r -> menu(r, true));
        s.on("GET", "/api/v1/app/outlet/([^/]+)/product/([^/]+)/units", r -> {
            JsonObject p = product(r);
            return p == null ? error(404, "No such product") : json(arr(p, "units"));
        });
        s.on("GET", "/api/v1/app/outlet/([^/]+)/product/([^/]+)/variants", r -> variants(r, null));
        s.on("POST", "/api/v1/app/outlet/([^/]+)/product/([^/]+)/variants/validate", r -> variants(r, r.json()));
        s.on("GET", "/api/v1/app/user/asset/upload/signed-url", r -> {
            String key = newId("") + "/" + (r.q("fileName") == null ? "image" : r.q("fileName"));
            JsonObject o = new JsonObject();
            o.addProperty("signedUrl", r.base() + "upload/" + key);
            o.addProperty("filename", key);
            o.addProperty("downloadUrl", r.base() + "uploads/" + key);
            return json(o);
        });
        Handler upload = r -> {
            s.uploads.put(r.p[1], r.body);
            return ok();
        };
        s.on("PUT", "/upload/(.+)", upload);
        s.on("POST", "/upload/(.+)", upload);
        s.on("GET", "/uploads/(.+)", r -> s.uploads.containsKey(r.p[1])
                ? new Res(200, "application/octet-stream", s.uploads.get(r.p[1])) : error(404, "No such upload"));
        s.on("GET", "/img/([^/]+)", r -> new File(s.dataDir, "img/" + r.p[1]).isFile()
                ? new Res(200, "image/png", Files.readAllBytes(new File(s.dataDir, "img/" + r.p[1]).toPath())) : error(404, "No such image"));
    }

    /** With lat/lng the nearest city whose centre lies within its maximumDistance (km), else the one named by `city`; 404 {err} when none. */
    private Res bootstrap(Req r) {
        double lat = r.q("lat") == null ? 0 : Double.parseDouble(r.q("lat")), lng = r.q("lng") == null ? 0 : Double.parseDouble(r.q("lng"));
        JsonObject chosen = null;
        double best = Double.MAX_VALUE;
        for (JsonElement c : arr(s.bootstrap, "cities")) {
            JsonObject city = c.getAsJsonObject();
            double d = distanceTo(lat, lng, arr(city, "coord"));
            if ((lat != 0 || lng != 0) && d <= num(city, "maximumDistance") * 1000 && d < best) {
                chosen = city;
                best = d;
            }
        }
        if (lat == 0 && lng == 0) {
            chosen = r.q("city") != null && s.city(r.q("city")) != null ? s.city(r.q("city")) : arr(s.bootstrap, "cities").get(0).getAsJsonObject();
        }
        if (chosen == null) {
            JsonObject err = new JsonObject();
            err.addProperty("err", str(obj(s.bootstrap, "message"), "noOutletsFound"));
            return json(404, err);
        }
        JsonObject b = s.bootstrap.deepCopy();
        // The contact page's image is served from stubs/data/img, at this server's own address as the uploads are.
        obj(b, "support").addProperty("imageUrl", r.base() + str(obj(b, "support"), "imageUrl"));
        JsonArray cities = new JsonArray();
        cities.add(chosen.deepCopy());
        for (JsonElement c : arr(s.bootstrap, "cities")) {
            if (c != chosen) {
                cities.add(c.deepCopy());
            }
        }
        b.add("cities", cities);
        return json(b);
    }

    private JsonArray near(Req r) {
        double lat = Double.parseDouble(r.p[1]), lng = Double.parseDouble(r.p[2]);
        JsonArray out = new JsonArray();
        for (JsonObject st : byDistance(lat, lng)) {
            if (distanceTo(lat, lng, arr(st, "coord")) <= maxDistance(st)) {
                out.add(st);
            }
        }
        return out;
    }

    private double maxDistance(JsonObject store) {
        JsonObject city = s.city(str(store, "city"));
        return city == null ? 0 : num(city, "maximumDistance") * 1000;
    }

    private List<JsonObject> byDistance(double lat, double lng) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.stores) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparingDouble(st -> distanceTo(lat, lng, arr(st, "coord"))));
        return list;
    }

    /** Stores in reach sorted by distance, narrowed by storeIds, category and search text (filter), paged by pageIndex. */
    private Res storeList(Req r) {
        double lat = Double.parseDouble(r.p[1]), lng = Double.parseDouble(r.p[2]);
        List<String> ids = r.q("storeIds") == null || r.q("storeIds").isEmpty() ? null : Arrays.asList(r.q("storeIds").split(";"));
        String category = r.q("category"), filter = r.q("filter"), shared = r.q("q");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject st : byDistance(lat, lng)) {
            double d = distanceTo(lat, lng, arr(st, "coord"));
            boolean wanted = ids != null ? ids.contains(str(st, "_id")) || ids.contains(str(st, "alias"))
                    : d <= maxDistance(st) && (category == null || category.isEmpty() || contains(arr(st, "categories"), category))
                    && (filter == null || filter.isEmpty() || matches(st, filter.toLowerCase()));
            if (wanted) {
                found.add(st);
            }
        }
        boolean match = false;
        if (shared != null && !shared.isEmpty()) {
            JsonObject st = s.store(shared);
            match = st != null && found.remove(st);
            if (match) {
                found.add(0, st);
            }
        }
        // The feed (no storeIds, no search text) shows a brand's outlets as one chain tile, and page 0 opens with the categories.
        boolean feed = ids == null && (filter == null || filter.isEmpty());
        List<List<JsonObject>> groups = new ArrayList<>();
        JsonArray categories = new JsonArray();
        for (JsonObject st : found) {
            List<JsonObject> group = null;
            for (List<JsonObject> g : groups) {
                if (feed && str(g.get(0), "brand").equals(str(st, "brand"))) {
                    group = g;
                }
            }
            if (group == null) {
                groups.add(group = new ArrayList<>());
            }
            group.add(st);
            for (JsonElement c : arr(st, "categories")) {
                if (!contains(categories, c.getAsString())) {
                    categories.add(c);
                }
            }
        }
        int page = r.q("pageIndex") == null ? 0 : Integer.parseInt(r.q("pageIndex"));
        JsonArray tiles = new JsonArray();
        if (feed && page == 0 && (category == null || category.isEmpty()) && categories.size() > 0) {
            JsonArray children = new JsonArray();
            for (JsonElement c : categories) {
                JsonObject content = new JsonObject();
                content.addProperty("name", c.getAsString());
                content.addProperty("label", c.getAsString().substring(0, 1).toUpperCase() + c.getAsString().substring(1));
                children.add(tile("category", content, null));
            }
            JsonObject t = tile("category", null, children);
            t.getAsJsonObject("data").addProperty("layout", "horizontal");
            tiles.add(t);
        }
        for (int i = page * PAGE_SIZE; i < Math.min(groups.size(), (page + 1) * PAGE_SIZE); i++) {
            List<JsonObject> group = groups.get(i);
            JsonArray outlets = new JsonArray();
            for (JsonObject st : group) {
                outlets.add(tile("store", st, null));
            }
            JsonObject t = group.size() == 1 ? outlets.get(0).getAsJsonObject() : tile("store", group.get(0), outlets);
            if (group.size() > 1) {
                t.getAsJsonObject("data").addProperty("subtype", "chain");
            }
            tiles.add(t);
        }
        JsonObject res = new JsonObject();
        res.addProperty("match", match);
        res.addProperty("pageIndex", page);
        res.addProperty("pages", (groups.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        res.addProperty("city", found.isEmpty() ? r.q("city") : str(found.get(0), "city"));
        JsonArray coord = new JsonArray();
        coord.add(lng);
        coord.add(lat);
        res.add("coord", coord);
        res.add("postalCodes", new JsonArray());
        JsonArray zones = new JsonArray();
        for (JsonObject st : found) {
            String zone = str(st, "area").replaceAll("[^A-Za-z0-9]+", "-");
            if (!contains(zones, zone)) {
                zones.add(zone);
            }
        }
        res.add("zoneIds", zones);
        JsonArray received = new JsonArray();
        received.add("store");
        res.add("receivedTypes", received);
        res.addProperty("expiresIn", 300);
        res.add("tiles", tiles);
        res.addProperty("storesCount", found.size());
        return json(res);
    }

    /** A feed tile of the type; a store's content is a copy marked with the type; children make it a list. */
    private static JsonObject tile(String type, JsonObject content, JsonArray children) {
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.addProperty("layout", "vertical");
        data.addProperty("style", "row");
        if (content != null) {
            JsonObject c = content.deepCopy();
            c.addProperty("type", type);
            data.add("data", c);
        }
        if (children != null) {
            data.add("tiles", children);
        }
        JsonObject tile = new JsonObject();
        tile.addProperty("type", type);
        tile.add("data", data);
        return tile;
    }

    private boolean matches(JsonObject st, String text) {
        for (String k : new String[]{"_id", "alias", "name", "brand", "area", "title", "subTitle"}) {
            if (str(st, k) != null && str(st, k).toLowerCase().contains(text)) {
                return true;
            }
        }
        for (JsonElement c : arr(st, "cuisine")) {
            if (c.getAsString().toLowerCase().contains(text)) {
                return true;
            }
        }
        for (JsonElement p : arr(s.menus.getAsJsonObject(str(st, "_id")), "items")) {
            if (str(p.getAsJsonObject(), "name").toLowerCase().contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** groups/filters of a store's menu, and with items the products of the asked group (WISHLIST: the wishlisted ones). */
    private Res menu(Req r, boolean withItems) {
        JsonObject st = s.store(r.p[1]);
        if (st == null) {
            return error(404, "No such store");
        }
        String id = str(st, "_id");
        JsonObject menu = s.menus.getAsJsonObject(id);
        JsonObject who = s.userOrDevice(r);
        JsonArray wished = arr(obj(who, "wishlist"), id);
        JsonObject res = new JsonObject();
        res.addProperty("outletId", id);
        res.add("groups", arr(menu, "groups"));
        res.add("filters", arr(menu, "filters"));
        if (withItems) {
            List<String> groups = r.query.get("groups");
            List<String> categories = r.query.get("categories");
            JsonArray items = new JsonArray();
            for (JsonElement e : arr(menu, "items")) {
                JsonObject p = e.getAsJsonObject();
                boolean inGroup = groups == null;
                for (String g : groups == null ? new ArrayList<String>() : groups) {
                    inGroup |= "WISHLIST".equals(g) ? wished.contains(p.get("_id")) : contains(arr(p, "groups"), g);
                }
                boolean inCategory = categories == null;
                for (String c : categories == null ? new ArrayList<String>() : categories) {
                    inCategory |= contains(arr(p, "categories"), c);
                }
                if (inGroup && inCategory) {
                    JsonObject item = p.deepCopy();
                    item.addProperty("outletId", id);
                    item.addProperty("isWishListed", wished.contains(p.get("_id")));
                    items.add(item);
                }
            }
            res.add("items", items);
        }
        return json(res);
    }

    private JsonObject product(Req r) {
        JsonObject st = s.store(r.p[1]);
        return st == null ? null : s.product(st, r.p[2]);
    }

    /**
     * The product's variant groups; with a posted cart item, its chosen variant items are marked selected (keeping their wish
     * text and uploaded image), each group gets
     * err when fewer than min or more than max are chosen and netAmount as their price sum, and the item its net price.
     */
    private Res variants(Req r, JsonObject posted) {
        JsonObject p = product(r);
        if (p == null) {
            return error(404, "No such product");
        }
        JsonArray chosen = arr(posted, "variants");
        JsonArray variants = arr(p, "variants").deepCopy();
        JsonArray selected = new JsonArray();
        int variantTotal = 0;
        for (JsonElement v : variants) {
            JsonObject group = v.getAsJsonObject();
            int count = 0, sum = 0;
            for (JsonElement i : arr(group, "items")) {
                JsonObject item = i.getAsJsonObject();
                JsonObject pick = find(chosen, str(item, "_id"));
                item.addProperty("isSelected", pick != null);
                if (pick != null) {
                    for (String k : new String[]{"wishText", "image"}) {
                        if (str(pick, k) != null) {
                            item.addProperty(k, str(pick, k));
                        }
                    }
                    count++;
                    sum += (int) num(item, "price");
                    selected.add(item);
                }
            }
            group.addProperty("netAmount", sum);
            variantTotal += sum;
            if (posted != null && count < num(group, "min")) {
                group.addProperty("err", "Select at least " + (int) num(group, "min") + " in " + str(group, "title"));
            } else if (posted != null && count > num(group, "max")) {
                group.addProperty("err", "Select at most " + (int) num(group, "max") + " in " + str(group, "title"));
            }
        }
        JsonObject item = p.deepCopy();
        item.remove("variants");
        item.addProperty("outletId", str(s.store(r.p[1]), "_id"));
        item.addProperty("qtty", posted == null ? 1 : Math.max(1, (int) num(posted, "qtty")));
        item.add("selectedVariantItems", selected);
        item.addProperty("variantNetPrice", variantTotal);
        item.addProperty("computedPrice", num(p, "price") + variantTotal);
        item.addProperty("netPrice", (num(p, "price") + variantTotal) * num(item, "qtty"));
        JsonObject res = new JsonObject();
        res.add("item", item);
        res.add("variants", variants);
        return json(res);
    }

    static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (e.isJsonObject() && id.equals(str(e.getAsJsonObject(), "_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
