// Part of the STAND-IN for the merchant back-end, which can't be had here (README, "Stand-ins").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** The endpoints of promotions, premium plans, agreements, GSTIN and subscriptions. */
public final class PromotionApi {

    /** Premium status of a merchant: none, requested (under process), active. */
    public static final int PREMIUM_NONE = 0;
    public static final int PREMIUM_UNDER_PROCESS = 1;
    public static final int PREMIUM_ACTIVE = 2;

    /** The promotions, customers and premium requests of every merchant. */
    public static final class State {
        public int nextPromoId = 101;
        /** merchantId → promotions (as the app sent them, with their id). */
        final Map<String, List<JsonObject>> promotions = new HashMap<>();
        /** merchantId → mobile → customer. */
        public final Map<String, Map<String, JsonObject>> customers = new HashMap<>();
        /** promotion id → mobiles it was sent to. */
        public final Map<String, Set<String>> audience = new HashMap<>();
        /** merchantId → redemptions (promotion id, mobile, time), latest last. */
        public final Map<String, List<String[]>> redemptions = new HashMap<>();
        /** merchantId → premium status; only a test sets PREMIUM_ACTIVE. */
        public final Map<String, Integer> premiumStatus = new HashMap<>();
        /** merchantId → plan ids whose agreements it accepted. */
        public final Map<String, Set<String>> acceptedAgreements = new HashMap<>();
        public final Map<String, String> gstin = new HashMap<>();
        public final Map<String, String> gstImage = new HashMap<>();
        /** merchantId → plan ids it asked to subscribe. */
        public final Map<String, List<String>> subscriptions = new HashMap<>();
        public final Set<String> cardTermsAccepted = new LinkedHashSet<>();

        public List<JsonObject> promotionsOf(String merchantId) {
            return promotions.computeIfAbsent(merchantId, k -> new ArrayList<>());
        }

        public JsonObject promotion(String merchantId, String id) {
            for (JsonObject p : promotionsOf(merchantId)) {
                if (p.get("valueDrivenPromoId").getAsString().equals(id)) return p;
            }
            return null;
        }
    }

    /** The merchant's premium status, for the dashboard's data. */
    public static int premiumStatus(Store store, String merchantId) {
        return store.area(State.class).premiumStatus.getOrDefault(merchantId, PREMIUM_NONE);
    }

    /** Records a redemption of a promotion by a payer (what an in-store bill with a promotion does). */
    public static void recordRedemption(Store store, String merchantId, String promoId, String mobile) {
        store.area(State.class).redemptions.computeIfAbsent(merchantId, k -> new ArrayList<>())
                .add(new String[]{promoId, mobile, String.valueOf(System.currentTimeMillis())});
    }

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String GSTIN = "\\d{2}[A-Z]{5}\\d{4}[A-Z][1-9A-Z]Z[0-9A-Z]";

    private PromotionApi() {
    }

