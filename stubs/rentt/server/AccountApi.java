// Stand-in replacement for the app's backend server, written from the app's calls (see
// /work/shared/api.md). This file: installation, account, profile, interests, notifications,
// reports and public reference data (site settings, cities, categories, welcome pages, content).
package rentt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rentt.server.Http.Reply;
import rentt.server.Http.Req;
import rentt.server.Store.Member;

final class AccountApi {
    private final Store s;

    AccountApi(Store s) {
        this.s = s;
    }

    void register(StubServer srv) {
        srv.open("/api/Account/RegisterApplication", this::registerApplication);
        srv.open("/api/Public/getSiteSettings", this::siteSettings);
        srv.app("/api/Account/RegisterUser", this::registerUser);
        srv.app("/api/Account/RegisterSocial", this::registerSocial);
        srv.app("/api/Account/ValidationCodeRegister", this::validateRegister);
        srv.app("/api/Account/ReSendValidationCode", this::resendCode);
        srv.app("/api/Account/LoginUser", this::login);
        srv.app("/api/Account/LoginSocial", this::loginSocial);
        srv.app("/api/Account/ResetPassword", this::resetPassword);
        srv.app("/api/Account/ValidationCodeResetPassword", this::validateReset);
        srv.member("/api/Account/ChangePassword", this::changePassword);
        srv.member("/api/Account/ChangeMyMobile", this::changeMobile);
        srv.member("/api/Account/ValidationCodeChangeMyMobile", this::validateMobile);
        srv.member("/api/Account/LogOutUser", this::logout);
        srv.member("/api/PublicMember/getMyProfile", this::myProfile);
        srv.member("/api/PublicMember/EditMyProfile", this::editProfile);
        srv.member("/api/PublicMember/EditMyProfilePhoto", this::editPhoto);
        srv.app("/api/Public/getProfileMember", this::memberProfile);
        srv.member("/api/PublicMember/CheckEnableChat", this::checkChat);
        srv.member("/api/PublicMember/getMyInterests", this::interests);
        srv.member("/api/PublicMember/setMyInterests", this::setInterests);
        srv.member("/api/PublicMember/getMyNotifications", this::notifications);
        srv.member("/api/PublicMember/DeleteNotifications", this::deleteNotification);
        srv.member("/api/PublicMember/AddNotifications", this::addNotification);
        srv.app("/api/Public/getTypeReportingMessage", r -> Reply.ok(s.list("reportMessageTypes")));
        srv.app("/api/Public/getTypeReportingProduct", r -> Reply.ok(s.list("reportProductTypes")));
        srv.app("/api/Public/ReportingMessage", this::report);
        srv.app("/api/Public/ReportingProduct", this::report);
        srv.app("/api/Public/getContaintPages", this::contentPage);
        srv.app("/api/Public/getCountrieCities", this::countries);
        srv.app("/api/Public/getCategory", this::categories);
        srv.app("/api/Public/getWelcomeScreen", this::welcome);
    }

    // ---- installation and public config ----

    private Reply registerApplication(Req r) {
        String uuid = r.s("UUId");
        Store.App app = null;
        for (Store.App a : s.apps.values()) if (!uuid.isEmpty() && a.uuid.equals(uuid)) app = a;
        if (app == null) {
            app = new Store.App();
            app.id = s.id();
            app.token = s.token();
            app.uuid = uuid;
            s.apps.put(app.id, app);
        }
        app.fcm = r.s("FcmToken");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("AuthIdApp", app.id);
        m.put("AuthTokenApp", app.token);
        m.put("AuthIdMember", 0);
        m.put("AuthTokenMember", "");
        m.put("TypeMember", 0);
        m.put("Verified", false);
        return Reply.ok(m);
    }

