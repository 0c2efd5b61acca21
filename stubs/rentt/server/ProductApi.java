// Stand-in replacement for the app's backend server, written from the app's calls (see
// /work/shared/api.md). This file: products and wanted requests - browsing, search and filters,
// home groups, slider, details, the owner's add/edit/activate/off-days/ads, image upload, favourites.
package rentt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import rentt.server.Http.Reply;
import rentt.server.Http.Req;
import rentt.server.Store.Member;
import rentt.server.Store.Product;
import rentt.server.Store.Wanted;

final class ProductApi {
    private static final long DAY_MS = 24 * 3600_000L;
    /** The home group type of wanted requests (CategoryListAdapter shows it as their own row). */
    static final int WANTED_GROUP = 4;
    private final Store s;

    ProductApi(Store s) {
        this.s = s;
    }

    void register(StubServer srv) {
        srv.app("/api/Public/getSlider", this::slider);
        srv.app("/api/Public/getProductsPage", this::productsPage);
        srv.app("/api/Public/getProductsRequiredPage", this::wantedPage);
        srv.app("/api/Public/getProductsHomeOnly", r -> Reply.ok(groups(r, -1)));
        srv.app("/api/Public/getProductsHomeOnlyByCategory", r -> Reply.ok(groups(r, r.i("IdCategory", -1))));
        srv.app("/api/Public/getProductDetails", this::details);
        srv.app("/api/Public/getProductRequiredDetails", this::wantedDetails);
        srv.app("/api/Public/getProductsRelated", this::related);
        srv.member("/api/PublicMember/UploadImages", this::upload);
        srv.member("/api/PublicMember/AddProducts", this::addProduct);
        srv.member("/api/PublicMember/EditProducts", this::editProduct);
        srv.member("/api/PublicMember/getFeatureseProducts", this::features);
        srv.member("/api/PublicMember/getMyProducts", this::myProductsOnly);
        srv.member("/api/PublicMember/getMyProductsAndProductsRequired", this::myProducts);
        srv.member("/api/PublicMember/ChangeActionMyProduct", this::setActive);
        srv.member("/api/PublicMember/AddProductOff", this::setOffDays);
        srv.member("/api/PublicMember/getProductOffDate", this::offDays);
        srv.member("/api/PublicMember/getRequestAdsProductType", r -> Reply.ok(adPackages()));
        srv.member("/api/PublicMember/AdvertisingCreate", this::advertise);
        srv.member("/api/PublicMember/AddProductsRequired", this::addWanted);
        srv.member("/api/PublicMember/deleteProductsRequired", this::deleteWanted);
        srv.member("/api/PublicMember/AddDeleteFavorite", this::toggleFavourite);
        srv.member("/api/PublicMember/getMyProductsFavorite", this::favourites);
    }

    // ---- browsing ----

    private Reply productsPage(Req r) {
        List<Product> found = s.products.values().stream().filter(searchFilter(r)).collect(Collectors.toList());
        int order = r.i("OrderBy", -1);
        Comparator<Product> cmp = order == 2 ? Comparator.comparingInt(p -> p.price)
                : order == 3 ? Comparator.comparingInt((Product p) -> p.price).reversed()
                : order == 4 ? Comparator.comparingInt(p -> p.id)
                : Comparator.comparingInt((Product p) -> p.id).reversed();
        found.sort(cmp);
        String gps = r.s("GPS");
        return page(r, found.stream().map(p -> (Object) s.productItem(p, r.member, gps)).collect(Collectors.toList()));
    }

    /** Every filter of the search form (api.md 3.5); empty, "0" and "-1" values mean "any". */
    private Predicate<Product> searchFilter(Req r) {
        int cat = r.i("IdCategory", -1), city = r.i("IdCountrieCities", -1), qty = r.i("Quantity", 0);
        int fromPrice = r.i("FromPrice", -1), toPrice = r.i("ToPrice", -1);
        String text = r.s("Name").trim().toLowerCase();
        long from = Http.parseTime(r.s("FromDate")), to = Http.parseTime(r.s("ToDate"));
        long end = to > from ? to : from + DAY_MS;
        double radius = r.d("FarFromMe", 0);
        String gps = r.s("GPS");
        return p -> p.active
                && (cat <= 0 || p.categoryId == cat)
                && (city <= 0 || p.cityId == city)
                && (fromPrice < 0 || p.price >= fromPrice)
                && (toPrice <= 0 || p.price <= toPrice)
                && (qty <= 0 || p.quantity >= qty)
                && (text.isEmpty() || p.name.toLowerCase().contains(text) || p.description.toLowerCase().contains(text))
                && (from <= 0 || (!s.offBetween(p, from, end) && s.freeQuantity(p, from, end, -1) >= Math.max(1, qty)))
                && (radius <= 0 || Store.latLng(gps) == null
                    || (Store.distanceKm(gps, p.gps) >= 0 && Store.distanceKm(gps, p.gps) <= radius));
    }

