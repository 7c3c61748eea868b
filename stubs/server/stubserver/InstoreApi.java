// Part of the STAND-IN for the merchant back-end, which can't be had here (README, "Stand-ins").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The endpoints of in-store bills, online orders and transactions. A bill is an open ("empty")
 * order of the merchant holding product lines; generating it stores its gross, discount and net
 * and takes it off the open list. A bill's products are those of the merchant's online store
 * (MicrositeApi) and of its back-office catalogue. Online orders, that catalogue and transactions
 * are placed by customers or the store's back office, not by the app: a test puts them in State.
 */
public final class InstoreApi {

    /** A transaction's state ids (the history's tabs). */
    static final String TXN_SUCCESS = "26007";
    static final String TXN_PENDING = "26003";
    static final String TXN_FAILED = "26006";

    /** The bills, catalogue, online orders, transactions and sent invoices of every merchant. */
    public static final class State {
        int nextBill = 5001;
        int nextTxn = 9001;
        /** merchantId → open bills by order id (orderId, payerMobileNumber, tableId, productList…). */
        public final Map<String, Map<String, JsonObject>> openBills = new LinkedHashMap<>();
        /** merchantId → generated bills (with grossAmount, orderDiscount, netAmount). */
        public final Map<String, List<JsonObject>> billed = new LinkedHashMap<>();
        /** merchantId → products in the StoreProduct form. */
        public final Map<String, List<JsonObject>> products = new LinkedHashMap<>();
        /** merchantId → online orders in the OrderDetailResponse form. */
        public final Map<String, List<JsonObject>> onlineOrders = new LinkedHashMap<>();
        /** merchantId → transactions, newest first. */
        public final Map<String, List<JsonObject>> transactions = new LinkedHashMap<>();
        /** Invoices sent: orderId, mobileNumber, emailId, time. */
        public final List<JsonObject> invoices = new ArrayList<>();

        <T> List<T> of(Map<String, List<T>> map, String merchantId) {
            return map.computeIfAbsent(merchantId, k -> new ArrayList<>());
        }

        Map<String, JsonObject> bills(String merchantId) {
            return openBills.computeIfAbsent(merchantId, k -> new LinkedHashMap<>());
        }

        /** A product of the merchant's catalogue. */
        public JsonObject addProduct(String merchantId, String title, String sku, double retailPrice, double mrp) {
            List<JsonObject> list = of(products, merchantId);
            JsonObject p = new JsonObject();
            p.addProperty("productId", String.valueOf(701 + list.size()));
            p.addProperty("merchantId", merchantId);
            p.addProperty("productTitle", title);
            p.addProperty("SKU", sku);
            p.addProperty("qty", 1);
            p.addProperty("unit", "pc");
            p.addProperty("measurementValue", "1");
            p.addProperty("retailPrice", retailPrice);
            p.addProperty("purchasePrice", mrp);
            p.addProperty("minimumUnitPerOrder", 1);
            p.addProperty("maximumUnitPerOrder", 10);
            p.addProperty("incrementByValue", 1);
            p.addProperty("status", 1);
            list.add(p);
            return p;
        }

        /**
         * An online order a customer placed: lines of {title, qty, unit price}; its amounts are
         * worked out here (gross, GST at the seed's rate, net).
         */
        public JsonObject addOnlineOrder(String merchantId, int orderId, int status, String customer, String mobile,
                                         Object[]... lines) {
            JsonObject o = new JsonObject();
            o.addProperty("orderID", orderId);
            o.addProperty("orderStatus", status);
            o.addProperty("orderDate", DAY_TIME.format(new Date()).replace(' ', 'T'));
            o.addProperty("paymentType", "Prepaid");
            o.addProperty("delivery", "Home delivery");
            o.addProperty("deliveryChargeOn", 32001);
            o.addProperty("customerName", customer);
            JsonArray list = new JsonArray();
            double gross = 0;
            for (Object[] l : lines) {
                JsonObject p = new JsonObject();
                int qty = (Integer) l[1];
                double price = ((Number) l[2]).doubleValue();
                p.addProperty("productId", 800 + list.size());
                p.addProperty("productTitle", (String) l[0]);
                p.addProperty("qty", qty);
                p.addProperty("retailPrice", price);
                p.addProperty("purchasePrice", price);
                p.addProperty("grossAmount", price * qty);
                p.addProperty("netAmount", price * qty);
                p.addProperty("productDiscountType", 0);
                list.add(p);
                gross += price * qty;
            }
            o.add("orderProductlist", list);
            double gst = round(gross * seed().get("gstPercent").getAsDouble() / 100);
            JsonObject summary = new JsonObject();
            summary.addProperty("grossAmount", gross);
            summary.addProperty("gstAmount", gst);
            summary.addProperty("orderdiscount", 0);
            summary.addProperty("netAmount", gross + gst);
            summary.addProperty("roundOffAmount", 0);
            summary.addProperty("currencyCode", "INR");
            o.add("orderSummary", summary);
            JsonObject address = new JsonObject();
            address.addProperty("recipientName", customer);
            address.addProperty("mobileNumber", mobile);
            address.addProperty("address", "12 MG Road");
            address.addProperty("city", "Bengaluru");
            address.addProperty("pincode", "560001");
            address.addProperty("state", "Karnataka");
            o.add("shippingAddress", address);
            of(onlineOrders, merchantId).add(o);
            return o;
        }

