// Stand-in replacement for the app's backend server, written from the app's calls (see
// /work/shared/api.md). This file: availability and price checks, the cart checkout into orders,
// purchases and sales lists, order details, seller status changes, ratings, and the dashboard.
package rentt.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rentt.server.Http.Reply;
import rentt.server.Http.Req;
import rentt.server.Store.Member;
import rentt.server.Store.Order;
import rentt.server.Store.Product;

final class OrderApi {
    private final Store s;

    OrderApi(Store s) {
        this.s = s;
    }

    void register(StubServer srv) {
        srv.member("/api/MyOrder/CheckProduct", this::checkProduct);
        srv.member("/api/MyOrder/CheckAllProduct", this::checkAll);
        srv.member("/api/MyOrder/SaveShoppingCart", this::saveCart);
        srv.member("/api/MyOrder/getMyPurchases", r -> Reply.ok(lines(r.me(), false)));
        srv.member("/api/MyOrder/getMySales", r -> Reply.ok(lines(r.me(), true)));
        srv.member("/api/MyOrder/getOrderDetails", this::details);
        srv.member("/api/MyOrder/ChangeStatusSales", this::changeStatus);
        srv.member("/api/MyOrder/RatingOrderPurchases", this::rateAsBuyer);
        srv.member("/api/MyOrder/RatingOrderSales", this::rateAsSeller);
        srv.member("/api/PublicMember/getDashboard", this::dashboard);
    }

    /**
     * Prices one wanted line (not stored): periods of the product's rent unit, at least MinBooking,
     * times Count; plus the insurance once per line (as the cart adds it) and the delivery method's
     * price. Fails when the product is not available for that period.
     */
    private Order price(Member buyer, int productId, String startText, String endText, int count, int delivery) {
        Product p = s.product(productId);
        if (!p.active) throw Http.fail("\"" + p.name + "\" is not available");
        if (p.ownerId == buyer.id) throw Http.fail("You cannot rent your own product");
        long unit = s.rentUnitMs(p.typeRent);
        long start = Http.parseTime(startText), end = Http.parseTime(endText);
        if (start <= 0) throw Http.fail("Choose the rental dates");
        if (end <= start) end = start + unit;
        Member owner = s.members.get(p.ownerId);
        if (delivery <= 0) delivery = 1;
        boolean[] enabled = {owner.pickup, owner.shipping, owner.delivery};
        if (delivery > 3 || !enabled[delivery - 1]) throw Http.fail("\"" + p.name + "\": this delivery method is not offered");
        count = Math.max(1, count);
        if (s.offBetween(p, start, end)) throw Http.fail("\"" + p.name + "\" is not available on these dates");
        int free = s.freeQuantity(p, start, end, -1);
        if (count > free) throw Http.fail("\"" + p.name + "\": only " + Math.max(0, free) + " available on these dates");
        Order o = new Order();
        o.productId = p.id;
        o.buyerId = buyer.id;
        o.sellerId = p.ownerId;
        o.start = start;
        o.end = end;
        o.count = count;
        o.delivery = delivery;
        o.periods = (int) Math.max(p.minBooking, (end - start + unit - 1) / unit);
        o.price = (double) p.price * o.periods * count;
        o.insurance = p.insurance;
        o.deliveryPrice = s.deliveryPrice(delivery);
        return o;
    }

    private Reply checkProduct(Req r) {
        try {
            Order o = price(r.me(), r.i("IdProduct", -1), r.s("StartDate"), r.s("EndDate"),
                    r.i("Count", 1), r.i("DeliveryMethods", 1));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("MaxCountProduct", s.freeQuantity(s.product(o.productId), o.start, o.end, -1));
            // the price of one unit for the period: the app multiplies it by the count
            d.put("PriceProductForPeriod", o.price / o.count);
            return Reply.ok(d);
        } catch (Http.Fail f) {
            return Reply.fail(f.code, f.getMessage()).dev("Not available");
        }
    }

    /** All lines of a cart form (listObjJson), priced and checked. */
    private List<Order> cart(Req r) {
        List<Order> out = new ArrayList<>();
        for (JsonElement e : AccountApi.parseArray(r.s("listObjJson"))) {
            JsonObject i = e.getAsJsonObject();
            out.add(price(r.me(), Http.toInt(Store.str(i, "IdProduct"), -1), Store.str(i, "StartDate"),
                    Store.str(i, "EndDate"), Http.toInt(Store.str(i, "Count"), 1), Http.toInt(Store.str(i, "DeliveryMethods"), 1)));
        }
        if (out.isEmpty()) throw Http.fail("Your cart is empty");
        return out;
    }

