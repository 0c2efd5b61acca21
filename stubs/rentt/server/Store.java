// Stand-in replacement for the app's backend server, written from the app's calls (see
// /work/shared/api.md). This file: the in-memory store (installations, members, products, wanted
// requests, orders, notices, images), the seed loader and the JSON views shared by the handlers.
package rentt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Keeps all server state in memory: the constructor reads a JSON seed from the path in the
 * rentt.seed property (default SEED_FILE), else from the class-path resource, then builds members
 * first, then products and wanted requests, which look up owners and commenters by username and
 * throw IllegalStateException if one is missing. Members, products, wanted requests, notices and
 * uploaded image names share one id counter, while orderId() numbers checkouts from a second.
 * Reference data stays as raw seed JSON and is searched on each lookup. Seed image paths become
 * https URLs and get a 96x96 single-colour PNG drawn on first use. Nothing here locks; StubServer
 * synchronizes on the instance.
 */
final class Store {
    static final String SEED_FILE = "stubs/rentt/server/seed.json";
    static final String SEED_RESOURCE = "/rentt/server/seed.json";

    static final class App {
        int id;
        String token, uuid, fcm;
    }

    static final class Member {
        int id, cityId, typeMember = 1, status = 1;
        String username, mobile, email = "", password = "", fullName, img = "", about = "", gps = "";
        String gender; // "true" = male, "false", or null
        String token = "", fcm = "", socialId, socialType, cdate, lastUpdate;
        boolean verified, pickup = true, shipping, delivery;
        String code, newMobile; // pending validation code (register, reset, mobile change)
        final Set<Integer> favourites = new LinkedHashSet<>(), interests = new LinkedHashSet<>();
        final List<Integer> ratings = new ArrayList<>();

        double rating() {
            return ratings.stream().mapToInt(Integer::intValue).average().orElse(0);
        }
    }

    static final class Comment {
        int memberId, rating;
        String text, cdate;
    }

    static final class Product {
        int id, ownerId, categoryId, cityId, typeRent = 2, minBooking = 1, quantity = 1, rentRange, requiredId;
        int price, insurance, countView;
        int[] tiers = new int[7];
        String name, description = "", gps = "", cdate, lastUpdate;
        boolean active = true;
        List<String> images = new ArrayList<>();
        List<Integer> features = new ArrayList<>();
        List<String> otherFeatures = new ArrayList<>();
        final Set<Integer> offDays = new TreeSet<>(); // yyyyMMdd
        final List<Comment> comments = new ArrayList<>();

        String img() {
            return images.isEmpty() ? "" : images.get(0);
        }

        double rating() {
            return comments.stream().mapToInt(c -> c.rating).average().orElse(0);
        }
    }

    static final class Wanted {
        int id, ownerId, categoryId, cityId;
        String name, description = "", img = "", cdate, lastUpdate;
        boolean active = true;
    }

    /** One order line; lines of one checkout share orderId. */
    static final class Order {
        int id, orderId, productId, buyerId, sellerId, count, delivery, periods, cityId, payment = 1;
        int status = 1, ratingCustomer, ratingProduct, ratingSeller;
        long start, end;
        double price, insurance, deliveryPrice;
        String fullName = "", mobile = "", note = "", gps = "", noteStatus = "", comment, cdate;
        boolean allowEdit = true, buyerRated, sellerRated;

        double total() {
            return price + insurance + deliveryPrice;
        }
    }

    static final class Notice {
        int id, memberId;
        String note, color, cdate, table, value;
        boolean viewed;
    }

    static final class Image {
        final byte[] data;
        final String type;