    private Reply siteSettings(Req r) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : s.seed.getAsJsonObject("siteSettings").entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("/")) {
                out.addProperty(e.getKey(), s.url(v.getAsString()));
            } else {
                out.add(e.getKey(), v);
            }
        }
        return Reply.ok(out);
    }

    private Reply countries(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.list("countries")) {
            JsonObject c = e.getAsJsonObject();
            List<Object> cities = new ArrayList<>();
            for (JsonElement ce : c.getAsJsonArray("Cities")) cities.add(node(ce.getAsJsonObject(), new ArrayList<>()));
            out.add(node(c, cities));
        }
        return Reply.ok(out);
    }

    /** A country/city node under every plausible key (the app's CategoryItem model is absent). */
    private static Map<String, Object> node(JsonObject o, List<Object> children) {
        Map<String, Object> m = new LinkedHashMap<>();
        int id = o.get("Id").getAsInt();
        String name = Store.str(o, "Name");
        m.put("Id", id);
        m.put("id", id);
        m.put("Name", name);
        m.put("name", name);
        m.put("NameEn", Store.str(o, "NameEn"));
        m.put("children", children);
        m.put("Children", children);
        m.put("ListCities", children);
        return m;
    }

    private Reply categories(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.list("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("IsActive").getAsBoolean()) out.add(category(c));
        }
        return Reply.ok(out);
    }

    private Map<String, Object> category(JsonObject c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", c.get("Id").getAsInt());
        m.put("Name", Store.str(c, "Name"));
        m.put("NameEn", Store.str(c, "NameEn"));
        m.put("LastUpdate", Store.str(c, "LastUpdate"));
        m.put("IsActive", c.get("IsActive").getAsBoolean());
        return m;
    }

    private Reply welcome(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.list("welcome")) {
            JsonObject w = e.getAsJsonObject().deepCopy();
            w.addProperty("ImageURL", s.url(Store.str(w, "ImageURL")));
            if (w.get("IsPublished").getAsBoolean()) out.add(w);
        }
        return Reply.ok(out);
    }

    private Reply contentPage(Req r) {
        JsonObject p = s.find("pages", r.i("Id", -1));
        if (p == null) throw Http.fail("Page not found");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", p.get("Id").getAsInt());
        m.put("Title", Store.str(p, "Title"));
        m.put("Body", Store.str(p, "Body"));
        m.put("Link", s.url("/pages/" + Store.str(p, "Key")));
        return Reply.ok(m);
    }

    // ---- account ----

    private Member newMember(String username, String mobile, String fullName, String email) {
        if (username.trim().isEmpty() || mobile.trim().isEmpty()) throw Http.fail("Username and mobile are required");
        for (Member m : s.members.values()) {
            if (m.username.equalsIgnoreCase(username.trim())) throw Http.fail("This username is already registered");
            if (m.mobile.equals(mobile.trim())) throw Http.fail("This mobile number is already registered");
        }
        Member m = new Member();
        m.id = s.id();
        m.username = username.trim();
        m.mobile = mobile.trim();
        m.fullName = fullName.trim().isEmpty() ? m.username : fullName.trim();
        m.email = email;
        m.cdate = m.lastUpdate = Http.now();
        m.code = s.code();
        s.members.put(m.id, m);
        return m;
    }

    private Reply registerUser(Req r) {
        String password = r.header("Password");
        if (password.isEmpty()) throw Http.fail("Password is required");
        Member m = newMember(r.s("Username"), r.s("Mobile"), r.s("FullName"), r.s("Email"));
        m.password = password;
        m.fcm = r.s("FcmToken");
        return Reply.ok(null, "Registered, please enter the activation code").number(m.id).dev(m.code);
    }

    private Reply registerSocial(Req r) {
        Member m = newMember(r.s("Username"), r.s("Mobile"), r.s("FullName"), r.s("Email"));
        m.socialId = r.s("IdSocialMedia");
        m.socialType = r.s("TypeSocialMedia");
        m.fcm = r.s("FcmToken");
        return Reply.ok(null, "Registered, please enter the activation code").number(m.id).dev(m.code);
    }

    private Reply validateRegister(Req r) {
        Member m = s.members.get(r.i("Id", -1));
        if (m == null) throw Http.fail("Member not found");
        if (m.code == null || !m.code.equals(r.s("ValidationCode").trim())) throw Http.fail("The activation code is wrong");
        m.code = null;
        m.verified = true;
        if (m.token.isEmpty()) m.token = s.token();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("AuthIdApp", r.app.id);
        d.put("AuthTokenApp", r.app.token);
        d.put("AuthIdMember", m.id);
        d.put("AuthTokenMember", m.token);
        d.put("FullName", m.fullName);
        d.put("Img", m.img);
        d.put("TypeMember", m.typeMember);
        d.put("Username", m.username);
        return Reply.ok(d, "Your account is activated");
    }

    private Reply resendCode(Req r) {
        Member m = s.members.get(r.i("Id", -1));
        if (m == null && !r.s("Mobile").isEmpty()) m = s.byMobile(r.s("Mobile"));
        if (m == null) throw Http.fail("Member not found");
        m.code = s.code();
        return Reply.ok(null, "The code was sent again").dev(m.code);
    }

    private Reply login(Req r) {
        Member m = s.findLogin(r.s("Username"));
        if (m == null || !m.password.equals(r.header("Password"))) throw Http.fail("Wrong username or password");
        if (m.token.isEmpty()) m.token = s.token();
        if (!r.s("FcmToken").isEmpty()) m.fcm = r.s("FcmToken");
        return Reply.ok(account(m, r.app), "Welcome " + m.fullName);
    }

    private Reply loginSocial(Req r) {
        for (Member m : s.members.values()) {
            if (r.s("IdSocialMedia").equals(m.socialId) && r.s("TypeSocialMedia").equals(m.socialType)) {
                if (m.token.isEmpty()) m.token = s.token();
                m.fcm = r.s("FcmToken");
                return Reply.ok(account(m, r.app), "Welcome " + m.fullName);
            }
        }
        return Reply.ok(null, "Please register your mobile number");
    }

    private Map<String, Object> account(Member m, Store.App app) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("AuthIdMember", m.id);
        d.put("AuthTokenMember", m.token);
        d.put("AuthIdApp", app.id);
        d.put("AuthTokenApp", app.token);
        d.put("FullName", m.fullName);
        d.put("Img", m.img);
        d.put("City", s.cityName(m.cityId));
        d.put("Username", m.username);
        d.put("TypeMember", m.typeMember);
        // the app shows its identity-verification page (ProfileAuth) while this is false
        d.put("Verified", m.status == 5);
        return d;
    }

    private Reply resetPassword(Req r) {
        Member m = s.byMobile(r.s("Mobile"));
        if (m == null) throw Http.fail("No account with this mobile number");
        m.code = s.code();
        return Reply.ok(null, "A code was sent to your mobile").dev(m.code);
    }

    private Reply validateReset(Req r) {
        Member m = s.byMobile(r.s("Mobile"));
        if (m == null) throw Http.fail("No account with this mobile number");
        if (m.code == null || !m.code.equals(r.s("ValidationCode").trim())) throw Http.fail("The code is wrong");
        if (r.s("NewPassword").isEmpty()) throw Http.fail("Enter the new password");
        m.code = null;
        m.verified = true;
        m.password = r.s("NewPassword");
        return Reply.ok(null, "Your password was changed");
    }

    private Reply changePassword(Req r) {
        Member m = r.me();
        if (!m.password.equals(r.s("OldPassword"))) throw Http.fail("The old password is wrong");
        if (r.s("NewPassword").isEmpty()) throw Http.fail("Enter the new password");
        m.password = r.s("NewPassword");
        return Reply.ok(account(m, r.app), "Your password was changed");
    }

    private Reply changeMobile(Req r) {
        Member m = r.me();
        String mobile = r.s("NewMobile").trim();
        if (mobile.isEmpty()) throw Http.fail("Enter the new mobile number");
        for (Member o : s.members.values()) {
            if (o != m && o.mobile.equals(mobile)) throw Http.fail("This mobile number is already registered");
        }
        m.newMobile = mobile;
        m.code = s.code();
        return Reply.ok(null, "A code was sent to your new mobile").dev(m.code);
    }

    private Reply validateMobile(Req r) {
        Member m = r.me();
        String mobile = r.s("NewMobile").trim();
        if (m.code == null || m.newMobile == null || !m.code.equals(r.s("ValidationCode").trim())
                || (!mobile.isEmpty() && !mobile.equals(m.newMobile))) {
            throw Http.fail("The code is wrong");
        }
        m.mobile = m.newMobile;
        m.newMobile = null;
        m.code = null;
        m.lastUpdate = Http.now();
        return Reply.ok(null, "Your mobile number was changed");
    }

    private Reply logout(Req r) {
        r.me().token = "";
        return Reply.ok(null, "Logged out");
    }

    // ---- profile ----

    private Reply myProfile(Req r) {
        Member m = r.me();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("Id", m.id);
        d.put("TypeMember", m.typeMember);
        d.put("TypeMemberText", m.typeMember == 5 ? "Company" : "Person");
        d.put("IdPlans", 1);
        d.put("IdPlansText", "Free");
        d.put("Email", m.email);
        d.put("Username", m.username);
        d.put("FullName", m.fullName);
        d.put("Mobile", m.mobile);
        d.put("IdCountrieCities", String.valueOf(m.cityId));
        d.put("IdCountrieCitiesText", s.cityName(m.cityId));
        d.put("About", m.about);
        d.put("Img", m.img);
        d.put("Rating", m.rating());
        d.put("SitePercentage", (double) s.sitePercentage());
        d.put("GPS", m.gps);
        d.put("IsReceivedFromMylocation", m.pickup);
        d.put("IsServiceShipping", m.shipping);
        d.put("IsServiceDelivery", m.delivery);
        d.put("LastUpdate", m.lastUpdate);
        d.put("Status", m.status);
        d.put("StatusText", m.status == 5 ? "Authenticated" : "Active");
        d.put("GUID", "member-" + m.id);
        d.put("cdate", m.cdate);
        d.put("dateEndPlan", "");
        d.put("gender", m.gender);
        d.put("ReceivedFromMylocation", s.deliveryName(1));
        d.put("ServiceShipping", s.deliveryName(2));
        d.put("ServiceDelivery", s.deliveryName(3));
        d.put("DescriptionReceivedFromMylocation", bullets(1));
        d.put("DescriptionServiceShipping", bullets(2));
        d.put("DescriptionServiceDelivery", bullets(3));
        return Reply.ok(d);
    }

    private List<Object> bullets(int deliveryId) {
        JsonObject dm = s.find("deliveryMethods", deliveryId);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("Title", Store.str(dm, "Name"));
        b.put("Description", dm.getAsJsonArray("Description"));
        List<Object> out = new ArrayList<>();
        out.add(b);
        return out;
    }

    private Reply editProfile(Req r) {
        Member m = r.me();
        if (!r.s("FullName").trim().isEmpty()) m.fullName = r.s("FullName").trim();
        if (r.has("Email")) m.email = r.s("Email").trim();
        if (r.has("About")) m.about = r.s("About");
        int city = r.i("IdCountrieCities", -1);
        if (s.city(city) != null) m.cityId = city;
        if (r.has("gender")) {
            String g = r.s("gender").trim().toLowerCase();
            m.gender = g.equals("true") || g.equals("false") ? g : null;
        }
        if (r.has("IsReceivedFromMylocation")) m.pickup = r.b("IsReceivedFromMylocation");
        if (r.has("IsServiceShipping")) m.shipping = r.b("IsServiceShipping");
        if (r.has("IsServiceDelivery")) m.delivery = r.b("IsServiceDelivery");
        m.lastUpdate = Http.now();
        return Reply.ok(null, "Your profile was saved");
    }

    private Reply editPhoto(Req r) {
        if (r.files.isEmpty()) throw Http.fail("No image was sent");
        Member m = r.me();
        m.img = s.saveImage(r.files.get(0));
        m.lastUpdate = Http.now();
        return Reply.ok(m.img, "Your photo was saved");
    }

    private Reply memberProfile(Req r) {
        Member m = s.members.get(r.i("IdMember", -1));
        if (m == null) throw Http.fail("Member not found");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("Id", m.id);
        d.put("FullName", m.fullName);
        d.put("Img", m.img);
        d.put("About", m.about);
        d.put("Email", m.email);
        d.put("Mobile", m.mobile);
        d.put("IdCountrieCities", String.valueOf(m.cityId));
        d.put("IdCountrieCitiesText", s.cityName(m.cityId));
        d.put("IdPlansText", "Free");
        d.put("Rating", m.rating());
        d.put("TypeMember", m.typeMember);
        d.put("TypeMemberText", m.typeMember == 5 ? "Company" : "Person");
        d.put("cdate", m.cdate);
        d.put("IsReceivedFromMylocation", m.pickup);
        d.put("IsServiceDelivery", m.delivery);
        d.put("IsServiceShipping", m.shipping);
        d.put("gender", m.gender == null ? null : Boolean.valueOf(m.gender));
        List<Object> list = new ArrayList<>();
        for (Store.Product p : s.products.values()) {
            if (p.ownerId == m.id && p.active) list.add(s.productItem(p, r.member, ""));
        }
        java.util.Collections.reverse(list);
        d.put("ListProducts", list);
        return Reply.ok(d);
    }

    private Reply checkChat(Req r) {
        Member other = s.members.get(r.i("IdMember", -1));
        if (other == null) return Reply.ok(false, "Member not found");
        if (other == r.me()) return Reply.ok(false, "You cannot chat with yourself");
        return Reply.ok(true);
    }

    private Reply interests(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.list("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("IsActive").getAsBoolean()) continue;
            Map<String, Object> m = category(c);
            m.put("IsInterests", r.me().interests.contains(c.get("Id").getAsInt()));
            out.add(m);
        }
        return Reply.ok(out);
    }

    private Reply setInterests(Req r) {
        JsonArray ids = parseArray(r.s("listObjJson"));
        Member m = r.me();
        m.interests.clear();
        for (JsonElement e : ids) if (s.category(e.getAsInt()) != null) m.interests.add(e.getAsInt());
        return Reply.ok(null, "Your interests were saved");
    }

    static JsonArray parseArray(String json) {
        try {
            JsonElement e = new JsonParser().parse(json.isEmpty() ? "[]" : json);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException ex) {
            throw Http.fail("Malformed list: " + json);
        }
    }

    // ---- notifications and reports ----

    private Reply notifications(Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.Notice n : s.notices.values()) {
            if (n.memberId != r.me().id) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Id", n.id);
            m.put("Icon", "");
            m.put("Note", n.note);
            m.put("Color", n.color);
            m.put("cdate", n.cdate);
            m.put("IsView", n.viewed);
            m.put("LinkTableName", n.table);
            m.put("LinkValue", n.value);
            out.add(0, m);
            n.viewed = true;
        }
        return Reply.ok(out);
    }

    private Reply deleteNotification(Req r) {
        Store.Notice n = s.notices.get(r.i("IdItem", -1));
        if (n == null || n.memberId != r.me().id) throw Http.fail("Notification not found");
        s.notices.remove(n.id);
        return Reply.ok(null, "Notification deleted");
    }

    private Reply addNotification(Req r) {
        Member to = s.members.get(r.i("IdMember", -1));
        if (to == null) throw Http.fail("Member not found");
        String title = r.s("Title"), body = r.s("Body");
        String note = title.isEmpty() ? body : body.isEmpty() ? title : title + ": " + body;
        s.notify(to.id, note, "", r.s("LinkTableName"), r.s("LinkValue"));
        return Reply.ok(null, "Sent");
    }

    private Reply report(Req r) {
        Map<String, Object> rep = new LinkedHashMap<>(r.form);
        rep.put("path", r.path);
        rep.put("IdReporter", r.member == null ? 0 : r.member.id);
        rep.put("cdate", Http.now());
        s.reports.add(rep);
        return Reply.ok(null, "Thank you, your report was sent");
    }
}
