/*
 * Sends form-encoded POSTs to the replacement server at the base URL that Device.useServer gives,
 * and parses each reply as a JSON object. Constructing a Server registers a new device and keeps
 * its app id and token; newMember then registers and validates an account and keeps its member id
 * and token, so every later call carries both pairs as headers. ofApp builds such a Server and
 * then swaps in the credentials the app itself stored, so calls act as the app's device and user.
 * One counter shared by all instances keeps device ids and user names distinct.
 */
package com.ns.rentt;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/** Plain HTTP calls to the replacement server, to set up fresh accounts and to read what it holds. */
public final class Server {
    /**
     * Every incrementAndGet yields a new number across constructors and newMember, e.g. 1001 for
     * the first device id "test-1001", then 1002 for "user1002".
     */
    private static final AtomicInteger next = new AtomicInteger(1000);
    /**
     * Member fields start empty, not null, so member headers are sent empty until newMember fills
     * them.
     */
    String appId, appToken, memberId = "", memberToken = "";

    /** A device of its own, registered with the server. */
    public Server() {
        // appId is still null here, so this first call goes out without auth headers.
        JsonObject data = call("Account/RegisterApplication", null, "SystemType", "1", "UUId", "test-" + next.incrementAndGet(),
                "VersionCodeApp", "13", "DeviceName", "test", "FcmToken", "t").getAsJsonObject("Data");
        appId = data.get("AuthIdApp").getAsString();
        appToken = data.get("AuthTokenApp").getAsString();
    }

    /** The app's own device and member, as stored in its preferences. */
    public static Server ofApp() {
        // Registers a device of its own first; its credentials are then replaced by the app's.
        Server s = new Server();
        s.appId = unnamed.PrefsHelper.getAppData().a();
        s.appToken = unnamed.PrefsHelper.getAppData().b();
        // Without a stored user the member headers stay empty.
        s.memberId = unnamed.PrefsHelper.getUser() == null ? "" : unnamed.PrefsHelper.getUser().getMemberId();
        s.memberToken = unnamed.PrefsHelper.getUser() == null ? "" : unnamed.PrefsHelper.getUser().getAuthToken();
        return s;
    }

    /** A new, activated account; returns {user name, password, local mobile number}. */
    public String[] newMember() {
        int n = next.incrementAndGet();
        // The counter is padded to eight digits after a leading 5, e.g. n = 1002 gives
        // "500001002".
        String user = "user" + n, mobile = "5" + String.format("%08d", n);
        // The password travels as a request header, not as a form field.
        JsonObject reg = call("Account/RegisterUser", "123456", "Username", user, "FullName", user,
                "Mobile", "00966" + mobile, "Email", "", "FcmToken", "t");
        // The code the server returns in ResultTextDev is sent straight back under the
        // registration's Number, which activates the account.
        JsonObject auth = call("Account/ValidationCodeRegister", null, "Id", reg.get("Number").getAsString(),
                "ValidationCode", reg.get("ResultTextDev").getAsString()).getAsJsonObject("Data");
        memberId = auth.get("AuthIdMember").getAsString();
        memberToken = auth.get("AuthTokenMember").getAsString();
        return new String[]{user, "123456", mobile};
    }

    /** POSTs a form to /api/<path> with this device's (and member's) headers; returns the reply envelope. */
    public JsonObject call(String path, String password, String... form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Device.useServer() + "api/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            if (appId != null) {
                c.setRequestProperty("AuthIdApp", appId);
                c.setRequestProperty("AuthTokenApp", appToken);
                c.setRequestProperty("AuthIdMember", memberId);
                c.setRequestProperty("AuthTokenMember", memberToken);
            }
            if (password != null) c.setRequestProperty("Password", password);
            StringBuilder body = new StringBuilder();
            // form holds name and value pairs in turn; only values are URL-encoded, e.g. {"Id",
            // "7", "Code", "1 2"} gives "Id=7&Code=1+2". An odd count throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws on an error status, which ends up as the UncheckedIOException
            // below.
            try (InputStream in = c.getInputStream()) {
                // A reply that is not a JSON object makes getAsJsonObject throw
                // IllegalStateException.
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