    static void register(StubServer server) {
        // ---- promotions

        server.authed("Promotion/CreatePromotion", call -> {
            State st = call.store.area(State.class);
            JsonObject p = call.body.deepCopy();
            String mid = call.merchant.merchantId;
            String id = call.str("valueDrivenPromoId");
            String name = call.str("name").trim();
            boolean codeRequired = bool(p, "isPromoCodeRequiredforRedem");
            String code = call.str("promoCode").trim();
            if (name.isEmpty() || call.str("promoDescription").trim().isEmpty()) return StubServer.fail("Name and description are required");
            for (String k : new String[]{"validFrom", "validTill", "redemptionFrom", "redemptionTill"}) {
                if (date(call.str(k)) == null) return StubServer.fail("Invalid " + k);
            }
            if (date(call.str("validFrom")).after(date(call.str("validTill")))
                    || date(call.str("redemptionFrom")).after(date(call.str("redemptionTill")))) {
                return StubServer.fail("The end date is before the start date");
            }
            if (codeRequired && code.isEmpty()) return StubServer.fail("Enter the promo code");
            String taken = taken(st, mid, id, name, codeRequired ? code : "");
            if (taken != null) return StubServer.fail(taken);
            if (!bool(p, "isApplyOnInvoice") && !bool(p, "isApplyOnProduct")) {
                return StubServer.fail("Apply the promotion on the bill or on products");
            }
            if (call.integer("discountType", 0) == 20001 && p.get("discountValue").getAsDouble() > 100) {
                return StubServer.fail("The discount cannot be more than 100%");
            }
            p.remove("merchantId");
            p.remove("userId");
            JsonObject old = id.isEmpty() ? null : st.promotion(mid, id);
            if (!id.isEmpty() && old == null) return StubServer.fail("No such promotion");
            if (old == null) {
                id = String.valueOf(st.nextPromoId++);
                p.addProperty("valueDrivenPromoId", id);
                st.promotionsOf(mid).add(p);
            } else {
                st.promotionsOf(mid).set(st.promotionsOf(mid).indexOf(old), p);
            }
            p.add("promoMappedProductList", mapped(call, id, call.str("productListIds")));
            call.merchant.userInfo.put("isPromotion", "true");
            return StubServer.ok(old == null ? "Promotion created" : "Promotion updated");
        });

        server.authed("Promotion/ValidatePromoCode", call -> {
            State st = call.store.area(State.class);
            boolean codeRequired = call.body.has("isPromoCodeRequiredforRedem") && call.body.get("isPromoCodeRequiredforRedem").getAsBoolean();
            String taken = taken(st, call.merchant.merchantId, call.str("valueDrivenPromoId"), call.str("name").trim(),
                    codeRequired ? call.str("code").trim() : "");
            return taken == null ? StubServer.ok("Available") : StubServer.fail(taken);
        });

        server.authed("Promotion/SearchPromotions", call -> {
            State st = call.store.area(State.class);
            String name = call.str("name").trim().toLowerCase(Locale.ROOT);
            Date from = date(call.str("promotionStartDate")), till = date(call.str("promotionEndDate"));
            Date rFrom = date(call.str("redemptionStartDate")), rTill = date(call.str("redemptionEndDate"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : st.promotionsOf(call.merchant.merchantId)) {
                if (!name.isEmpty() && !p.get("name").getAsString().toLowerCase(Locale.ROOT).contains(name)) continue;
                if (from != null && date(p.get("validTill").getAsString()).before(from)) continue;
                if (till != null && date(p.get("validFrom").getAsString()).after(till)) continue;
                if (rFrom != null && date(p.get("redemptionTill").getAsString()).before(rFrom)) continue;
                if (rTill != null && date(p.get("redemptionFrom").getAsString()).after(rTill)) continue;
                found.add(p);
            }
            int size = Math.max(1, call.integer("pagesize", 10));
            int page = Math.max(1, call.integer("pageNumber", 1));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) list.add(withT(found.get(i)));
            JsonObject o = StubServer.ok(list.size() == 0 ? "No more promotions" : "Promotions");
            o.add("promoList", list);
            o.add("promotinList", new JsonArray());
            o.addProperty("totalRecords", found.size());
            return o;
        });

        server.authed("Promotion/MapPromotionProducts", call -> {
            State st = call.store.area(State.class);
            JsonObject p = st.promotion(call.merchant.merchantId, call.str("label"));
            if (p == null) return StubServer.fail("No such promotion");
            if (call.str("value").trim().isEmpty()) return StubServer.fail("Select at least one product");
            p.addProperty("productListIds", call.str("value"));
            p.addProperty("isApplyOnProduct", true);
            p.add("promoMappedProductList", mapped(call, call.str("label"), call.str("value")));
            return StubServer.ok("Products attached to " + p.get("name").getAsString());
        });

        server.authed("Promotion/UpdatePromotion", call -> {
            State st = call.store.area(State.class);
            JsonObject p = st.promotion(call.merchant.merchantId, call.str("promotionID"));
            if (p == null) return StubServer.fail("No such promotion");
            if (date(call.str("promotionEndDate")) == null || date(call.str("redemptionEndDate")) == null) return StubServer.fail("Invalid end date");
            p.addProperty("validTill", call.str("promotionEndDate"));
            p.addProperty("redemptionTill", call.str("redemptionEndDate"));
            return StubServer.ok("Promotion updated");
        });

        // ---- customers

        server.authed("Promotion/CreateCustomer", call -> {
            String error = customerError(call);
            if (error == null && call.str("email").trim().isEmpty()) error = "Enter the email";
            if (error != null) return StubServer.fail(error);
            Map<String, JsonObject> customers = customersOf(call);
            if (customers.containsKey(call.str("mobileNumber"))) return StubServer.fail("A customer with this mobile number already exists");
            customers.put(call.str("mobileNumber"), customer(call));
            return StubServer.ok("Customer created");
        });

        server.authed("Promotion/AddPromotionCustomer", call -> {
            State st = call.store.area(State.class);
            JsonObject p = st.promotion(call.merchant.merchantId, call.str("valueDrivenPromoId"));
            if (p == null) return StubServer.fail("No such promotion");
            String error = customerError(call);
            if (error != null) return StubServer.fail(error);
            String mobile = call.str("mobileNumber");
            customersOf(call).putIfAbsent(mobile, customer(call));
            st.audience.computeIfAbsent(p.get("valueDrivenPromoId").getAsString(), k -> new LinkedHashSet<>()).add(mobile);
            System.out.println("SMS to " + mobile + ": " + p.get("name").getAsString() + " - " + p.get("promoDescription").getAsString()
                    + (bool(p, "isPromoCodeRequiredforRedem") ? " Use code " + p.get("promoCode").getAsString() + "." : ""));
            return StubServer.ok("Promotion sent to " + mobile);
        });

        // ---- value promotions on a bill

        server.authed("Promotion/GetValuePromos", call -> {
            State st = call.store.area(State.class);
            String mobile = call.str("payerMobileNumber");
            if (!mobile.matches("\\d{10}")) return StubServer.fail("Enter a 10 digit mobile number");
            double bill;
            try {
                bill = Double.parseDouble(call.str("billAmount"));
            } catch (NumberFormatException e) {
                return StubServer.fail("Invalid bill amount");
            }
            String mid = call.merchant.merchantId;
            JsonObject payer = customersOf(call).get(mobile);
            Date now = new Date();
            JsonArray list = new JsonArray();
            for (JsonObject p : st.promotionsOf(mid)) {
                String id = p.get("valueDrivenPromoId").getAsString();
                if (!bool(p, "isApplyOnInvoice")) continue;
                if (now.before(date(p.get("redemptionFrom").getAsString())) || now.after(date(p.get("redemptionTill").getAsString()))) continue;
                if (!bool(p, "isMultiUse") && redeemed(st, mid, id, mobile)) continue;
                if (!inAudience(st, p, mobile, payer)) continue;
                JsonObject d = new JsonObject();
                d.addProperty("valueDrivenPromoId", Integer.parseInt(id));
                for (String k : new String[]{"name", "promoCode", "promoDescription", "discountType", "discountValue",
                        "maxDiscountValue", "minimumBillAmount", "isMultiUse"}) {
                    if (p.has(k)) d.add(k, p.get(k));
                }
                d.addProperty("validFrom", p.get("redemptionFrom").getAsString().replace(' ', 'T'));
                d.addProperty("validTill", p.get("redemptionTill").getAsString().replace(' ', 'T'));
                d.addProperty("minimumMet", bill >= num(p, "minimumBillAmount"));
                list.add(d);
            }
            JsonObject o = StubServer.ok(list.size() == 0 ? "No promotion for this payer" : "Promotions");
            o.add("promoList", list);
            return o;
        });

        server.authed("Promotion/RedeemPromo", call -> {
            State st = call.store.area(State.class);
            String mid = call.merchant.merchantId;
            String mobile = call.str("mobileNumber");
            JsonObject p = st.promotion(mid, call.str("promoCode"));
            if (p == null) return StubServer.fail("No such promotion");
            if (!bool(p, "isMultiUse") && redeemed(st, mid, call.str("promoCode"), mobile)) return StubServer.fail("Already redeemed");
            JsonObject o;
            if (call.str("OTP").isEmpty()) {
                call.store.sendOtp(mobile);
                o = StubServer.ok("OTP sent to the payer");
                o.addProperty("isOTPRequired", "true");
            } else if (!call.store.checkOtp(mobile, call.str("OTP"))) {
                return StubServer.fail("Invalid or expired OTP");
            } else {
                recordRedemption(call.store, mid, call.str("promoCode"), mobile);
                o = StubServer.ok("Promotion redeemed");
                o.addProperty("isOTPRequired", "false");
            }
            return o;
        });

        server.authed("Promotion/GetRecentRedeem", call -> {
            State st = call.store.area(State.class);
            String mid = call.merchant.merchantId;
            int size = Math.max(1, intHeader(call, "pagesize", 10));
            int page = Math.max(1, intHeader(call, "pagenumber", 1));
            List<String[]> all = new ArrayList<>(st.redemptions.getOrDefault(mid, new ArrayList<>()));
            JsonArray list = new JsonArray();
            for (int i = all.size() - 1 - (page - 1) * size, n = 0; i >= 0 && n < size; i--, n++) {
                JsonObject p = st.promotion(mid, all.get(i)[0]);
                if (p != null) list.add(withT(p));
            }
            JsonObject o = StubServer.ok("Redeemed promotions");
            o.add("promoList", list);
            return o;
        });

        // ---- premium plans, agreements, GSTIN and subscription

        server.authed("Merchant/GetMerchantPremiumPlans", call -> {
            JsonObject seed = Store.seed("promotion").getAsJsonObject();
            JsonObject o = StubServer.ok("Premium plans");
            for (String k : new String[]{"topImage", "premiumPlanList", "benifitsWithBOPremium", "premiumFAQ"}) o.add(k, seed.get(k));
            return o;
        });

        server.authed("Merchant/EnableCreditCardTerms", call -> {
            call.store.area(State.class).cardTermsAccepted.add(call.merchant.merchantId);
            JsonObject o = StubServer.ok("Card terms accepted");
            o.add("html", Store.seed("promotion").getAsJsonObject().get("cardTermsHtml"));
            return o;
        });

        server.authed("Merchant/GetMerchantAgreement", call -> {
            JsonObject o = StubServer.ok("Agreements");
            JsonArray list = Store.seed("promotion").getAsJsonObject().getAsJsonArray("premiumAgreementList").deepCopy();
            for (JsonElement a : list) a.getAsJsonObject().addProperty("selected", false);
            o.add("premiumAgreementList", list);
            return o;
        });

        server.authed("Merchant/AddMerchantAgreement", call -> {
            String plan = call.str("premiumPlanId");
            if (planName(plan) == null) return StubServer.fail("Choose a plan first");
            Set<String> accepted = new LinkedHashSet<>();
            JsonElement sent = call.body.get("premiumAgreementList");
            if (sent != null && sent.isJsonArray()) {
                for (JsonElement a : sent.getAsJsonArray()) {
                    JsonObject ao = a.getAsJsonObject();
                    if (ao.has("selected") && ao.get("selected").getAsBoolean()) accepted.add(ao.get("premiumAgreementHeading").getAsString());
                }
            }
            for (JsonElement a : Store.seed("promotion").getAsJsonObject().getAsJsonArray("premiumAgreementList")) {
                String heading = a.getAsJsonObject().get("premiumAgreementHeading").getAsString();
                if (!accepted.contains(heading)) return StubServer.fail("Please accept the " + heading + " agreement");
            }
            call.store.area(State.class).acceptedAgreements.computeIfAbsent(call.merchant.merchantId, k -> new LinkedHashSet<>()).add(plan);
            return StubServer.ok("Agreements accepted");
        });

        server.authed("Merchant/ValidateMerchantGSTIN", call -> {
            State st = call.store.area(State.class);
            JsonObject o = StubServer.ok("GST details");
            o.addProperty("gstin", st.gstin.getOrDefault(call.merchant.merchantId, ""));
            o.addProperty("signaturePath", st.gstImage.getOrDefault(call.merchant.merchantId, ""));
            return o;
        });

        server.authed("Merchant/AddMerchantGSTIN", call -> {
            State st = call.store.area(State.class);
            String mid = call.merchant.merchantId;
            if (!mid.equals(call.headers.getOrDefault("merchantid", ""))) return StubServer.fail("The merchant does not match the session");
            String gstin = call.partJson("invoiceFormatField").has("gstin")
                    ? call.partJson("invoiceFormatField").get("gstin").getAsString().trim().toUpperCase(Locale.ROOT) : "";
            if (!gstin.matches(GSTIN)) return StubServer.fail("Invalid GST number");
            Multipart.Part image = call.parts.get("signatureImg");
            boolean newImage = image != null && image.filename != null && image.data.length > 0;
            if (!newImage && !st.gstImage.containsKey(mid)) return StubServer.fail("GST image required");
            if (newImage) st.gstImage.put(mid, call.store.putFile(image.filename, image.data));
            st.gstin.put(mid, gstin);
            return StubServer.ok("GST details saved");
        });

        server.authed("Transaction/SubscribePlan", call -> {
            State st = call.store.area(State.class);
            String plan = call.str("planId");
            String name = planName(plan);
            if (name == null) return StubServer.fail("No such plan");
            String mid = call.merchant.merchantId;
            st.subscriptions.computeIfAbsent(mid, k -> new ArrayList<>()).add(plan);
            // The request is only recorded: the plan becomes active once approved, never here.
            if (st.premiumStatus.getOrDefault(mid, PREMIUM_NONE) < PREMIUM_UNDER_PROCESS) st.premiumStatus.put(mid, PREMIUM_UNDER_PROCESS);
            return StubServer.ok("Thank you. Your request for the " + name + " plan is under process; we will let you know once it is active.");
        });
    }

