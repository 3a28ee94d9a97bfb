// Stand-in for the app's backend: identity, OTP, user and anonymous-device preferences, logs (see StubServer).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import static stubserver.StubServer.*;

class IdentityApi {
    private static final int EXPIRES_IN = 3600;
    private final StubServer s;
    private final Map<String, String[]> otps = new LinkedHashMap<>(); // userId -> {code, mobile}

    IdentityApi(StubServer s) {
        this.s = s;
        s.on("POST", "/api/v1/app/user/identity/signup", this::signup);
        s.on("POST", "/api/v1/app/user/identity/signin", this::signin);
        s.on("POST", "/api/v1/identity/refresh", this::refresh);
        s.onAuth("GET", "/api/v1/identity/userinfo", r -> json(s.users.get(r.user)));
        s.onAuth("POST", "/api/v1/identity/changeClaims", this::changeClaims);
        s.onAuth("POST", "/api/v1/identity/changePassword", r -> {
            s.passwords.put(r.user, str(r.json(), "new_password"));
            return ok();
        });
        s.onAuth("POST", "/api/v1/identity/otp", this::otp);
        s.on("POST", "/api/v1/identity/forgot", this::forgot);
        s.on("POST", "/api/v1/identity/verify/mobile", this::verify);
        s.onAuth("GET", "/api/v1/app/user/([^/]+)", r -> r.p[1].equals(r.user) ? json(s.users.get(r.user)) : error(403, "Not your account"));
        s.onAuth("PUT", "/api/v1/app/user/([^/]+)", this::saveUser);
        s.on("GET", "/api/v1/app/anonymous/([^/]+)", r -> json(s.anonymous.computeIfAbsent(r.p[1], id -> {
            JsonObject device = new JsonObject();
            device.addProperty("uuid", id);
            return device;
        })));
        s.on("POST", "/api/v1/app/anonymous/([^/]+)", r -> {
            JsonObject prefs = r.json();
            prefs.addProperty("uuid", r.p[1]);
            s.anonymous.put(r.p[1], prefs);
            return ok();
        });
        s.on("POST", "/api/v1/app/anonymous/([^/]+)/query", r -> keep("query", r));
        s.onAuth("POST", "/api/v1/app/user/recommend/outlet", r -> keep("recommendOutlet", r));
        s.on("POST", "/api/v1/logger/log/submit", r -> keep("log", r));
        s.on("POST", "/api/v1/logger/log/push-notification/([^/]+)", r -> keep("pushOpen", r));
    }

    private Res keep(String kind, Req r) {
        JsonObject entry = new JsonObject();
        entry.addProperty("kind", kind);
        entry.addProperty("path", r.path);
        entry.addProperty("time", System.currentTimeMillis());
        entry.add("body", r.json());
        s.logs.add(entry);
        return ok();
    }

    private JsonObject findUser(String email, String mobile) {
        for (JsonObject u : s.users.values()) {
            if (email != null && !email.isEmpty() && email.equalsIgnoreCase(str(u, "email"))
                    || mobile != null && !mobile.isEmpty() && mobile.equals(str(u, "mobile"))) {
                return u;
            }
        }
        return null;
    }

    private JsonObject credential(String userId) {
        JsonObject user = s.users.get(userId);
        String access = newId("at-") + newId(""), refresh = newId("rt-") + newId("");
        s.tokens.put(access, new String[]{userId, String.valueOf(System.currentTimeMillis() + EXPIRES_IN * 1000L)});
        s.refreshTokens.put(refresh, userId);
        JsonObject c = new JsonObject();
        c.addProperty("access_token", access);
        c.addProperty("id_token", newId("id-"));
        c.addProperty("refresh_token", refresh);
        c.addProperty("expires_in", EXPIRES_IN);
        c.add("mobile_status", user.get("mobile_status"));
        c.add("email_status", user.get("email_status"));
        return c;
    }