    /** One page of a list: Page (1-based) and CountItem; Number = total pages. */
    private static Reply page(Req r, List<Object> all) {
        int size = Math.max(1, r.i("CountItem", 20)), pageNo = Math.max(1, r.i("Page", 1));
        int pages = (all.size() + size - 1) / size;
        List<Object> slice = new ArrayList<>(all.subList(Math.min(all.size(), (pageNo - 1) * size),
                Math.min(all.size(), pageNo * size)));
        return Reply.ok(slice, all.isEmpty() ? "No results found" : "").number(Math.max(1, pages));
    }

    private Reply wantedPage(Req r) {
        int cat = r.i("IdCategory", -1), city = r.i("IdCountrieCities", -1);
        String text = r.s("Name").trim().toLowerCase();
        List<Object> out = new ArrayList<>();
        List<Wanted> list = new ArrayList<>(s.wanted.values());
        java.util.Collections.reverse(list);
        for (Wanted w : list) {
            if (w.active && (cat <= 0 || w.categoryId == cat) && (city <= 0 || w.cityId == city)
                    && (text.isEmpty() || w.name.toLowerCase().contains(text) || w.description.toLowerCase().contains(text))) {
                out.add(s.wantedItem(w));
            }
        }
        return page(r, out);
    }

    /**
     * Home groups: featured (active home ads), newest and most viewed; inside one category if given.
     * Then the open wanted requests, newest first, as their own group (type WANTED_GROUP).
     */
    private List<Object> groups(Req r, int category) {
        List<Product> pool = s.products.values().stream()
                .filter(p -> p.active && (category <= 0 || p.categoryId == category)).collect(Collectors.toList());
        List<Product> featured = pool.stream().filter(p -> adActive(p, "home")).collect(Collectors.toList());
        List<Product> newest = new ArrayList<>(pool);
        newest.sort(Comparator.comparingInt((Product p) -> p.id).reversed());
        List<Product> viewed = new ArrayList<>(pool);
        viewed.sort(Comparator.comparingInt((Product p) -> p.countView).reversed());
        List<Object> out = new ArrayList<>();
        out.add(group(1, "Featured", featured, r.member));
        out.add(group(2, "Newest", newest, r.member));
        out.add(group(3, "Most viewed", viewed, r.member));
        List<Object> wanted = new ArrayList<>();
        for (Wanted w : s.wanted.values()) {
            if (!w.active || (category > 0 && w.categoryId != category)) continue;
            Map<String, Object> m = s.wantedItem(w);
            m.put("IdProduct", w.id);
            wanted.add(0, m);
        }
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("Id", WANTED_GROUP);
        g.put("Title", "Wanted requests");
        g.put("type", WANTED_GROUP);
        g.put("ListProducts", wanted.subList(0, Math.min(10, wanted.size())));
        out.add(g);
        return out;
    }

    private Map<String, Object> group(int type, String title, List<Product> list, Member viewer) {
        List<Object> items = new ArrayList<>();
        for (Product p : list.subList(0, Math.min(10, list.size()))) {
            Map<String, Object> m = s.productItem(p, viewer, "");
            m.put("IdProduct", p.id);
            m.put("TypeAction", 0);
            items.add(m);
        }
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("Id", type);
        g.put("Title", title);
        g.put("type", type);
        g.put("ListProducts", items);
        return g;
    }

    private boolean adActive(Product p, String place) {
        int today = Http.dayOf(System.currentTimeMillis());
        for (Map<String, Object> ad : s.adRequests) {
            if ((int) ad.get("IdProduct") == p.id && place.equals(ad.get("Place"))
                    && (int) ad.get("StartDay") <= today && today <= (int) ad.get("EndDay")) return true;
        }
        return false;
    }