    // ---- helpers

    /** Why the name (or the code, when given) can't be used by promotion id, or null. */
    private static String taken(State st, String merchantId, String id, String name, String code) {
        if (name.isEmpty()) return "Enter the promotion name";
        for (JsonObject p : st.promotionsOf(merchantId)) {
            if (p.get("valueDrivenPromoId").getAsString().equals(id)) continue;
            if (p.get("name").getAsString().trim().equalsIgnoreCase(name)) return "A promotion named " + name + " already exists";
            if (!code.isEmpty() && p.has("promoCode") && p.get("promoCode").getAsString().trim().equalsIgnoreCase(code)) {
                return "The promo code " + code + " is already in use";
            }
        }
        return null;
    }

    /** The product list of a promotion from its ids, with the names the store's catalogue gives them. */
    private static JsonArray mapped(StubServer.Call call, String promoId, String ids) {
        Map<String, String> titles = new HashMap<>();
        for (JsonObject product : call.store.area(MicrositeApi.Stores.class).products(call.merchant.merchantId)) {
            if (product.has("productId") && product.has("productTitle")) {
                titles.put(product.get("productId").getAsString(), product.get("productTitle").getAsString());
            }
        }
        JsonArray list = new JsonArray();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("productId", id.trim());
            o.addProperty("productTitle", titles.getOrDefault(id.trim(), id.trim()));
            o.addProperty("promotionId", promoId);
            o.addProperty("merchantID", call.merchant.merchantId);
            list.add(o);
        }
        return list;
    }

    private static String customerError(StubServer.Call call) {
        if (!call.str("mobileNumber").matches("\\d{10}")) return "Enter a 10 digit mobile number";
        int age = call.integer("age", -1);
        if (age < 10 || age > 99) return "Age must be between 10 and 99";
        if (!call.str("gender").matches("[mfo]")) return "Choose the gender";
        return null;
    }

    private static Map<String, JsonObject> customersOf(StubServer.Call call) {
        return call.store.area(State.class).customers.computeIfAbsent(call.merchant.merchantId, k -> new LinkedHashMap<>());
    }

    private static JsonObject customer(StubServer.Call call) {
        JsonObject c = new JsonObject();
        for (String k : new String[]{"mobileNumber", "age", "email", "gender"}) c.addProperty(k, call.str(k));
        return c;
    }

    /** All customers, a customer it was sent to, or one whose gender and age the promotion targets. */
    private static boolean inAudience(State st, JsonObject p, String mobile, JsonObject payer) {
        if (bool(p, "allCustomer")) return true;
        if (st.audience.getOrDefault(p.get("valueDrivenPromoId").getAsString(), new LinkedHashSet<>()).contains(mobile)) return true;
        if (payer == null) return false;
        String gender = Map.of("m", "7001", "f", "7002", "o", "7003").getOrDefault(payer.get("gender").getAsString(), "");
        int age;
        try {
            age = Integer.parseInt(payer.get("age").getAsString());
        } catch (NumberFormatException e) {
            return false;
        }
        String genders = p.has("genderList") ? p.get("genderList").getAsString() : "";
        return List.of(genders.split(",")).contains(gender) && age >= num(p, "ageFrom") && age <= num(p, "ageTo");
    }

    private static boolean redeemed(State st, String merchantId, String promoId, String mobile) {
        for (String[] r : st.redemptions.getOrDefault(merchantId, new ArrayList<>())) {
            if (r[0].equals(promoId) && r[1].equals(mobile)) return true;
        }
        return false;
    }

    private static String planName(String planId) {
        for (JsonElement e : Store.seed("promotion").getAsJsonObject().getAsJsonArray("premiumPlanList")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("premiumPlanId").getAsString().equals(planId)) return p.get("planName").getAsString();
        }
        return null;
    }

    /** A promotion as listed: its dates with the "T" separator the app reads. */
    private static JsonObject withT(JsonObject p) {
        JsonObject o = p.deepCopy();
        for (String k : new String[]{"validFrom", "validTill", "redemptionFrom", "redemptionTill", "frequencyStartDate", "frequencyEndDate"}) {
            if (o.has(k) && !o.get(k).isJsonNull()) o.addProperty(k, o.get(k).getAsString().replace(' ', 'T'));
        }
        return o;
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static double num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    private static int intHeader(StubServer.Call call, String name, int fallback) {
        try {
            return Integer.parseInt(call.headers.getOrDefault(name, ""));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Date date(String s) {
        if (s == null || s.isEmpty()) return null;
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.ENGLISH).parse(s.replace('T', ' '));
        } catch (ParseException e) {
            return null;
        }
    }
}