        Image(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    final String base; // "http://127.0.0.1:PORT" (no trailing slash)
    final String imageBase; // "https://127.0.0.1:TLSPORT", where images are served
    final JsonObject seed;
    final SecureRandom random = new SecureRandom();
    final Map<Integer, App> apps = new LinkedHashMap<>();
    final Map<Integer, Member> members = new LinkedHashMap<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<Integer, Wanted> wanted = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Notice> notices = new LinkedHashMap<>();
    final Map<String, Image> images = new LinkedHashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>(), adRequests = new ArrayList<>();
    private int nextId = 1, nextOrder = 1;

    Store(String base, String imageBase) throws IOException {
        this.base = base;
        this.imageBase = imageBase;
        this.seed = loadSeed();
        for (JsonElement e : seed.getAsJsonArray("members")) seedMember(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("products")) seedProduct(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("wanted")) {
            JsonObject o = e.getAsJsonObject();
            Wanted w = new Wanted();
            w.id = id();
            w.ownerId = byUsername(str(o, "Owner")).id;
            w.name = str(o, "Name");
            w.description = str(o, "Description");
            w.img = url(str(o, "Img"));
            w.categoryId = o.get("IdCategory").getAsInt();
            w.cityId = o.get("IdCountrieCities").getAsInt();
            w.cdate = w.lastUpdate = Http.now();
            wanted.put(w.id, w);
        }
    }

    /** The seed file from the working directory (stubs/rentt/server/seed.json), else the class path. */
    private static JsonObject loadSeed() throws IOException {
        Path file = Paths.get(System.getProperty("rentt.seed", SEED_FILE));
        if (Files.exists(file)) {
            return new JsonParser().parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        try (InputStream in = Store.class.getResourceAsStream(SEED_RESOURCE)) {
            if (in == null) throw new IOException("seed not found: " + file.toAbsolutePath() + " nor " + SEED_RESOURCE);
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void seedMember(JsonObject o) {
        Member m = new Member();
        m.id = id();
        m.username = str(o, "Username");
        m.password = str(o, "Password");
        m.mobile = str(o, "Mobile");
        m.email = str(o, "Email");
        m.fullName = str(o, "FullName");
        m.about = str(o, "About");
        m.img = url(str(o, "Img"));
        m.gps = str(o, "GPS");
        m.cityId = o.get("IdCountrieCities").getAsInt();
        m.typeMember = o.get("TypeMember").getAsInt();
        m.status = o.get("Status").getAsInt();
        m.verified = true;
        m.pickup = o.get("IsReceivedFromMylocation").getAsBoolean();
        m.shipping = o.get("IsServiceShipping").getAsBoolean();
        m.delivery = o.get("IsServiceDelivery").getAsBoolean();
        m.cdate = m.lastUpdate = Http.now();
        members.put(m.id, m);
    }

    private void seedProduct(JsonObject o) {
        Product p = new Product();
        p.id = id();
        p.ownerId = byUsername(str(o, "Owner")).id;
        p.name = str(o, "Name");
        p.description = str(o, "Description");
        p.price = o.get("Price").getAsInt();
        p.insurance = o.get("PriceInsurance").getAsInt();
        p.categoryId = o.get("IdCategory").getAsInt();
        p.cityId = o.get("IdCountrieCities").getAsInt();
        p.typeRent = o.get("TypeRent").getAsInt();
        p.minBooking = o.get("MinBooking").getAsInt();
        p.quantity = o.get("Quantity").getAsInt();
        p.countView = o.get("CountView").getAsInt();
        p.gps = str(o, "GPS");
        for (JsonElement f : o.getAsJsonArray("Features")) p.features.add(f.getAsInt());
        for (JsonElement f : o.getAsJsonArray("OtherFeatures")) p.otherFeatures.add(f.getAsString());
        for (JsonElement f : o.getAsJsonArray("Images")) p.images.add(url(f.getAsString()));
        if (o.has("Prices")) for (int i = 0; i < 7; i++) p.tiers[i] = o.getAsJsonArray("Prices").get(i).getAsInt();
        for (JsonElement e : o.getAsJsonArray("Comments")) {
            JsonObject c = e.getAsJsonObject();
            Comment cm = new Comment();
            cm.memberId = byUsername(str(c, "Member")).id;
            cm.rating = c.get("Rating").getAsInt();
            cm.text = str(c, "Comment");
            cm.cdate = Http.now();
            p.comments.add(cm);
        }
        p.cdate = p.lastUpdate = Http.now();
        products.put(p.id, p);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    int id() {
        return nextId++;
    }

    int orderId() {
        return nextOrder++;
    }

    String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    String code() {
        return String.format("%04d", random.nextInt(10000));
    }

    // ---- lookups ----

    App app(String id, String token) {
        App a = apps.get(Http.toInt(id, -1));
        return a != null && a.token.equals(token) ? a : null;
    }

    Member member(String id, String token) {
        Member m = members.get(Http.toInt(id, -1));
        return m != null && !m.token.isEmpty() && m.token.equals(token) ? m : null;
    }

    Member byUsername(String name) {
        for (Member m : members.values()) if (m.username.equalsIgnoreCase(name)) return m;
        throw new IllegalStateException("seed: unknown member " + name);
    }

    /** Username or mobile as typed; a local number also matches the stored "00"+cc+number. */
    Member findLogin(String typed) {
        String t = typed.trim();
        String digits = t.replaceFirst("^\\+", "00").replaceFirst("^0+", "");
        for (Member m : members.values()) {
            if (m.username.equalsIgnoreCase(t) || m.mobile.equals(t)) return m;
        }
        if (digits.length() >= 7 && digits.matches("\\d+")) {
            for (Member m : members.values()) if (m.mobile.endsWith(digits)) return m;
        }
        return null;
    }

    Member byMobile(String mobile) {
        for (Member m : members.values()) if (m.mobile.equals(mobile.trim())) return m;
        return findLogin(mobile);
    }

    Product product(int id) {
        Product p = products.get(id);
        if (p == null) throw Http.fail("Product not found");
        return p;
    }

    /** The product, which must belong to the member. */
    Product ownProduct(int id, Member m) {
        Product p = product(id);
        if (p.ownerId != m.id) throw Http.fail("This product is not yours");
        return p;
    }

    Order order(int id) {
        Order o = orders.get(id);
        if (o == null) throw Http.fail("Order not found");
        return o;
    }

    void notify(int memberId, String note, String color, String table, String value) {
        Notice n = new Notice();
        n.id = id();
        n.memberId = memberId;
        n.note = note;
        n.color = color;
        n.table = table;
        n.value = value;
        n.cdate = Http.now();
        notices.put(n.id, n);
    }

    // ---- reference data from the seed ----

    JsonArray list(String key) {
        return seed.getAsJsonArray(key);
    }

    JsonObject find(String listKey, int id) {
        for (JsonElement e : list(listKey)) {
            if (e.getAsJsonObject().get("Id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject category(int id) {
        return find("categories", id);
    }

    JsonObject city(int id) {
        for (JsonElement c : list("countries")) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("Cities")) {
                if (e.getAsJsonObject().get("Id").getAsInt() == id) return e.getAsJsonObject();
            }
        }
        return null;
    }

    String cityName(int id) {
        JsonObject c = city(id);
        return c == null ? "" : str(c, "Name");
    }

    String rentText(int typeRent) {
        JsonObject t = find("rentTypes", typeRent);
        return t == null ? "" : str(t, "Name");
    }

    long rentUnitMs(int typeRent) {
        JsonObject t = find("rentTypes", typeRent);
        return (t == null ? 24 : t.get("Hours").getAsLong()) * 3600_000L;
    }

    String deliveryName(int id) {
        JsonObject d = find("deliveryMethods", id);
        return d == null ? "" : str(d, "Name");
    }

    double deliveryPrice(int id) {
        JsonObject d = find("deliveryMethods", id);
        return d == null ? 0 : d.get("Price").getAsDouble();
    }

    int sitePercentage() {
        return seed.get("sitePercentage").getAsInt();
    }

    // ---- images ----

    /** Absolute URL for a seed path like "/images/x.png" (seed images are drawn on first use). */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path == null ? "" : path;
        if (path.startsWith("/images/")) {
            String name = path.substring(8).toLowerCase();
            if (!images.containsKey(name)) images.put(name, new Image(drawPng(name), "image/png"));
            return imageBase + "/images/" + name;
        }
        return base + (path.startsWith("/") ? path : "/" + path);
    }

    /** Stores an uploaded file and returns its absolute (lower-case) URL. */
    String saveImage(Http.Part part) {
        String ext = "jpg";
        int dot = part.filename.lastIndexOf('.');
        if (dot >= 0) ext = part.filename.substring(dot + 1).toLowerCase().replaceAll("[^a-z0-9]", "");
        if (ext.isEmpty() || ext.length() > 5) ext = "jpg";
        String type = ext.equals("png") ? "image/png" : ext.equals("gif") ? "image/gif"
                : ext.equals("webp") ? "image/webp" : "image/jpeg";
        String name = "up" + id() + "." + ext;
        images.put(name, new Image(part.data, type));
        return imageBase + "/images/" + name;
    }

    private static byte[] drawPng(String name) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- views (JSON maps with the app's key names) ----

    boolean isFavourite(Product p, Member viewer) {
        return viewer != null && viewer.favourites.contains(p.id);
    }

    /** Free quantity of a product over [start, end): quantity minus overlapping live bookings. */
    int freeQuantity(Product p, long start, long end, int ignoreOrder) {
        int used = 0;
        for (Order o : orders.values()) {
            if (o.productId == p.id && o.id != ignoreOrder && o.status >= 1 && o.status <= 2
                    && o.start < end && start < o.end) used += o.count;
        }
        return p.quantity - used;
    }

    boolean offBetween(Product p, long start, long end) {
        if (p.offDays.isEmpty()) return false;
        int from = Http.dayOf(start), to = Http.dayOf(Math.max(start, end - 1));
        for (int d : p.offDays) if (d >= from && d <= to) return true;
        return false;
    }

    static double distanceKm(String gpsA, String gpsB) {
        double[] a = latLng(gpsA), b = latLng(gpsB);
        if (a == null || b == null) return -1;
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(12742 * Math.asin(Math.sqrt(h)) * 10) / 10.0;
    }

    static double[] latLng(String gps) {
        if (gps == null) return null;
        String[] p = gps.split("\\|");
        try {
            return p.length == 2 ? new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A product list item: the union of the keys of Product5, Product2, ProductSummary,
     * RentalProduct and the member-profile listing.
     */
    Map<String, Object> productItem(Product p, Member viewer, String fromGps) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", p.id);
        m.put("Name", p.name);
        m.put("Img", p.img());
        m.put("Price", p.price);
        m.put("PriceInsurance", p.insurance);
        m.put("MinBooking", p.minBooking);
        m.put("Quantity", p.quantity);
        m.put("GPS", p.gps.isEmpty() ? null : p.gps);
        m.put("IdCategory", p.categoryId);
        m.put("IdCountrieCities", String.valueOf(p.cityId));
        m.put("Status", 1);
        m.put("StatusText", p.active ? "Available" : "Inactive");
        m.put("StatusColor", p.active ? "#2E7D32" : "#9E9E9E");
        m.put("IsActive", p.active);
        m.put("IsFavorite", isFavourite(p, viewer));
        m.put("IsTemporary", !p.offDays.isEmpty());
        m.put("Rating", p.rating());
        m.put("CountView", p.countView);
        double dist = distanceKm(fromGps, p.gps);
        m.put("Distance", dist < 0 ? 0.0 : dist);
        m.put("TypeRent", p.typeRent);
        m.put("TypeRentText", rentText(p.typeRent));
        m.put("LastUpdate", p.lastUpdate);
        return m;
    }

    /** A wanted request as Product2 (my products, #24) plus ClassifiedItem keys. */
    Map<String, Object> wantedItem(Wanted w) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", w.id);
        m.put("IdMember", w.ownerId);
        m.put("Name", w.name);
        m.put("Description", w.description);
        m.put("Img", w.img);
        m.put("IdCategory", w.categoryId);
        JsonObject c = category(w.categoryId);
        m.put("IdCategoryText", c == null ? "" : str(c, "Name"));
        m.put("IdCountrieCities", String.valueOf(w.cityId));
        m.put("IdCountrieCitiesText", cityName(w.cityId));
        m.put("Price", 0);
        m.put("PriceInsurance", 0);
        m.put("Status", 1);
        m.put("StatusText", w.active ? "Open" : "Closed");
        m.put("IsActive", w.active);
        m.put("IsFavorite", false);
        m.put("Rating", 0);
        m.put("cdate", w.cdate);
        m.put("LastUpdate", w.lastUpdate);
        return m;
    }

    String memberName(int id) {
        Member m = members.get(id);
        return m == null ? "" : m.fullName;
    }

    static String statusText(int status) {
        switch (status) {
            case 0: return "Cancelled";
            case 1: return "Pending";
            case 2: return "Confirmed";
            default: return "Returned";
        }
    }

    static String statusColor(int status) {
        switch (status) {
            case 0: return "#C62828";
            case 1: return "#F9A825";
            case 2: return "#2E7D32";
            default: return "#1565C0";
        }
    }

    /** RentalOrderItem keys; the caller is the buyer or the seller. */
    Map<String, Object> orderItem(Order o, Member caller) {
        Product p = products.get(o.productId);
        boolean sales = caller.id == o.sellerId;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", o.id);
        m.put("IdOrder", o.orderId);
        m.put("IdProduct", o.productId);
        m.put("ProductName", p == null ? "" : p.name);
        m.put("ProductImg", p == null ? "" : p.img());
        m.put("ProductRating", p == null ? 0.0 : p.rating());
        m.put("FromDateTime", Http.date(o.start));
        m.put("ToDateTime", Http.date(o.end));
        m.put("cdate", o.cdate);
        m.put("PeriodRent", o.periods);
        m.put("TypeRent", p == null ? "" : rentText(p.typeRent));
        m.put("Count", o.count);
        m.put("PriceTotal", o.total());
        m.put("DeliveryMethods", o.delivery);
        m.put("DeliveryMethodsText", deliveryName(o.delivery));
        m.put("Status", o.status);
        m.put("Status2", o.status == 1 ? 3 : o.status == 2 ? 4 : o.status == 0 ? 0 : 5);
        m.put("StatusText", statusText(o.status));
        m.put("StatusColor", statusColor(o.status));
        m.put("TypeUserStatus", sales ? 2 : 1);
        return m;
    }
}