    private Res signup(Req r) {
        JsonObject b = r.json();
        if (findUser(str(b, "email"), str(b, "mobile")) != null) {
            return error(409, "Email/Mobile already exist");
        }
        JsonObject u = new JsonObject();
        String id = newId("u-");
        u.addProperty("_id", id);
        u.addProperty("uuid", str(b, "uuid") != null ? str(b, "uuid") : newId("d-"));
        u.addProperty("firstname", str(b, "firstname"));
        u.addProperty("email", str(b, "email"));
        u.addProperty("mobile", str(b, "mobile"));
        u.addProperty("mobile_status", false);
        u.addProperty("email_status", false);
        JsonObject prefs = s.anonymous.get(str(u, "uuid"));
        u.add("addresses", prefs != null && prefs.has("addresses") ? prefs.get("addresses").deepCopy() : new JsonArray());
        u.add("wishlist", prefs != null && obj(prefs, "wishlist") != null ? prefs.get("wishlist").deepCopy() : new JsonObject());
        s.users.put(id, u);
        s.passwords.put(id, str(b, "password"));
        return json(credential(id));
    }

    private Res signin(Req r) {
        JsonObject b = r.json();
        JsonObject u = findUser(str(b, "email"), str(b, "mobile"));
        if (u == null) {
            return error(404, "No such user");
        }
        String id = str(u, "_id");
        if (!String.valueOf(s.passwords.get(id)).equals(str(b, "password"))) {
            return error(403, "Wrong password");
        }
        return json(credential(id));
    }

    private Res refresh(Req r) {
        String userId = s.refreshTokens.remove(String.valueOf(str(r.json(), "refresh_token")));
        return userId == null ? error(401, "Invalid refresh token") : json(credential(userId));
    }

    private Res changeClaims(Req r) {
        JsonObject b = r.json(), u = s.users.get(r.user);
        for (String k : new String[]{"firstname", "lastname", "dob", "gender"}) {
            if (str(b, k) != null) {
                u.addProperty(k, str(b, k));
            }
        }
        return ok();
    }

    private void sendOtp(String userId, String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        otps.put(userId, new String[]{code, mobile});
        s.lastOtp.put(mobile, code);
        System.out.println("OTP for " + mobile + ": " + code);
    }

    private Res otp(Req r) {
        JsonObject u = s.users.get(r.user);
        String mobile = r.q("n") != null && !r.q("n").isEmpty() ? r.q("n") : str(u, "mobile");
        if (mobile == null) {
            mobile = str(r.json(), "mobile");
        }
        if (mobile == null) {
            return error(400, "No mobile number");
        }
        sendOtp(r.user, mobile);
        return ok();
    }

    private Res forgot(Req r) {
        JsonObject u = findUser(null, str(r.json(), "mobile"));
        if (u == null) {
            return error(404, "No such mobile");
        }
        sendOtp(str(u, "_id"), str(u, "mobile"));
        return ok();
    }

    /** With a bearer token the user's own pending code must match; without one (forgot password) any pending code that matches. */
    private Res verify(Req r) {
        String code = str(r.json(), "otp_number");
        for (Iterator<Map.Entry<String, String[]>> it = otps.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String[]> e = it.next();
            if ((r.user == null || r.user.equals(e.getKey())) && e.getValue()[0].equals(code)) {
                it.remove();
                JsonObject u = s.users.get(e.getKey());
                u.addProperty("mobile", e.getValue()[1]);
                u.addProperty("mobile_status", true);
                return json(credential(e.getKey()));
            }
        }
        return error(403, "Invalid otp");
    }

    /** Merges the posted preferences; a wishlist from the device uuid held before sign-in (oId) is folded in. */
    private Res saveUser(Req r) {
        if (!r.p[1].equals(r.user)) {
            return error(403, "Not your account");
        }
        JsonObject u = s.users.get(r.user), b = r.json();
        b.remove("_id");
        b.remove("mobile_status");
        b.remove("email_status");
        copyInto(b, u);
        JsonObject device = r.q("oId") == null ? null : s.anonymous.get(r.q("oId"));
        JsonObject deviceWishlist = obj(device, "wishlist");
        if (deviceWishlist != null) {
            JsonObject wishlist = obj(u, "wishlist") != null ? obj(u, "wishlist") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : deviceWishlist.entrySet()) {
                JsonArray items = arr(wishlist, e.getKey());
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    if (!items.contains(item)) {
                        items.add(item);
                    }
                }
                wishlist.add(e.getKey(), items);
            }
            u.add("wishlist", wishlist);
        }
        return ok();
    }
}
