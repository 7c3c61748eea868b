// Part of the STAND-IN for the merchant back-end, which can't be had here (README, "Stand-ins").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The endpoints of the online store: store profile and business hours, products (add, edit,
 * stock, delete, list with search, sort and filter), categories, measurement and tax values, and
 * the bulk-upload sheet request.
 */
public final class MicrositeApi {

    static final int ACTIVE = 21001;
    static final int DELETED = 21003;
    static final int OUT_STOCK = 21004;

    /** The online stores the stand-in keeps, by merchant id. */
    public static final class Stores {
        public final Map<String, JsonObject> profiles = new LinkedHashMap<>();
        public final Map<String, List<JsonObject>> products = new LinkedHashMap<>();
        /** Bulk-upload sheet requests: merchantId, userId, emailAddress. */
        public final List<JsonObject> sheetRequests = new ArrayList<>();
        int nextId = 1;

        public List<JsonObject> products(String merchantId) {
            return products.computeIfAbsent(merchantId, k -> new ArrayList<>());
        }
    }

    private MicrositeApi() {
    }

    static void register(StubServer server) {
        server.authed("Merchant/GetBusinessInfo", MicrositeApi::businessInfo);
        server.authed("Merchant/AddBusinessInfo", MicrositeApi::addBusiness);
        server.authed("Merchant/GetShortDetails", MicrositeApi::shortDetails);
        server.authed("Product/GetProductCategory", call -> {
            JsonObject o = StubServer.ok("Success");
            o.add("ProductCategoryInfo", categories(mcc(call)));
            return o;
        });
        server.authed("Product/GetValueList", call -> {
            JsonElement list = Store.seed("microsite").getAsJsonObject().getAsJsonObject("valueLists")
                    .get(String.valueOf(call.integer("groupId", 0)));
            if (list == null) return StubServer.fail("No such value list");
            JsonArray values = new JsonArray();
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("groupID", call.integer("groupId", 0));
                v.addProperty("active", true);
                values.add(v);
            }
            JsonObject o = StubServer.ok("Success");
            o.add("valueList", values);
            return o;
        });
        server.authed("Product/GetMeasurementTypes", call -> {
            JsonElement list = Store.seed("microsite").getAsJsonObject().getAsJsonObject("measureTypes")
                    .get(String.valueOf(call.integer("groupId", 0)));
            if (list == null) return StubServer.fail("No such value list");
            JsonObject o = StubServer.ok("Success");
            o.add("measureTypeList", list);
            return o;
        });
        server.authed("Product/AddProduct", call -> saveProduct(call, true));
        server.authed("Product/UpdateProduct", call -> saveProduct(call, false));
        server.authed("Product/ChangeStatus", MicrositeApi::changeStatus);
        server.authed("Product/GetProducts", call -> page(call, matching(call, products(call)), call.integer("pageNumber", 1),
                call.integer("pageSize", 10)));
        server.authed("Product/GetProductList", call -> {
            List<JsonObject> list = matching(call, products(call));
            sort(list, call.integer("sortBy", 0));
            return page(call, list, call.integer("pageNumber", 1), call.integer("pageSize", 20));
        });
        server.authed("Product/GetBrands", call -> {
            JsonArray values = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject p : products(call)) {
                String brand = text(p, "brandName").trim();
                if (brand.isEmpty() || seen.contains(brand.toLowerCase(Locale.ROOT))) continue;
                seen.add(brand.toLowerCase(Locale.ROOT));
                JsonObject v = new JsonObject();
                v.addProperty("id", seen.size());
                v.addProperty("name", brand);
                values.add(v);
            }
            JsonObject o = StubServer.ok("Success");
            o.add("valueList", values);
            return o;
        });
        server.authed("Product/SendProductExcel", call -> {
            String email = call.merchant.userInfo.getOrDefault("emailId", "");
            if (email.isEmpty()) return StubServer.fail("No e-mail address is registered for this store");
            JsonObject request = new JsonObject();
            request.addProperty("merchantId", call.merchant.merchantId);
            request.addProperty("userId", call.merchant.userId);
            request.addProperty("emailAddress", email);
            stores(call).sheetRequests.add(request);
            JsonObject o = StubServer.ok("The product upload sheet has been sent to ");
            o.addProperty("emailAddress", email);
            return o;
        });
    }

    static Stores stores(StubServer.Call call) {
        return call.store.area(Stores.class);
    }

    static List<JsonObject> products(StubServer.Call call) {
        return stores(call).products(call.merchant.merchantId);
    }

    static String mcc(StubServer.Call call) {
        return call.merchant.userInfo.getOrDefault("mccId", "");
    }

    static JsonArray categories(String mcc) {
        JsonElement list = Store.seed("microsite").getAsJsonObject().getAsJsonObject("categories").get(mcc);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    // ---- store profile

    static Object businessInfo(StubServer.Call call) {
        JsonObject profile = stores(call).profiles.computeIfAbsent(call.merchant.merchantId, k -> newProfile());
        // A fresh token for each read: the next save hands it back.
        profile.addProperty("requestToken", Long.toHexString(Double.doubleToLongBits(Math.random())));
        Map<String, String> info = call.merchant.userInfo;
        profile.addProperty("storeAddress", info.getOrDefault("address", ""));
        if (info.containsKey("latitude")) profile.addProperty("latitude", info.get("latitude"));
        if (info.containsKey("longitude")) profile.addProperty("longitude", info.get("longitude"));
        JsonObject o = StubServer.ok("Success");
        o.add("BusinessInfo", profile);
        return o;
    }

    static JsonObject newProfile() {
        JsonObject p = new JsonObject();
        p.add("businessOperationTimeList", new JsonArray());
        p.addProperty("description", "");
        p.addProperty("logoImagePath", "");
        p.add("imageInfoList", new JsonArray());
        return p;
    }

    static Object addBusiness(StubServer.Call call) {
        JsonObject data = call.partJson("businessData");
        JsonArray hours = new JsonArray();
        JsonElement sent = data.get("businessOperationTimeList");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject slot = e.getAsJsonObject();
                int day = slot.has("openDay") ? slot.get("openDay").getAsInt() : 0;
                String from = time(text(slot, "openFromHour"));
                String to = time(text(slot, "openToHour"));
                if (day < 1 || day > 7 || from == null || to == null) return StubServer.fail("Enter valid business hours");
                if (from.compareTo(to) >= 0) return StubServer.fail("The store must close after it opens");
                JsonObject h = new JsonObject();
                h.addProperty("openDay", day);
                h.addProperty("openFromHour", from);
                h.addProperty("openToHour", to);
                h.addProperty("active", !slot.has("active") || slot.get("active").getAsBoolean());
                hours.add(h);
            }
        }
        if (hours.size() == 0) return StubServer.fail("Add the business hours of at least one day");
        JsonObject profile = stores(call).profiles.computeIfAbsent(call.merchant.merchantId, k -> newProfile());
        profile.add("businessOperationTimeList", hours);
        profile.addProperty("description", text(data, "description"));
        Multipart.Part logo = call.parts.get("logoPath");
        if (intOf(data, "logoImageUpdate") == 1 && logo != null && logo.data.length > 0) {
            profile.addProperty("logoImagePath", call.store.putFile(logo.filename == null ? "logo.jpg" : logo.filename, logo.data));
        }
        Multipart.Part banner = call.parts.get("fileUpload");
        if (intOf(data, "bannerImageUpdate") == 1 && banner != null && banner.data.length > 0) {
            JsonArray images = new JsonArray();
            JsonObject image = new JsonObject();
            image.addProperty("imageURL", call.store.putFile(banner.filename == null ? "banner.jpg" : banner.filename, banner.data));
            images.add(image);
            profile.add("imageInfoList", images);
        }
        call.merchant.userInfo.put("isMicrosite", "true");
        return StubServer.ok("Your online store is saved");
    }

    /** "9", "09" or "09:30[:00]" as "HH:mm:ss", or null when it is no time of day. */
    static String time(String s) {
        String[] p = s.trim().split(":");
        try {
            int h = Integer.parseInt(p[0]);
            int m = p.length > 1 ? Integer.parseInt(p[1]) : 0;
            if (h < 0 || h > 23 || m < 0 || m > 59) return null;
            return String.format(Locale.ROOT, "%02d:%02d:00", h, m);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The store header customers see: open hours are the earliest opening and latest closing. */
    static Object shortDetails(StubServer.Call call) {
        JsonObject profile = stores(call).profiles.getOrDefault(call.merchant.merchantId, newProfile());
        String open = null, close = null;
        for (JsonElement e : profile.getAsJsonArray("businessOperationTimeList")) {
            JsonObject h = e.getAsJsonObject();
            if (!h.get("active").getAsBoolean()) continue;
            String from = text(h, "openFromHour").substring(0, 5), to = text(h, "openToHour").substring(0, 5);
            if (open == null || from.compareTo(open) < 0) open = from;
            if (close == null || to.compareTo(close) > 0) close = to;
        }
        Map<String, String> info = call.merchant.userInfo;
        JsonObject o = StubServer.ok("Success");
        o.addProperty("merchantName", info.getOrDefault("merchantName", ""));
        o.addProperty("mccId", info.getOrDefault("mccId", ""));
        o.addProperty("logoImage", text(profile, "logoImagePath"));
        o.addProperty("description", text(profile, "description"));
        o.addProperty("openHours", open == null ? "00:00,00:00" : open + "," + close);
        o.addProperty("address", info.getOrDefault("address", ""));
        if (info.containsKey("latitude")) o.addProperty("latitude", info.get("latitude"));
        if (info.containsKey("longitude")) o.addProperty("longitude", info.get("longitude"));
        return o;
    }

    // ---- products

    static Object saveProduct(StubServer.Call call, boolean isAdd) {
        if (!call.parts.containsKey("ProductData")) return StubServer.fail("No product data");
        JsonObject sent = call.partJson("ProductData");
        String title = text(sent, "productTitle").trim();
        if (title.isEmpty()) return StubServer.fail("Enter the product name");
        String categoryId = text(sent, "categoryId");
        boolean known = false;
        for (JsonElement c : categories(mcc(call))) {
            known |= c.getAsJsonObject().get("categoryId").getAsString().equals(categoryId);
        }
        if (!known) return StubServer.fail("Select a category");
        Stores stores = stores(call);
        List<JsonObject> list = products(call);
        JsonObject old = null;
        if (!isAdd) {
            old = find(list, text(sent, "productId"));
            if (old == null) return StubServer.fail("Product not found");
        }
        JsonObject product = sent.deepCopy();
        product.remove("responseCode");
        product.remove("responseMessage");
        product.addProperty("productTitle", title);
        product.addProperty("merchantId", call.merchant.merchantId);
        product.addProperty("productId", isAdd ? "P" + stores.nextId++ : text(old, "productId"));
        product.addProperty("seq", isAdd ? stores.nextId : old.get("seq").getAsInt());
        if (!product.has("status") || intOf(product, "status") != OUT_STOCK) product.addProperty("status", ACTIVE);
        // Customers order in steps of one unit unless the product says otherwise.
        if (intOf(product, "incrementByValue") <= 0) product.addProperty("incrementByValue", 1);

        // Sub-products (portions) keep their ids; new ones ("0" or none) get one.
        JsonArray subs = new JsonArray();
        JsonArray oldSubs = old == null || !old.has("subProductList") ? new JsonArray() : old.getAsJsonArray("subProductList");
        if (sent.has("subProductList") && sent.get("subProductList").isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray("subProductList")) {
                JsonObject sub = e.getAsJsonObject().deepCopy();
                JsonObject same = null;
                for (JsonElement o : oldSubs) {
                    JsonObject os = o.getAsJsonObject();
                    if (text(os, "merchantProductId").equals(text(sub, "merchantProductId"))
                            || text(os, "subProductName").equalsIgnoreCase(text(sub, "subProductName"))) same = os;
                }
                sub.addProperty("merchantProductId", same != null ? text(same, "merchantProductId") : "S" + stores.nextId++);
                sub.addProperty("status", same != null ? intOf(same, "status") : ACTIVE);
                subs.add(sub);
            }
        }
        product.add("subProductList", subs);

        // Images: a new file in slot Fi replaces that slot; the others stay as they were.
        JsonArray images = new JsonArray();
        JsonArray oldImages = old == null || !old.has("imageList") ? new JsonArray() : old.getAsJsonArray("imageList");
        JsonArray docs = sent.has("fileList") && sent.get("fileList").isJsonArray()
                ? sent.getAsJsonArray("fileList") : new JsonArray();
        int defaultSlot = -1;
        for (JsonElement d : docs) {
            if (intOf(d.getAsJsonObject(), "isDefault") == 1) defaultSlot = slotOf(text(d.getAsJsonObject(), "displayName"), call);
        }
        for (int slot = 0; slot < 5; slot++) {
            Multipart.Part file = call.parts.get("F" + slot);
            JsonObject image = null;
            if (file != null && file.data.length > 0) {
                image = new JsonObject();
                image.addProperty("imagePath", call.store.putFile(file.filename == null ? "F" + slot + ".jpg" : file.filename, file.data));
            } else {
                for (JsonElement o : oldImages) {
                    if (intOf(o.getAsJsonObject(), "displayOrder") == slot + 1) image = o.getAsJsonObject().deepCopy();
                }
            }
            if (image == null) continue;
            image.addProperty("displayOrder", slot + 1);
            image.addProperty("available", 1);
            image.addProperty("isDefault", 0);
            images.add(image);
        }
        String defaultPath = "";
        for (JsonElement e : images) {
            JsonObject image = e.getAsJsonObject();
            if (intOf(image, "displayOrder") == defaultSlot + 1) {
                image.addProperty("isDefault", 1);
                defaultPath = text(image, "imagePath");
            }
        }
        if (defaultPath.isEmpty() && images.size() > 0) {
            JsonObject first = images.get(0).getAsJsonObject();
            first.addProperty("isDefault", 1);
            defaultPath = text(first, "imagePath");
        }
        product.add("imageList", images);
        product.addProperty("imagePath", defaultPath);
        product.remove("fileList");

        // The tax the product carries, as its tax list.
        JsonArray taxes = new JsonArray();
        int taxKind = intOf(product, "taxTypeId") != 0 ? intOf(product, "taxTypeId") : intOf(product, "taxType");
        if (intOf(product, "isTaxApplicable") == 1 && taxKind != 0) {
            JsonObject tax = new JsonObject();
            tax.addProperty("taxTypeId", taxKind);
            tax.add("taxValue", product.has("taxValue") ? product.get("taxValue") : null);
            tax.addProperty("TaxValueTypeId", intOf(product, "taxValueTypeId"));
            taxes.add(tax);
        }
        product.add("taxList", taxes);

        if (isAdd) list.add(product);
        else list.set(list.indexOf(old), product);
        call.merchant.userInfo.put("isProduct", "true");
        JsonObject o = StubServer.ok(isAdd ? "Product added successfully" : "Product updated successfully");
        o.add("productDetail", product);
        return o;
    }

    /** The upload slot (0-3) of a document, from the part whose file name it carries. */
    static int slotOf(String displayName, StubServer.Call call) {
        for (int slot = 0; slot < 5; slot++) {
            Multipart.Part file = call.parts.get("F" + slot);
            if (file != null && displayName.equals(file.filename)) return slot;
        }
        return -1;
    }

    static JsonObject find(List<JsonObject> list, String productId) {
        for (JsonObject p : list) {
            if (text(p, "productId").equals(productId)) return p;
        }
        return null;
    }

    static Object changeStatus(StubServer.Call call) {
        int status = call.integer("status", 0);
        if (status != ACTIVE && status != OUT_STOCK && status != DELETED) return StubServer.fail("Unknown status");
        String id = call.str("productId");
        List<JsonObject> list = products(call);
        JsonObject product = find(list, id);
        if (product != null) {
            if (status == DELETED) list.remove(product);
            else product.addProperty("status", status);
            return StubServer.ok(status == DELETED ? "Product deleted successfully" : "Stock status updated");
        }
        for (JsonObject p : list) {
            JsonArray subs = p.getAsJsonArray("subProductList");
            for (int i = 0; i < subs.size(); i++) {
                JsonObject sub = subs.get(i).getAsJsonObject();
                if (!text(sub, "merchantProductId").equals(id)) continue;
                if (status == DELETED) subs.remove(i);
                else sub.addProperty("status", status);
                return StubServer.ok(status == DELETED ? "Product deleted successfully" : "Stock status updated");
            }
        }
        return StubServer.fail("Product not found");
    }

    /** The products the request's search and filter fields let through (empty lists: no limit). */
    static List<JsonObject> matching(StubServer.Call call, List<JsonObject> all) {
        JsonObject q = call.body;
        List<String> titles = strings(q, "searchTitleList", "title");
        List<String> brands = strings(q, "searchBrandList", "title");
        List<Integer> statuses = ints(q, "statusIdList");
        List<Integer> dishTypes = ints(q, "dishTypeList");
        List<Integer> categories = ints(q, "categoryIdList");
        List<String> portions = new ArrayList<>();
        if (q.has("portionTypeList")) q.getAsJsonArray("portionTypeList").forEach(e -> portions.add(e.getAsString().toLowerCase(Locale.ROOT)));
        double minPrice = dbl(q, "minRetailPrice"), maxPrice = dbl(q, "maxRetailPrice");
        double minDuration = dbl(q, "minServiceDuration"), maxDuration = dbl(q, "maxServiceDuration");
        double minWait = dbl(q, "minWaitingTime"), maxWait = dbl(q, "maxWaitingTime");
        JsonArray measures = q.has("measurementList") ? q.getAsJsonArray("measurementList") : new JsonArray();

        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : all) {
            String title = text(p, "productTitle").toLowerCase(Locale.ROOT);
            if (!titles.isEmpty() && titles.stream().noneMatch(t -> title.contains(t.toLowerCase(Locale.ROOT)))) continue;
            if (!brands.isEmpty() && brands.stream().noneMatch(b -> b.equalsIgnoreCase(text(p, "brandName").trim()))) continue;
            if (!statuses.isEmpty() && !statuses.contains(intOf(p, "status"))) continue;
            if (!dishTypes.isEmpty() && !dishTypes.contains(intOf(p, "dishType"))) continue;
            if (!categories.isEmpty() && !categories.contains(intOf(p, "categoryId"))) continue;
            if (!portions.isEmpty()) {
                boolean any = false;
                for (JsonElement s : p.getAsJsonArray("subProductList")) {
                    any |= portions.contains(text(s.getAsJsonObject(), "subProductName").toLowerCase(Locale.ROOT));
                }
                if (!any) continue;
            }
            double price = price(p);
            if (minPrice > 0 && price < minPrice || maxPrice > 0 && price > maxPrice) continue;
            double duration = dbl(p, "serviceDuration"), wait = dbl(p, "waitingPeriod");
            if (minDuration > 0 && duration < minDuration || maxDuration > 0 && duration > maxDuration) continue;
            if (minWait > 0 && wait < minWait || maxWait > 0 && wait > maxWait) continue;
            if (measures.size() > 0) {
                double[] m = measure(p);
                boolean any = false;
                for (JsonElement e : measures) {
                    JsonObject option = e.getAsJsonObject();
                    any |= m != null && intOf(option, "measurementTypeID") == (int) m[0] && dbl(option, "measurementValue") == m[1];
                }
                if (!any) continue;
            }
            out.add(p);
        }
        return out;
    }

    /** The price a customer pays: the discounted (retail) price, else the MRP. */
    static double price(JsonObject p) {
        double retail = dbl(p, "retailPrice");
        return retail > 0 ? retail : dbl(p, "purchasePrice");
    }

    /**
     * A grocery product's measure as {unit type (19001 weight, 19004 volume, 19005 quantity),
     * amount in grams / millilitres / pieces}, from the measurement type it is sold in and its size.
     */
    static double[] measure(JsonObject p) {
        int type = intOf(p, "measurementType");
        double size = dbl(p, "measurementValue");
        switch (type) {
            case 78001: return new double[]{19001, size};
            case 78002: return new double[]{19001, size * 1000};
            case 78003: return new double[]{19004, size};
            case 78004: return new double[]{19004, size * 1000};
            case 78005:
            case 78006: return new double[]{19005, size};
            case 19001:
            case 19004:
            case 19005: return new double[]{type, size};
            default: return null;
        }
    }

    static void sort(List<JsonObject> list, int sortBy) {
        Comparator<JsonObject> byTitle = Comparator.comparing(p -> text(p, "productTitle").toLowerCase(Locale.ROOT));
        switch (sortBy) {
            case 46001: list.sort(Comparator.comparingInt((JsonObject p) -> intOf(p, "seq")).reversed()); break;
            case 46002: list.sort(byTitle); break;
            case 46003: list.sort(Comparator.comparingDouble(MicrositeApi::price)); break;
            case 46004: list.sort(Comparator.comparingDouble(MicrositeApi::price).reversed()); break;
            case 46005: list.sort(Comparator.comparingInt((JsonObject p) -> intOf(p, "status") == OUT_STOCK ? 0 : 1).thenComparing(byTitle)); break;
            default: break;
        }
    }

    /** Page n (from 1): its products and the total; a page past the end has totalRecords 0. */
    static Object page(StubServer.Call call, List<JsonObject> list, int pageNumber, int pageSize) {
        int from = (Math.max(pageNumber, 1) - 1) * Math.max(pageSize, 1);
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + pageSize); i++) page.add(list.get(i));
        JsonObject o = StubServer.ok(page.size() == 0 ? "No products found" : "Success");
        o.add("productList", page);
        o.addProperty("totalRecords", page.size() == 0 ? 0 : list.size());
        return o;
    }

    // ---- JSON helpers

    static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static int intOf(JsonObject o, String key) {
        return (int) dbl(o, key);
    }

    static double dbl(JsonObject o, String key) {
        try {
            String s = text(o, key).trim();
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<Integer> ints(JsonObject o, String key) {
        List<Integer> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) o.getAsJsonArray(key).forEach(e -> out.add((int) e.getAsDouble()));
        return out;
    }

    static List<String> strings(JsonObject o, String key, String field) {
        List<String> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                String s = text(e.getAsJsonObject(), field).trim();
                if (!s.isEmpty()) out.add(s);
            }
        }
        return out;
    }
}