    private Reply checkAll(Req r) {
        double product = 0, delivery = 0, insurance = 0;
        for (Order o : cart(r)) {
            product += o.price;
            delivery += o.deliveryPrice;
            insurance += o.insurance;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("TotalPriceProduct", product);
        d.put("TotalPriceDelivery", delivery);
        d.put("TotalPriceInsurance", insurance);
        d.put("TotalPayment", product + delivery + insurance);
        return Reply.ok(d);
    }

    private Reply saveCart(Req r) {
        List<Order> lines = cart(r);
        if (r.s("FullName").trim().isEmpty() || r.s("Mobile").trim().isEmpty()) throw Http.fail("Enter your name and mobile");
        int orderId = s.orderId();
        List<Integer> ids = new ArrayList<>();
        for (Order o : lines) {
            o.id = s.id();
            o.orderId = orderId;
            o.fullName = r.s("FullName").trim();
            o.mobile = r.s("Mobile").trim();
            o.note = r.s("Note");
            o.cityId = r.i("IdCountrieCities", r.me().cityId);
            o.gps = Store.latLng(r.s("GPS")) == null ? "" : r.s("GPS").trim();
            o.payment = r.i("PaymentMethod", 1);
            o.cdate = Http.now();
            s.orders.put(o.id, o);
            ids.add(o.id);
            s.notify(o.sellerId, "New order #" + o.id + " for \"" + s.product(o.productId).name + "\" from " + o.fullName,
                    Store.statusColor(1), "OrderDetails", String.valueOf(o.id));
        }
        return Reply.ok(ids, "Your order was sent");
    }

    private List<Object> lines(Member m, boolean sales) {
        List<Object> out = new ArrayList<>();
        for (Order o : s.orders.values()) {
            if (sales ? o.sellerId == m.id : o.buyerId == m.id) out.add(0, s.orderItem(o, m));
        }
        return out;
    }

    private Order mine(Req r, String key) {
        Order o = s.order(r.i(key, -1));
        if (o.buyerId != r.me().id && o.sellerId != r.me().id) throw Http.fail("Order not found");
        return o;
    }

    private Reply details(Req r) {
        Member me = r.me();
        Order o = mine(r, "IdItem");
        boolean sales = o.sellerId == me.id;
        Member other = s.members.get(sales ? o.buyerId : o.sellerId);
        Product p = s.products.get(o.productId);
        Map<String, Object> d = s.orderItem(o, me);
        d.put("IdMember", other.id);
        d.put("MemberName", other.fullName);
        d.put("MemberImg", other.img);
        d.put("MemberRating", other.rating());
        d.put("Mobile", o.mobile);
        d.put("Note", o.note);
        d.put("NoteStatus", o.noteStatus);
        d.put("IdCountrieCities", String.valueOf(o.cityId));
        d.put("IdCountrieCitiesText", s.cityName(o.cityId));
        d.put("GPS", o.gps);
        d.put("GPSSeller", p == null ? "" : p.gps);
        d.put("PaymentMethod", o.payment);
        d.put("PaymentMethodText", o.payment == 1 ? "Cash on delivery" : "Other");
        d.put("SitePercentage", s.sitePercentage());
        d.put("FinalCost", sales ? o.total() - o.price * s.sitePercentage() / 100.0 : o.total());
        d.put("DeliveryNextDay", false);
        d.put("IsSales", sales);
        d.put("AllowEdit", sales && o.allowEdit);
        d.put("AllowRating", o.status >= 2 && !(sales ? o.sellerRated : o.buyerRated));
        d.put("RatingCustomerInOrder", (double) o.ratingCustomer);
        d.put("RatingProductInOrder", (double) o.ratingProduct);
        d.put("RatingSellerInOrder", (double) o.ratingSeller);
        d.put("CommentProductInOrder", o.comment == null ? "" : o.comment);
        return Reply.ok(d);
    }

    /** Seller side: status "100" confirms a pending line or marks a confirmed one returned; "0" cancels. */
    private Reply changeStatus(Req r) {
        Order o = s.order(r.i("IdOrder", -1));
        if (o.sellerId != r.me().id) throw Http.fail("Only the owner can change this order");
        int status = r.i("status", -1);
        if (status == 100 && o.status == 1) o.status = 2;
        else if (status == 100 && o.status == 2) o.status = 3;
        else if (status == 0 && (o.status == 1 || o.status == 2)) o.status = 0;
        else throw Http.fail("This order cannot be changed now");
        o.noteStatus = r.s("NoteStatus");
        o.allowEdit = false;
        String note = "Order #" + o.id + " (" + s.product(o.productId).name + "): " + Store.statusText(o.status)
                + (o.noteStatus.isEmpty() ? "" : " - " + o.noteStatus);
        s.notify(o.buyerId, note, Store.statusColor(o.status), "OrderDetails", String.valueOf(o.id));
        return Reply.ok(null, "The order is " + Store.statusText(o.status).toLowerCase());
    }

    private static int stars(Req r, String key) {
        int v = r.i(key, 0);
        if (v < 1 || v > 5) throw Http.fail("Choose a rating from 1 to 5");
        return v;
    }

    private Reply rateAsBuyer(Req r) {
        Order o = mine(r, "IdOrderDetails");
        if (o.buyerId != r.me().id) throw Http.fail("Only the customer can rate this order");
        if (o.status < 2 || o.buyerRated) throw Http.fail("This order cannot be rated now");
        o.ratingSeller = stars(r, "RatingMember");
        o.ratingProduct = stars(r, "RatingProduct");
        o.comment = r.s("CommentProduct");
        o.buyerRated = true;
        s.members.get(o.sellerId).ratings.add(o.ratingSeller);
        Store.Comment c = new Store.Comment();
        c.memberId = o.buyerId;
        c.rating = o.ratingProduct;
        c.text = o.comment;
        c.cdate = Http.now();
        s.product(o.productId).comments.add(c);
        s.notify(o.sellerId, r.me().fullName + " rated order #" + o.id, "#1565C0", "OrderDetails", String.valueOf(o.id));
        return Reply.ok(null, "Thank you for your rating");
    }

    private Reply rateAsSeller(Req r) {
        Order o = mine(r, "IdOrderDetails");
        if (o.sellerId != r.me().id) throw Http.fail("Only the owner can rate the customer");
        if (o.status < 2 || o.sellerRated) throw Http.fail("This order cannot be rated now");
        o.ratingCustomer = stars(r, "RatingMember");
        o.sellerRated = true;
        s.members.get(o.buyerId).ratings.add(o.ratingCustomer);
        return Reply.ok(null, "Thank you for your rating");
    }

    /** My-account tiles: sales, purchases and products of the member, within FromDate..ToDate (yyyyMMdd), and the FAQ page. */
    private Reply dashboard(Req r) {
        Member m = r.me();
        long fromT = Http.parseTime(r.s("FromDate")), toT = Http.parseTime(r.s("ToDate"));
        int from = fromT > 0 ? Http.dayOf(fromT) : 0, to = toT > 0 ? Http.dayOf(toT) : 99999999;
        int sales = 0, pending = 0, purchases = 0;
        double earned = 0, spent = 0;
        Order lastSale = null;
        for (Order o : s.orders.values()) {
            int day = Integer.parseInt(o.cdate.substring(0, 10).replace("-", ""));
            if (day < from || day > to) continue;
            if (o.sellerId == m.id) {
                sales++;
                if (o.status == 1) pending++;
                if (o.status >= 2) earned += o.total() - o.price * s.sitePercentage() / 100.0;
                lastSale = o;
            }
            if (o.buyerId == m.id) {
                purchases++;
                if (o.status >= 1) spent += o.total();
            }
        }
        long active = s.products.values().stream().filter(p -> p.ownerId == m.id && p.active).count();
        long all = s.products.values().stream().filter(p -> p.ownerId == m.id).count();
        List<Object> out = new ArrayList<>();
        out.add(tile("Sales", sales + " orders, " + pending + " waiting for you", 0, "", ""));
        out.add(tile("Earnings", String.format("%.2f SAR", earned), 0, "", ""));
        out.add(tile("Purchases", purchases + " orders, " + String.format("%.2f SAR", spent) + " spent", 0, "", ""));
        out.add(tile("My products", active + " active of " + all, 1, "Members", String.valueOf(m.id)));
        if (lastSale != null) {
            out.add(tile("Latest sale", "#" + lastSale.id + " " + Store.statusText(lastSale.status), 1,
                    "OrderDetails", String.valueOf(lastSale.id)));
        }
        // a web tile (link type 2: the URL in LinkTableName) for the site's FAQ page, when it has one
        String faq = Store.str(s.seed.getAsJsonObject("siteSettings"), "LinkPageFAQ");
        if (!faq.isEmpty()) out.add(tile("FAQ", "Questions about renting", 2, s.url(faq), ""));
        return Reply.ok(out);
    }

    private static Map<String, Object> tile(String title, String description, int typeLink, String table, String value) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("Title", title);
        t.put("Description", description);
        t.put("IconImg", "");
        t.put("TypeIconImg", 0);
        t.put("typeLink", typeLink);
        t.put("LinkTableName", table);
        t.put("LinkValue", value);
        return t;
    }
}