    private Reply slider(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.list("slider")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.addProperty("ImageURL", s.url(Store.str(b, "ImageURL")));
            if (Store.str(b, "Description").startsWith("/")) b.addProperty("Description", s.url(Store.str(b, "Description")));
            out.add(b);
        }
        for (Product p : s.products.values()) {
            if (!p.active || !adActive(p, "slider")) continue;
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("Id", 1000 + p.id);
            b.put("Title", p.name);
            b.put("TitleEn", p.name);
            b.put("Description", p.description);
            b.put("ImageURL", p.img());
            b.put("LinkTableName", "Products");
            b.put("Link", String.valueOf(p.id));
            b.put("IdProduct", p.id);
            b.put("IsPublished", true);
            b.put("LastUpdate", p.lastUpdate);
            out.add(b);
        }
        return Reply.ok(out);
    }

    private Reply details(Req r) {
        Product p = s.product(r.i("IdItem", -1));
        if (!p.active && (r.member == null || r.member.id != p.ownerId)) throw Http.fail("This product is not available");
        if (r.member == null || r.member.id != p.ownerId) p.countView++;
        Member owner = s.members.get(p.ownerId);
        Map<String, Object> d = s.productItem(p, r.member, r.s("GPS"));
        d.put("Description", p.description);
        for (int i = 0; i < 7; i++) d.put("Price" + (i + 1), p.tiers[i]);
        JsonObject cat = s.category(p.categoryId);
        d.put("NameCategory", cat == null ? "" : Store.str(cat, "Name"));
        d.put("NameEnCategory", cat == null ? "" : Store.str(cat, "NameEn"));
        JsonObject city = s.city(p.cityId);
        d.put("NameCity", city == null ? "" : Store.str(city, "Name"));
        d.put("NameEnCity", city == null ? "" : Store.str(city, "NameEn"));
        d.put("IdMember", p.ownerId);
        d.put("FullNameMember", owner.fullName);
        d.put("ImgMember", owner.img);
        d.put("RentRange", p.rentRange);
        d.put("OtherFeatures", String.join(", ", p.otherFeatures));
        d.put("IconOtherFeatures", "");
        d.put("listImage", new ArrayList<>(p.images));
        List<Object> feats = new ArrayList<>();
        for (int fid : p.features) {
            JsonObject f = feature(p.categoryId, fid);
            if (f == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Id", fid);
            m.put("IdFeatures", fid);
            m.put("IdProducts", p.id);
            m.put("NameFeatures", Store.str(f, "Name"));
            m.put("NameEnFeatures", Store.str(f, "NameEn"));
            m.put("IconFeatures", "");
            feats.add(m);
        }
        d.put("listFeatures", feats);
        d.put("listOtherFeatures", new ArrayList<>(p.otherFeatures));
        List<Object> comments = new ArrayList<>();
        for (Store.Comment c : p.comments) {
            Member by = s.members.get(c.memberId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Comment", c.text);
            m.put("FullNameMember", by == null ? "" : by.fullName);
            m.put("ImgMember", by == null ? "" : by.img);
            m.put("IdMember", c.memberId);
            m.put("IdProduct", p.id);
            m.put("Rating", (double) c.rating);
            m.put("cdate", c.cdate);
            comments.add(m);
        }
        d.put("listComments", comments);
        List<Object> methods = new ArrayList<>();
        boolean[] enabled = {owner.pickup, owner.shipping, owner.delivery};
        for (int i = 0; i < 3; i++) {
            if (!enabled[i]) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Id", i + 1);
            m.put("Name", s.deliveryName(i + 1));
            m.put("isActive", true);
            methods.add(m);
        }
        d.put("listDeliveryMethod", methods);
        return Reply.ok(d);
    }

    private JsonObject feature(int categoryId, int featureId) {
        JsonObject cat = s.category(categoryId);
        if (cat == null) return null;
        for (JsonElement e : cat.getAsJsonArray("Features")) {
            if (e.getAsJsonObject().get("Id").getAsInt() == featureId) return e.getAsJsonObject();
        }
        return null;
    }

    private Reply wantedDetails(Req r) {
        Wanted w = s.wanted.get(r.i("IdItem", -1));
        if (w == null) throw Http.fail("Request not found");
        Map<String, Object> d = s.wantedItem(w);
        d.put("IdCountrieCities", w.cityId); // ClassifiedItem declares it int
        return Reply.ok(d);
    }

    private Reply related(Req r) {
        Product p = s.product(r.i("IdItem", -1));
        int max = Math.max(1, r.i("CountItem", 10));
        List<Object> out = new ArrayList<>();
        for (Product o : s.products.values()) {
            if (o.id != p.id && o.active && o.categoryId == p.categoryId && out.size() < max) {
                out.add(s.productItem(o, r.member, ""));
            }
        }
        return Reply.ok(out);
    }

    // ---- owner side ----

    private Reply upload(Req r) {
        if (r.files.isEmpty()) throw Http.fail("No image was sent");
        List<String> urls = new ArrayList<>();
        for (Http.Part part : r.files) urls.add(s.saveImage(part));
        return Reply.ok(urls, "Uploaded");
    }

    private Reply addProduct(Req r) {
        Member m = r.me();
        if (r.s("Img").isEmpty()) throw Http.fail("Add a main image");
        Product p = new Product();
        p.id = s.id();
        p.ownerId = m.id;
        p.cdate = Http.now();
        p.requiredId = r.i("IdProductsRequired", 0);
        fill(p, r);
        p.images.add(r.s("Img"));
        for (JsonElement e : AccountApi.parseArray(r.s("ListImgJson"))) p.images.add(e.getAsString());
        s.products.put(p.id, p);
        Wanted w = s.wanted.get(p.requiredId);
        if (w != null && w.ownerId != m.id) {
            s.notify(w.ownerId, m.fullName + " offers \"" + p.name + "\" for your request \"" + w.name + "\"",
                    "#1565C0", "Products", String.valueOf(p.id));
        }
        return Reply.ok(null, "Your product was added");
    }

    private Reply editProduct(Req r) {
        Product p = s.ownProduct(r.i("Id", -1), r.me());
        fill(p, r);
        if (r.has("Img") || r.has("ListImgJson") || r.has("ListImgJsonOld")) {
            String main = r.has("Img") && !r.s("Img").isEmpty() ? r.s("Img") : p.img();
            List<String> gallery = new ArrayList<>();
            if (r.has("ListImgJsonOld")) {
                for (JsonElement e : AccountApi.parseArray(r.s("ListImgJsonOld"))) gallery.add(e.getAsString());
            } else {
                gallery.addAll(p.images.subList(Math.min(1, p.images.size()), p.images.size()));
            }
            for (JsonElement e : AccountApi.parseArray(r.s("ListImgJson"))) gallery.add(e.getAsString());
            p.images.clear();
            if (!main.isEmpty()) p.images.add(main);
            for (String g : gallery) if (!g.equals(main)) p.images.add(g);
        }
        return Reply.ok(null, "Your product was saved");
    }

    /** The fields shared by add and edit. */
    private void fill(Product p, Req r) {
        p.name = r.s("Name").trim();
        if (p.name.isEmpty()) throw Http.fail("Enter the product name");
        p.description = r.s("Description");
        p.price = r.i("Price", 0);
        for (int i = 0; i < 7; i++) p.tiers[i] = r.i("Price" + (i + 1), 0);
        p.insurance = r.i("PriceInsurance", 0);
        p.minBooking = Math.max(1, r.i("MinBooking", 1));
        int cat = r.i("IdCategory", -1), city = r.i("IdCountrieCities", -1);
        if (s.category(cat) == null) throw Http.fail("Choose a category");
        if (s.city(city) == null) throw Http.fail("Choose a city");
        p.categoryId = cat;
        p.cityId = city;
        p.typeRent = s.find("rentTypes", r.i("TypeRent", 1)) == null ? 1 : r.i("TypeRent", 1);
        p.gps = Store.latLng(r.s("GPS")) == null ? "" : r.s("GPS").trim();
        p.quantity = Math.max(1, r.i("Quantity", 1));
        p.rentRange = r.i("RentRange", 0);
        p.features.clear();
        for (JsonElement e : AccountApi.parseArray(r.s("idsFeaturesJson"))) p.features.add(e.getAsInt());
        p.otherFeatures.clear();
        for (JsonElement e : AccountApi.parseArray(r.s("OtherFeaturesJson"))) {
            if (!e.getAsString().trim().isEmpty()) p.otherFeatures.add(e.getAsString().trim());
        }
        p.lastUpdate = Http.now();
    }

    private Reply features(Req r) {
        JsonObject cat = s.category(r.i("IdCategory", -1));
        List<Object> out = new ArrayList<>();
        if (cat != null) {
            int sort = 0;
            for (JsonElement e : cat.getAsJsonArray("Features")) {
                JsonObject f = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Id", f.get("Id").getAsInt());
                m.put("IdCategory", cat.get("Id").getAsInt());
                m.put("Name", Store.str(f, "Name"));
                m.put("NameEn", Store.str(f, "NameEn"));
                m.put("Icon", "");
                m.put("sort", ++sort);
                m.put("cdate", Store.str(cat, "LastUpdate"));
                m.put("LastUpdate", Store.str(cat, "LastUpdate"));
                out.add(m);
            }
        }
        return Reply.ok(out);
    }

    private List<Object> mine(Member m) {
        List<Object> out = new ArrayList<>();
        for (Product p : s.products.values()) if (p.ownerId == m.id) out.add(0, s.productItem(p, m, ""));
        return out;
    }

    private Reply myProductsOnly(Req r) {
        return Reply.ok(mine(r.me()));
    }

    private Reply myProducts(Req r) {
        Member m = r.me();
        List<Object> wantedList = new ArrayList<>();
        for (Wanted w : s.wanted.values()) if (w.ownerId == m.id) wantedList.add(0, s.wantedItem(w));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ListProducts", mine(m));
        d.put("ListProductsRequired", wantedList);
        return Reply.ok(d);
    }

    private Reply setActive(Req r) {
        Product p = s.ownProduct(r.i("IdItem", -1), r.me());
        p.active = r.b("IsActive");
        p.lastUpdate = Http.now();
        return Reply.ok(null, p.active ? "The product is active" : "The product is inactive");
    }

    private Reply setOffDays(Req r) {
        Product p = s.ownProduct(r.i("IdProduct", -1), r.me());
        JsonArray days = AccountApi.parseArray(r.s("listDateJson"));
        p.offDays.clear();
        for (JsonElement e : days) {
            long t = Http.parseTime(e.getAsString());
            if (t > 0) p.offDays.add(Http.dayOf(t));
        }
        p.lastUpdate = Http.now();
        return Reply.ok(null, "The dates were saved");
    }

    private Reply offDays(Req r) {
        Product p = s.product(r.i("IdItem", -1));
        List<Object> out = new ArrayList<>();
        for (int d : p.offDays) out.add(Http.day(d));
        return Reply.ok(out);
    }

    private List<Object> adPackages() {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.list("adPackages")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("img", s.url(Store.str(a, "img")));
            out.add(a);
        }
        return out;
    }

    private Reply advertise(Req r) {
        Product p = s.ownProduct(r.i("IdProduct", -1), r.me());
        JsonObject pack = s.find("adPackages", r.i("TypeAds", -1));
        if (pack == null) throw Http.fail("Choose an advertising package");
        long start = Http.parseTime(r.s("StartDate")), end = Http.parseTime(r.s("EndDate"));
        if (start <= 0 || end <= 0 || end < start) throw Http.fail("Choose the advertising dates");
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("IdProduct", p.id);
        ad.put("TypeAds", pack.get("Id").getAsInt());
        ad.put("Place", Store.str(pack, "Place"));
        ad.put("StartDay", Http.dayOf(start));
        ad.put("EndDay", Http.dayOf(end));
        ad.put("RequestText", r.s("RequestText"));
        ad.put("IdMember", r.me().id);
        ad.put("cdate", Http.now());
        s.adRequests.add(ad);
        return Reply.ok(null, "Your advertising request was sent");
    }

    private Reply addWanted(Req r) {
        Wanted w = new Wanted();
        w.name = r.s("Name").trim();
        if (w.name.isEmpty()) throw Http.fail("Enter the name");
        w.categoryId = r.i("IdCategory", -1);
        w.cityId = r.i("IdCountrieCities", -1);
        if (s.category(w.categoryId) == null) throw Http.fail("Choose a category");
        if (s.city(w.cityId) == null) throw Http.fail("Choose a city");
        w.id = s.id();
        w.ownerId = r.me().id;
        w.description = r.s("Description");
        w.img = r.s("Img");
        w.cdate = w.lastUpdate = Http.now();
        s.wanted.put(w.id, w);
        return Reply.ok(null, "Your request was added");
    }

    private Reply deleteWanted(Req r) {
        Wanted w = s.wanted.get(r.i("IdItem", -1));
        if (w == null || w.ownerId != r.me().id) throw Http.fail("Request not found");
        s.wanted.remove(w.id);
        return Reply.ok(null, "Your request was deleted");
    }

    // ---- favourites ----

    private Reply toggleFavourite(Req r) {
        Product p = s.product(r.i("IdItem", -1));
        Member m = r.me();
        boolean now = !m.favourites.remove(p.id);
        if (now) m.favourites.add(p.id);
        return Reply.ok(null, now ? "Added to favourites" : "Removed from favourites").number(now ? 1 : 0);
    }

    private Reply favourites(Req r) {
        Member m = r.me();
        List<Object> out = new ArrayList<>();
        for (int id : m.favourites) {
            Product p = s.products.get(id);
            if (p != null) out.add(0, s.productItem(p, m, ""));
        }
        return Reply.ok(out);
    }
}