        /** A payment made to the merchant (orderId -1: an in-store sale) in the mode that paid it. */
        public JsonObject addTransaction(String merchantId, int orderId, double amount, String status, String mode) {
            JsonObject t = new JsonObject();
            t.addProperty("count", nextTxn++);
            t.addProperty("orderId", orderId);
            t.addProperty("amount", amount);
            t.addProperty("transactionDate", DAY_TIME.format(new Date()).replace(' ', 'T'));
            t.addProperty("status", status);
            t.addProperty("mode", mode);
            t.addProperty("customerMobileNo", "9800000001");
            of(transactions, merchantId).add(0, t);
            return t;
        }
    }

    static final SimpleDateFormat DAY_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    /** Cancel (group 49) and return (group 31) reasons that need the merchant's description. */
    private static final List<Integer> DESCRIBED_REASONS = Arrays.asList(49010, 49007, 49006, 49003, 31008);
    private static final List<Integer> CANCELLABLE = Arrays.asList(29001, 29002, 29004, 29011, 29012, 29014, 29015, 29027, 29018);
    private static final List<Integer> RETURNABLE = Arrays.asList(29003, 29004, 29013, 29014);
    private static final List<Integer> RESCHEDULABLE = Arrays.asList(29015, 29025, 29027, 29018);

    private InstoreApi() {
    }

    static void register(StubServer server) {
        // ---- in-store bills

        server.authed("Order/GetEmptyOrderList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject bill : state(call).bills(call.merchant.merchantId).values()) list.add(bill);
            JsonObject o = reply("1", list.size() + " open bills");
            o.add("orderList", list);
            return o;
        });
        server.authed("Order/CreateEmptyOrder", call -> {
            String mobile = call.str("mobileNumber");
            if (!mobile.isEmpty() && !mobile.matches("\\d{10}")) return reply("0", "Enter a 10 digit mobile number");
            State st = state(call);
            JsonObject bill = new JsonObject();
            String id = String.valueOf(st.nextBill++);
            bill.addProperty("orderId", id);
            bill.addProperty("payerMobileNumber", mobile);
            bill.addProperty("tableId", call.str("tableId"));
            bill.addProperty("customerName", call.str("customerName"));
            bill.addProperty("deviceId", call.str("deviceId"));
            bill.add("productList", new JsonArray());
            bill.addProperty("netAmount", "0.00");
            st.bills(call.merchant.merchantId).put(id, bill);
            JsonObject o = reply("1", "Bill " + id + " opened");
            o.addProperty("orderId", id);
            return o;
        });
        server.authed("Order/DeleteEmptyOrder", call -> {
            JsonObject bill = state(call).bills(call.merchant.merchantId).remove(call.str("orderId"));
            return bill == null ? reply("0", "No open bill " + call.str("orderId")) : reply("1", "Bill " + call.str("orderId") + " deleted");
        });
        server.authed("Order/SearchProducts", call -> {
            String text = call.str("searchText").trim().toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonObject p : catalogue(call)) {
                if (text.isEmpty() || p.get("productTitle").getAsString().toLowerCase(Locale.ROOT).contains(text)
                        || p.get("SKU").getAsString().equalsIgnoreCase(text)) found.add(p);
            }
            JsonObject o = reply("1", found.size() + " products");
            o.add("productList", found);
            return o;
        });
        server.authed("Order/PlaceOrder", InstoreApi::placeOrder);
        server.authed("Order/AddOrder", InstoreApi::generateBill);

        // ---- promotions on a bill (the promotions are the merchant's own, kept by PromotionApi)

        server.authed("Order/GetBillPromoList", call -> {
            String mobile = call.str("text");
            List<JsonObject> usable = new ArrayList<>();
            for (JsonObject p : call.store.area(PromotionApi.State.class).promotionsOf(call.merchant.merchantId)) {
                if (usable(call, p, mobile) == null) usable.add(p);
            }
            JsonArray page = new JsonArray();
            for (JsonObject p : page(usable, call.integer("pageNumber", 1), call.integer("pageSize", 10))) {
                JsonObject e = new JsonObject();
                for (String k : new String[]{"valueDrivenPromoId", "name", "promoDescription", "promoCode"}) {
                    if (p.has(k)) e.add(k, p.get(k));
                }
                e.addProperty("validFrom", p.get("redemptionFrom").getAsString().replace(' ', 'T'));
                e.addProperty("validTill", p.get("redemptionTill").getAsString().replace(' ', 'T'));
                page.add(e);
            }
            JsonObject o = reply("1", page.size() + " promotions");
            o.add("promoList", page);
            return o;
        });
        server.authed("Order/ValidateBillPromo", InstoreApi::validatePromo);

        // ---- online orders

        server.authed("Order/GetOrderList", call -> {
            int status = call.integer("orderStatus", 0);
            List<JsonObject> matching = new ArrayList<>();
            for (JsonObject o : state(call).of(state(call).onlineOrders, call.merchant.merchantId)) {
                if (o.get("orderStatus").getAsInt() == status) matching.add(o);
            }
            JsonArray orders = new JsonArray();
            for (JsonObject o : page(matching, call.integer("pageNumber", 1), call.integer("pageSize", 10))) {
                JsonObject item = new JsonObject();
                item.addProperty("orderId", o.get("orderID").getAsInt());
                item.add("orderAmount", o.getAsJsonObject("orderSummary").get("netAmount"));
                item.add("orderDate", o.get("orderDate"));
                item.addProperty("orderStatusId", status);
                item.addProperty("orderStatus", statusName(status));
                item.addProperty("orderTime", o.get("orderDate").getAsString().substring(11, 16));
                item.addProperty("valueType", statusName(status));
                orders.add(item);
            }
            JsonObject r = reply("1", orders.size() + " orders");
            r.add("orders", orders);
            r.addProperty("totalRecords", matching.size());
            return r;
        });
        server.authed("Order/GetOrderDetail", call -> {
            JsonObject o = onlineOrder(call, call.integer("orderId", 0));
            if (o == null) return reply("0", "No such order");
            JsonObject r = o.deepCopy();
            r.addProperty("responseCode", "1");
            r.addProperty("responseMessage", "Order " + call.integer("orderId", 0));
            return r;
        });
        server.authed("Order/UpdateOrder", InstoreApi::updateOrder);
        server.authed("Order/SendInvoice", call -> {
            int orderId = call.integer("orderId", 0);
            String mobile = call.str("mobileNumber").trim();
            String mail = call.str("emailId").trim();
            if (!mobile.matches("\\d{10}")) return reply("0", "Enter a 10 digit mobile number");
            if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return reply("0", "Enter a valid email address");
            if (onlineOrder(call, orderId) == null && !billedOrder(call, orderId)) return reply("0", "No such order");
            JsonObject sent = new JsonObject();
            sent.addProperty("orderId", orderId);
            sent.addProperty("mobileNumber", mobile);
            sent.addProperty("emailId", mail);
            sent.addProperty("time", DAY_TIME.format(new Date()));
            state(call).invoices.add(sent);
            System.out.println("SMS to " + mobile + " and mail to " + mail + ": the invoice of your order " + orderId + ".");
            return reply("1", "Invoice sent");
        });

        // ---- transactions

        server.authed("Transaction/GetTransactionHistory", call -> {
            String status = call.str("transactionStatus");
            List<JsonObject> matching = new ArrayList<>();
            for (JsonObject t : state(call).of(state(call).transactions, call.merchant.merchantId)) {
                if (t.get("status").getAsString().equals(status)) matching.add(t);
            }
            JsonArray page = new JsonArray();
            for (JsonObject t : page(matching, call.integer("pageNumber", 1), 10)) {
                JsonObject e = t.deepCopy();
                e.addProperty("statusName", txnStatusName(status));
                page.add(e);
            }
            JsonObject r = reply("1", page.size() == 0 ? "No more transactions" : page.size() + " transactions");
            r.addProperty("totalRecords", page.size() == 0 ? 0 : matching.size());
            r.add("transactionList", page);
            return r;
        });
        server.authed("Transaction/CheckPaymentStatus", call -> {
            JsonObject t = transaction(call, call.integer("count", 0));
            if (t == null) return reply("0", "No such transaction");
            JsonObject r = reply("1", "Payment " + txnStatusName(t.get("status").getAsString()).toLowerCase(Locale.ROOT));
            r.addProperty("maxItems", t.get("status").getAsInt());
            return r;
        });
        server.authed("Transaction/GetTransactionDetails", call -> {
            int orderId = call.integer("orderId", 0);
            JsonArray list = new JsonArray();
            for (JsonObject t : state(call).of(state(call).transactions, call.merchant.merchantId)) {
                if (t.get("orderId").getAsInt() != orderId) continue;
                JsonObject d = new JsonObject();
                d.add("transactionId", t.get("count"));
                d.add("transactionAmount", t.get("amount"));
                d.addProperty("transactionStatusID", t.get("status").getAsInt());
                d.add("transactionType", t.get("mode"));
                d.add("transactionAccountType", t.get("mode"));
                d.add("transactionDate", t.get("transactionDate"));
                d.add("customerMobileNo", t.get("customerMobileNo"));
                list.add(d);
            }
            JsonObject r = reply("1", list.size() + " payments");
            r.add("transactionDetailList", list);
            return r;
        });
    }

    /** Replaces an open bill's lines with the ones sent, priced from the catalogue. */
    private static Object placeOrder(StubServer.Call call) {
        State st = state(call);
        JsonObject bill = st.bills(call.merchant.merchantId).get(call.str("orderId"));
        if (bill == null) return reply("0", "No open bill " + call.str("orderId"));
        JsonArray lines = new JsonArray();
        JsonElement sent = call.body.get("productList");
        for (JsonElement e : sent == null ? new JsonArray() : sent.getAsJsonArray()) {
            JsonObject l = e.getAsJsonObject();
            JsonObject product = product(call, l.get("productId").getAsString());
            if (product == null) return reply("0", "No such product " + l.get("productId").getAsString());
            int qty = l.get("qty").getAsInt();
            if (qty < 1) return reply("0", "The quantity of " + product.get("productTitle").getAsString() + " must be at least 1");
            JsonObject line = product.deepCopy();
            line.addProperty("qty", qty);
            lines.add(line);
        }
        bill.add("productList", lines);
        if (!call.str("payerMobileNumber").isEmpty()) bill.addProperty("payerMobileNumber", call.str("payerMobileNumber"));
        bill.addProperty("netAmount", String.format(Locale.ENGLISH, "%.2f", gross(bill)));
        JsonObject o = reply("1", "Bill " + call.str("orderId") + " updated");
        o.addProperty("orderId", call.str("orderId"));
        return o;
    }

    /**
     * Generates a bill: the gross of its lines as reviewed on the invoice (sent), the discount
     * sent, net = gross - discount worked out here.
     */
    private static Object generateBill(StubServer.Call call) {
        State st = state(call);
        String id = call.str("orderId");
        JsonObject bill = st.bills(call.merchant.merchantId).get(id);
        if (bill == null) return reply("0", "No open bill " + id);
        double gross = round(num(call.body, "grossAmount"));
        if (gross <= 0) return reply("0", "The bill has no products");
        double discount = num(call.body, "orderDiscount");
        if (discount < 0) return reply("0", "The discount cannot be negative");
        if (discount > gross) return reply("0", "Discount is more than gross amount");
        st.bills(call.merchant.merchantId).remove(id);
        bill.addProperty("grossAmount", gross);
        bill.addProperty("orderDiscount", discount);
        bill.addProperty("netAmount", round(gross - discount));
        st.of(st.billed, call.merchant.merchantId).add(bill);
        JsonObject o = reply("1", "Bill " + id + " generated");
        o.addProperty("orderId", id);
        return o;
    }

    /** Checks a promotion for the bill's payer and amount, works out its discount and records it. */
    private static Object validatePromo(StubServer.Call call) {
        String mid = call.merchant.merchantId;
        String mobile = call.str("payerMobileNumber");
        JsonObject bill = state(call).bills(mid).get(call.str("orderId"));
        if (bill == null) return reply("0", "No open bill " + call.str("orderId"));
        PromotionApi.State promos = call.store.area(PromotionApi.State.class);
        JsonObject p = promos.promotion(mid, call.str("valueDrivenPromoId"));
        if (p == null) return reply("0", "No such promotion");
        String unusable = usable(call, p, mobile);
        if (unusable != null) return reply("0", unusable);
        double gross = gross(bill);
        if (gross < num(p, "minimumBillAmount")) {
            return reply("0", "The bill must be at least " + num(p, "minimumBillAmount") + " for this promotion");
        }
        JsonObject r = reply("1", "Promotion applied");
        JsonArray items = new JsonArray();
        double total = 0;
        boolean onProducts = bool(p, "isApplyOnProduct");
        if (onProducts) {
            List<String> ids = Arrays.asList(str(p, "productListIds").split(","));
            for (JsonElement e : bill.getAsJsonArray("productList")) {
                JsonObject l = e.getAsJsonObject();
                if (!ids.contains(l.get("productId").getAsString())) continue;
                double off = Math.floor(discount(p, l.get("retailPrice").getAsDouble() * l.get("qty").getAsInt()));
                JsonObject item = new JsonObject();
                item.add("productId", l.get("productId"));
                item.addProperty("quantity", (int) off);
                items.add(item);
                total += off;
            }
            if (items.size() == 0) return reply("0", "The promotion's products are not on this bill");
        } else {
            total = round(discount(p, gross));
        }
        r.addProperty("isActive", onProducts);
        r.add("items", items);
        r.addProperty("amount", total);
        bill.add("promoId", p.get("valueDrivenPromoId"));
        bill.addProperty("redeemValue", total);
        PromotionApi.recordRedemption(call.store, mid, p.get("valueDrivenPromoId").getAsString(), mobile);
        return r;
    }

    /** Cancels, returns or reschedules an online order, as its status allows. */
    private static Object updateOrder(StubServer.Call call) {
        JsonObject o = onlineOrder(call, call.integer("orderId", 0));
        if (o == null) return reply("0", "No such order");
        int current = o.get("orderStatus").getAsInt();
        int next = call.integer("orderStatus", 0);
        int reason = call.integer("reasonId", 0);
        String comment = call.str("comment").trim();
        String appointment = call.str("appointmentDate");
        if (next == 29007 || next == 29016) {
            if (!CANCELLABLE.contains(current)) return reply("0", "This order can no longer be cancelled");
        } else if (next == 29005 || next == 29021) {
            if (!RETURNABLE.contains(current)) return reply("0", "Only an order out for delivery or delivered can be returned");
        } else if (next == 29018 || (next == 0 && !appointment.isEmpty())) {
            if (!RESCHEDULABLE.contains(current)) return reply("0", "Only a booking can be rescheduled");
            Date when = parse(appointment);
            if (when == null) return reply("0", "Invalid appointment date");
            if (when.before(new Date())) return reply("0", "The new appointment is in the past");
            o.addProperty("appointmentDate", appointment);
        } else {
            return reply("0", "Nothing to update");
        }
        if (next == 29007 || next == 29016 || next == 29005 || next == 29021) {
            if (reason == 0) return reply("0", "Select a reason");
            if (DESCRIBED_REASONS.contains(reason) && comment.isEmpty()) return reply("0", "Describe the reason");
            o.addProperty("reasonId", reason);
        }
        if (!comment.isEmpty()) o.addProperty("comment", comment);
        if (next != 0) o.addProperty("orderStatus", next);
        return reply("1", "Order " + o.get("orderID").getAsInt() + " is now " + statusName(o.get("orderStatus").getAsInt()));
    }

    /** Why the payer can't use the promotion now, or null when they can. */
    private static String usable(StubServer.Call call, JsonObject p, String mobile) {
        PromotionApi.State promos = call.store.area(PromotionApi.State.class);
        String id = p.get("valueDrivenPromoId").getAsString();
        Date now = new Date();
        Date from = parse(str(p, "redemptionFrom")), till = parse(str(p, "redemptionTill"));
        if (from == null || till == null || now.before(from) || now.after(till)) return "The promotion is not open for redemption";
        if (!bool(p, "allCustomer") && !promos.audience.getOrDefault(id, new java.util.HashSet<>()).contains(mobile)) {
            return "The promotion was not offered to " + mobile;
        }
        if (!bool(p, "isMultiUse")) {
            for (String[] r : promos.redemptions.getOrDefault(call.merchant.merchantId, new ArrayList<>())) {
                if (r[0].equals(id) && r[1].equals(mobile)) return "The promotion was already used by " + mobile;
            }
        }
        return null;
    }

    /** The promotion's discount on an amount: a percentage (20001) or rupees (20002), capped. */
    private static double discount(JsonObject p, double amount) {
        double value = num(p, "discountValue");
        double off = p.has("discountType") && p.get("discountType").getAsInt() == 20001 ? amount * value / 100 : value;
        double max = num(p, "maxDiscountValue");
        if (max > 0) off = Math.min(off, max);
        return Math.min(off, amount);
    }

    private static State state(StubServer.Call call) {
        return call.store.area(State.class);
    }

    private static JsonObject seed() {
        return Store.seed("instore").getAsJsonObject();
    }

    private static double gross(JsonObject bill) {
        double sum = 0;
        for (JsonElement e : bill.getAsJsonArray("productList")) {
            JsonObject l = e.getAsJsonObject();
            sum += l.get("retailPrice").getAsDouble() * l.get("qty").getAsInt();
        }
        return round(sum);
    }

    /**
     * The products a bill can hold: the merchant's catalogue and the products in stock of its
     * online store (MicrositeApi), each in the StoreProduct form.
     */
    private static List<JsonObject> catalogue(StubServer.Call call) {
        List<JsonObject> all = new ArrayList<>(state(call).of(state(call).products, call.merchant.merchantId));
        for (JsonObject p : MicrositeApi.products(call)) {
            if (p.get("status").getAsInt() != MicrositeApi.ACTIVE) continue;
            JsonObject product = p.deepCopy();
            if (!product.has("SKU") || product.get("SKU").isJsonNull()) product.addProperty("SKU", "");
            if (!product.has("retailPrice") || product.get("retailPrice").isJsonNull()) product.addProperty("retailPrice", 0);
            product.addProperty("qty", 1);
            all.add(product);
        }
        return all;
    }

    private static JsonObject product(StubServer.Call call, String productId) {
        for (JsonObject p : catalogue(call)) {
            if (p.get("productId").getAsString().equals(productId)) return p;
        }
        return null;
    }

    private static JsonObject onlineOrder(StubServer.Call call, int orderId) {
        for (JsonObject o : state(call).of(state(call).onlineOrders, call.merchant.merchantId)) {
            if (o.get("orderID").getAsInt() == orderId) return o;
        }
        return null;
    }

    private static boolean billedOrder(StubServer.Call call, int orderId) {
        for (JsonObject b : state(call).of(state(call).billed, call.merchant.merchantId)) {
            if (b.get("orderId").getAsString().equals(String.valueOf(orderId))) return true;
        }
        return false;
    }

    private static JsonObject transaction(StubServer.Call call, int id) {
        for (JsonObject t : state(call).of(state(call).transactions, call.merchant.merchantId)) {
            if (t.get("count").getAsInt() == id) return t;
        }
        return null;
    }

    /** The name of an order status (value list 29). */
    static String statusName(int id) {
        for (JsonElement e : Store.seed("services").getAsJsonObject().getAsJsonObject("valueLists").getAsJsonArray("29")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("id").getAsInt() == id) return v.get("name").getAsString();
        }
        return String.valueOf(id);
    }

    private static String txnStatusName(String id) {
        JsonElement name = seed().getAsJsonObject("transactionStatus").get(id);
        return name == null ? id : name.getAsString();
    }

    private static <T> List<T> page(List<T> all, int pageNumber, int pageSize) {
        int from = Math.max(0, (pageNumber - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    /** The reply both spellings of the success flag are read from. */
    private static JsonObject reply(String code, String message) {
        JsonObject o = StubServer.reply(code, message);
        o.addProperty("status", code);
        o.addProperty("message", message);
        return o;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static double num(JsonObject o, String key) {
        try {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static Date parse(String s) {
        try {
            return s.isEmpty() ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(s.replace('T', ' '));
        } catch (ParseException e) {
            return null;
        }
    }
}
