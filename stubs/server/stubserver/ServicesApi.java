// Part of the STAND-IN for the merchant back-end, which can't be had here (README, "Stand-ins").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The endpoints of services, suppliers and bills, SMS numbers, reports, invoice format, store
 * address and location: service requests (QR orders, table QR codes, call backs, issues) with
 * their status, suppliers and their bills with paid/due totals, the SMS alert numbers (at most
 * four), report requests by type, the invoice details, and the store's address and location (kept
 * in the merchant's profile of AccountSetup, with its states and districts).
 */
public final class ServicesApi {

    static final int SMS_ACTIVE = 1;
    static final int SMS_DEACTIVE = 2;
    static final int SMS_DELETE = 3;
    static final int MAX_SMS_NUMBERS = 4;
    static final String PENDING = "Pending";

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);

    /** What the stand-in keeps for each merchant (by merchant id). */
    public static final class Merchant {
        public final List<JsonObject> tables = new ArrayList<>();
        /** Service requests: requestId, category, request, issue, date, status. */
        public final List<JsonObject> requests = new ArrayList<>();
        public final List<JsonObject> suppliers = new ArrayList<>();
        public final List<JsonObject> bills = new ArrayList<>();
        public final List<JsonObject> smsNumbers = new ArrayList<>();
        public final JsonObject invoice = new JsonObject();
        public final List<JsonObject> reports = new ArrayList<>();
    }

    /** The services area's state. */
    public static final class Services {
        public final Map<String, Merchant> merchants = new LinkedHashMap<>();
        int nextId = 1;

        public Merchant of(String merchantId) {
            return merchants.computeIfAbsent(merchantId, k -> new Merchant());
        }
    }

    private ServicesApi() {
    }

    private static Services services(StubServer.Call call) {
        return call.store.area(Services.class);
    }

    private static Merchant mine(StubServer.Call call) {
        return services(call).of(call.merchant.merchantId);
    }

    /** The merchant's profile (kept by the account area; Merchant/GetMerchantInfo returns it). */
    private static JsonObject profile(StubServer.Call call) {
        return call.store.area(AccountSetup.Accounts.class).profile(call.merchant);
    }

    private static int nextId(StubServer.Call call) {
        return services(call).nextId++;
    }

    private static JsonObject seed() {
        return Store.seed("services").getAsJsonObject();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** Records a service request, as the history lists it. */
    static JsonObject addRequest(StubServer.Call call, String category, String request, String issue) {
        JsonObject r = new JsonObject();
        r.addProperty("requestId", "SR" + (1000 + nextId(call)));
        r.addProperty("category", category);
        r.addProperty("request", request);
        r.addProperty("issue", issue);
        r.addProperty("date", LocalDateTime.now().format(ISO));
        r.addProperty("status", PENDING);
        mine(call).requests.add(r);
        return r;
    }

    /** The issues the merchant reported, as queries (status 0 pending, 1 closed), the newest first. */
    private static JsonObject queries(StubServer.Call call) {
        JsonArray list = new JsonArray();
        List<JsonObject> requests = mine(call).requests;
        for (int i = requests.size() - 1; i >= 0; i--) {
            JsonObject r = requests.get(i);
            if (!text(r, "category").equals("Issue")) continue;
            JsonObject q = new JsonObject();
            q.addProperty("refrenceNo", text(r, "requestId"));
            q.addProperty("queryRelatedTo", text(r, "category"));
            q.addProperty("description", text(r, "issue"));
            q.addProperty("status", text(r, "status").equals(PENDING) ? 0 : 1);
            q.addProperty("createdOn", text(r, "date"));
            q.addProperty("closedDate", "");
            list.add(q);
        }
        JsonObject o = StubServer.ok("Success");
        o.add("queryRequestList", list);
        return o;
    }

    static void register(StubServer server) {
        server.authed("Service/OrderQR", ServicesApi::orderQr);
        server.authed("Service/GetTableList", call -> {
            JsonObject o = StubServer.ok("Success");
            o.add("tableList", array(mine(call).tables));
            return o;
        });
        server.authed("Service/SaveTableList", ServicesApi::saveTables);
        server.authed("Service/GetServiceRequests", call -> {
            List<JsonObject> list = new ArrayList<>(mine(call).requests);
            list.sort(Comparator.comparing((JsonObject r) -> text(r, "date")).reversed());
            JsonObject o = StubServer.ok("Success");
            o.add("requestList", array(list));
            return o;
        });
        server.authed("Service/GetCallTimeList", call -> {
            JsonArray times = new JsonArray();
            for (JsonElement t : seed().getAsJsonArray("callTimes")) {
                JsonObject v = new JsonObject();
                v.addProperty("value", t.getAsString());
                times.add(v);
            }
            JsonObject o = StubServer.ok("Success");
            o.add("callTimeList", times);
            return o;
        });
        server.authed("Service/RequestCallBack", ServicesApi::requestCallBack);
        server.authed("Service/ReportIssue", call -> {
            String comment = call.str("comment").trim();
            if (comment.isEmpty()) return StubServer.fail("Describe the issue");
            JsonObject r = addRequest(call, "Issue", "Issue reported", comment);
            return StubServer.ok("Your issue is recorded. Request id " + text(r, "requestId"));
        });
        server.authed("Service/GetQueryList", ServicesApi::queries);
        server.authed("Service/GetContactInfo", call -> {
            JsonObject desk = seed().getAsJsonObject("helpDesk");
            JsonObject o = StubServer.ok("Success");
            o.addProperty("ContactNumber", text(desk, "contactNumber"));
            o.addProperty("", text(desk, "website"));
            return o;
        });
        server.authed("Supplier/AddSupplier", ServicesApi::addSupplier);
        server.authed("Supplier/GetSupplierList", call -> {
            JsonObject o = StubServer.ok("Success");
            o.add("supplierList", array(withTotals(mine(call))));
            return o;
        });
        server.authed("Supplier/GetSuppliers", ServicesApi::suppliersAndBills);
        server.authed("Supplier/AddBill", ServicesApi::addBill);
        server.authed("Merchant/GetValueList", call -> {
            JsonElement list = seed().getAsJsonObject("valueLists").get(String.valueOf(call.integer("configGroup", 0)));
            if (list == null) return StubServer.fail("No such value list");
            JsonArray values = new JsonArray();
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("groupID", call.integer("configGroup", 0));
                v.addProperty("active", true);
                values.add(v);
            }
            JsonObject o = StubServer.ok("Success");
            o.add("valueList", values);
            return o;
        });
        server.authed("Merchant/GetSmsNumbers", call -> smsList(mine(call), "Success"));
        server.authed("Merchant/AddSmsNumber", ServicesApi::addSmsNumber);
        server.authed("Merchant/ChangeSmsStatus", ServicesApi::changeSmsStatus);
        server.authed("Merchant/MerchantInvoiceDetail", call -> {
            JsonObject o = StubServer.ok("Success");
            JsonObject invoice = mine(call).invoice;
            for (String k : new String[]{"cin", "tin", "webSite", "signaturePath"}) o.addProperty(k, text(invoice, k));
            o.addProperty("mobileNumber", invoice.has("mobileNumber") ? text(invoice, "mobileNumber") : call.merchant.mobile);
            return o;
        });
        server.authed("Merchant/UpdateMerchantInvoiceDetail", ServicesApi::updateInvoice);
        server.authed("Report/GetReportMaster", call -> {
            JsonObject o = StubServer.ok("Success");
            o.add("listReportMaster", seed().get("reports"));
            return o;
        });
        server.authed("Report/RequestReport", ServicesApi::requestReport);
        server.authed("Report/GetDownloadedReports", call -> {
            JsonObject o = StubServer.ok("Success");
            o.add("listReportRequest", array(mine(call).reports));
            return o;
        });
        server.authed("Merchant/UpdateStoreLocation", call -> {
            try {
                double lat = Double.parseDouble(call.str("latitude"));
                double lon = Double.parseDouble(call.str("longitude"));
                if (Math.abs(lat) > 90 || Math.abs(lon) > 180) return StubServer.fail("Invalid location");
            } catch (NumberFormatException e) {
                return StubServer.fail("Invalid location");
            }
            JsonObject profile = profile(call);
            profile.addProperty("lattitude", call.str("latitude"));
            profile.addProperty("longitude", call.str("longitude"));
            return StubServer.ok("Store location saved");
        });
    }

    // ---- services

    private static Object orderQr(StubServer.Call call) {
        String[] needed = {"bussinessName", "contactPersonName", "mobileNo", "address1", "address2", "pinCode", "city"};
        for (String k : needed) {
            if (call.str(k).trim().isEmpty()) return StubServer.fail("Enter the " + k);
        }
        if (!call.str("mobileNo").matches("\\d{10}")) return StubServer.fail("Enter a valid 10 digit mobile number");
        if (!call.str("pinCode").matches("\\d{6}")) return StubServer.fail("Invalid PIN");
        JsonObject a = profile(call);
        String problem = AccountSetup.setStateDistrict(a, call.integer("stateId", -1), call.integer("districtId", -1));
        if (problem != null) return StubServer.fail(problem);
        a.addProperty("dba", call.str("bussinessName"));
        a.addProperty("primaryContactName", call.str("contactPersonName"));
        a.addProperty("address", call.str("address1"));
        a.addProperty("address2", call.str("address2"));
        a.addProperty("city", call.str("city"));
        a.addProperty("pincode", call.str("pinCode"));
        JsonObject r = addRequest(call, "Order QR", "Order QR",
                "Deliver to " + call.str("contactPersonName") + " (" + call.str("mobileNo") + "), " + call.str("address1") + ", " + call.str("city") + " " + call.str("pinCode"));
        return StubServer.ok("Your QR order is placed. Request id " + text(r, "requestId"));
    }

    private static Object saveTables(StubServer.Call call) {
        JsonElement sent = call.body.get("tableList");
        if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) return StubServer.fail("Please add the tables");
        Merchant m = mine(call);
        List<JsonObject> tables = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (JsonElement e : sent.getAsJsonArray()) {
            String name = text(e.getAsJsonObject(), "tableName");
            if (name.isEmpty()) return StubServer.fail("A table has no name");
            if (names.contains(name.toLowerCase(Locale.ROOT))) return StubServer.fail("Duplicate table name " + name);
            names.add(name.toLowerCase(Locale.ROOT));
            JsonObject t = null;
            for (JsonObject old : m.tables) {
                if (text(old, "tableName").equalsIgnoreCase(name)) t = old;
            }
            if (t == null) {
                t = new JsonObject();
                t.addProperty("tableId", String.valueOf(nextId(call)));
            }
            t.addProperty("tableName", name);
            t.addProperty("active", true);
            t.addProperty("note", "");
            tables.add(t);
        }
        m.tables.clear();
        m.tables.addAll(tables);
        JsonObject r = addRequest(call, "Table QR", "Table QR", "QR codes for " + String.join(", ", names(tables)));
        return StubServer.ok("QR codes for " + tables.size() + " tables are requested. Request id " + text(r, "requestId"));
    }

    private static List<String> names(List<JsonObject> tables) {
        List<String> names = new ArrayList<>();
        for (JsonObject t : tables) names.add(text(t, "tableName"));
        return names;
    }

    private static Object requestCallBack(StubServer.Call call) {
        String date = call.str("preferredCallDate");
        String time = call.str("preferredCallTime");
        try {
            LocalDate day = LocalDate.parse(date, DAY);
            if (day.isBefore(LocalDate.now()) || day.isAfter(LocalDate.now().plusDays(7))) {
                return StubServer.fail("Pick a date within the next seven days");
            }
        } catch (DateTimeParseException e) {
            return StubServer.fail("Pick a date for the call");
        }
        boolean known = false;
        for (JsonElement t : seed().getAsJsonArray("callTimes")) known |= t.getAsString().equals(time);
        if (!known) return StubServer.fail("Pick a time for the call");
        String remark = call.str("remark").trim();
        if (remark.isEmpty()) return StubServer.fail("Describe what the call is about");
        JsonObject r = addRequest(call, "Call Back", "Call back on " + date + ", " + time, remark);
        return StubServer.ok("We will call you on " + date + " between " + time + ". Request id " + text(r, "requestId"));
    }

    // ---- suppliers and bills

    private static Object addSupplier(StubServer.Call call) {
        JsonObject s = new JsonObject();
        for (String k : new String[]{"gstNumber", "panNumber", "contactNumber", "contactPerson", "emailId", "bankName",
                "branchName", "accountNumber", "ifscCode"}) {
            s.addProperty(k, call.str(k).trim());
        }
        if (text(s, "gstNumber").isEmpty() || text(s, "panNumber").isEmpty()) return StubServer.fail("Enter the supplier's name and PAN");
        if (!text(s, "contactNumber").matches("\\d{10}")) return StubServer.fail("Enter a valid 10 digit mobile number");
        Merchant m = mine(call);
        for (JsonObject old : m.suppliers) {
            if (text(old, "panNumber").equalsIgnoreCase(text(s, "panNumber"))) return StubServer.fail("A supplier with this PAN exists");
        }
        m.suppliers.add(s);
        JsonObject o = StubServer.ok("Supplier added");
        for (Map.Entry<String, JsonElement> e : supplierWithTotals(m, s).entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    /** The supplier with what was paid to it and is due to it, from its bills. */
    private static JsonObject supplierWithTotals(Merchant m, JsonObject s) {
        double paid = 0;
        double due = 0;
        for (JsonObject b : m.bills) {
            if (!text(b, "supplierCode").equalsIgnoreCase(text(s, "panNumber"))) continue;
            double amount = b.get("amount").getAsDouble();
            if (b.get("paid").getAsBoolean()) paid += amount;
            else due += amount;
        }
        JsonObject o = s.deepCopy();
        o.addProperty("totalPaid", String.format(Locale.ENGLISH, "%.2f", paid));
        o.addProperty("totalDue", String.format(Locale.ENGLISH, "%.2f", due));
        return o;
    }

    private static List<JsonObject> withTotals(Merchant m) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : m.suppliers) list.add(supplierWithTotals(m, s));
        return list;
    }

    /** The bill as the app reads it (SupplierOrder). */
    private static JsonObject billReply(JsonObject b) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"orderId", "invoiceNumber", "customerName", "customerPhone", "orderDate", "orderStatus",
                "paymentMode", "orderRemarks", "shippingCharge"}) {
            o.add(k, b.get(k));
        }
        return o;
    }

    /**
     * Suppliers and bills: the bills of one supplier (supplierId = its PAN) or of the suppliers
     * named in productNames, newest first, or by amount when contactNumber (the sort) is "2".
     */
    private static Object suppliersAndBills(StubServer.Call call) {
        Merchant m = mine(call);
        String supplier = call.str("supplierId");
        List<String> named = new ArrayList<>();
        JsonElement names = call.body.get("productNames");
        if (names != null && names.isJsonArray()) names.getAsJsonArray().forEach(n -> named.add(n.getAsString()));
        List<JsonObject> bills = new ArrayList<>();
        for (JsonObject b : m.bills) {
            if (!supplier.isEmpty() && !text(b, "supplierCode").equalsIgnoreCase(supplier)) continue;
            if (!named.isEmpty() && !named.contains(text(b, "customerName"))) continue;
            bills.add(b);
        }
        if ("2".equals(call.str("contactNumber"))) {
            bills.sort(Comparator.comparingDouble((JsonObject b) -> b.get("amount").getAsDouble()).reversed());
        } else {
            bills.sort(Comparator.comparingInt((JsonObject b) -> b.get("seq").getAsInt()).reversed());
        }
        JsonArray orders = new JsonArray();
        bills.forEach(b -> orders.add(billReply(b)));
        JsonObject o = StubServer.ok("Success");
        o.add("suppliers", array(withTotals(m)));
        o.add("orders", orders);
        return o;
    }

    /** A bill: "invoiceImage" and "data" (invoice number, amount, supplier PAN, paid or due, method, date, remark). */
    private static Object addBill(StubServer.Call call) {
        Multipart.Part image = call.parts.get("invoiceImage");
        if (image == null || image.data.length == 0) return StubServer.fail("Add the invoice image");
        JsonObject data = call.partJson("data");
        String invoice = text(data, "orderId");
        double amount;
        try {
            amount = Double.parseDouble(text(data, "supplierName"));
        } catch (NumberFormatException e) {
            return StubServer.fail("Enter the invoice amount");
        }
        if (invoice.isEmpty()) return StubServer.fail("Enter the invoice number");
        if (amount <= 0) return StubServer.fail("Enter the invoice amount");
        Merchant m = mine(call);
        JsonObject supplier = null;
        for (JsonObject s : m.suppliers) {
            if (text(s, "panNumber").equalsIgnoreCase(text(data, "supplierCode"))) supplier = s;
        }
        if (supplier == null) return StubServer.fail("Select the supplier");
        for (JsonObject b : m.bills) {
            if (text(b, "supplierCode").equalsIgnoreCase(text(supplier, "panNumber")) && text(b, "invoiceNumber").equals(invoice)) {
                return StubServer.fail("This invoice of " + text(supplier, "gstNumber") + " is already added");
            }
        }
        boolean paid = data.has("orderAmount") && data.get("orderAmount").getAsInt() == 1;
        String method = "";
        if (paid) {
            for (JsonElement v : seed().getAsJsonObject("valueLists").getAsJsonArray("29")) {
                if (v.getAsJsonObject().get("id").getAsInt() == data.get("orderQuantity").getAsInt()) method = text(v.getAsJsonObject(), "name");
            }
            if (method.isEmpty()) return StubServer.fail("Select the payment method");
        }
        int id = nextId(call);
        JsonObject b = new JsonObject();
        b.addProperty("seq", id);
        b.addProperty("orderId", "B" + id);
        b.addProperty("invoiceNumber", invoice);
        b.addProperty("supplierCode", text(supplier, "panNumber"));
        b.addProperty("customerName", text(supplier, "gstNumber"));
        b.addProperty("customerPhone", text(supplier, "contactNumber"));
        b.addProperty("orderDate", text(data, "deliveryDate"));
        b.addProperty("paid", paid);
        b.addProperty("orderStatus", paid ? "Paid" : "Due");
        b.addProperty("paymentMode", method);
        b.addProperty("orderRemarks", paid ? text(data, "orderStatus") : "");
        b.addProperty("amount", amount);
        b.addProperty("shippingCharge", String.format(Locale.ENGLISH, "%.2f", amount));
        b.addProperty("image", call.store.putFile(image.filename == null ? "invoice.jpg" : image.filename, image.data));
        m.bills.add(b);
        JsonObject o = billReply(b);
        o.addProperty("responseCode", "1");
        o.addProperty("responseMessage", "Bill added");
        return o;
    }

    // ---- SMS alert numbers

    private static JsonObject smsList(Merchant m, String message) {
        JsonObject o = StubServer.ok(message);
        o.add("smsModelList", array(m.smsNumbers));
        return o;
    }

    private static Object addSmsNumber(StubServer.Call call) {
        String name = call.str("name").trim();
        String number = call.str("contactNo").trim();
        if (name.isEmpty()) return StubServer.fail("Enter the name");
        if (!number.matches("\\d{10}")) return StubServer.fail("Enter a valid 10 digit mobile number");
        Merchant m = mine(call);
        if (m.smsNumbers.size() >= MAX_SMS_NUMBERS) return StubServer.fail("You can add at most four numbers");
        for (JsonObject s : m.smsNumbers) {
            if (text(s, "contactNumber").equals(number)) return StubServer.fail("This number is already added");
        }
        JsonObject s = new JsonObject();
        s.addProperty("contactNumber", number);
        s.addProperty("name", name);
        s.addProperty("status", SMS_ACTIVE);
        s.addProperty("isPrimary", m.smsNumbers.isEmpty());
        m.smsNumbers.add(s);
        return smsList(m, "SMS number added");
    }

    private static Object changeSmsStatus(StubServer.Call call) {
        Merchant m = mine(call);
        JsonObject found = null;
        for (JsonObject s : m.smsNumbers) {
            if (text(s, "contactNumber").equals(call.str("contactNo"))) found = s;
        }
        if (found == null) return StubServer.fail("No such SMS number");
        switch (call.integer("status", 0)) {
            case SMS_ACTIVE:
                found.addProperty("status", SMS_ACTIVE);
                return StubServer.ok("SMS alerts are on for " + text(found, "contactNumber"));
            case SMS_DEACTIVE:
                found.addProperty("status", SMS_DEACTIVE);
                return StubServer.ok("SMS alerts are off for " + text(found, "contactNumber"));
            case SMS_DELETE:
                m.smsNumbers.remove(found);
                return StubServer.ok("SMS number deleted");
            default:
                return StubServer.fail("Unknown status");
        }
    }

    // ---- invoice format

    /** "invoiceFormatField": the details as JSON (cin, tin, webSite, mobileNumber); "signatureImg": a new signature. */
    private static Object updateInvoice(StubServer.Call call) {
        JsonObject invoice = mine(call).invoice;
        JsonObject sent = call.partJson("invoiceFormatField");
        if (sent.has("mobileNumber") && !text(sent, "mobileNumber").matches("\\d{10}")) return StubServer.fail("Enter a valid 10 digit mobile number");
        for (String k : new String[]{"cin", "tin", "webSite", "mobileNumber"}) {
            if (sent.has(k)) invoice.addProperty(k, text(sent, k));
        }
        Multipart.Part signature = call.parts.get("signatureImg");
        if (signature != null && signature.data.length > 0) {
            invoice.addProperty("signaturePath", call.store.putFile(signature.filename == null ? "signature.png" : signature.filename, signature.data));
        }
        return StubServer.ok("Invoice format updated");
    }

    // ---- reports

    /** frequencyId: DateFrequency 51001 today .. 51006 this year, 51007 custom (fromDate/toDate). */
    private static Object requestReport(StubServer.Call call) {
        JsonObject report = null;
        for (JsonElement r : seed().getAsJsonArray("reports")) {
            if (r.getAsJsonObject().get("reportId").getAsInt() == call.integer("reportId", -1)) report = r.getAsJsonObject();
        }
        if (report == null) return StubServer.fail("No such report");
        LocalDate today = LocalDate.now();
        LocalDate from;
        LocalDate to = today;
        int frequency = call.integer("frequencyId", 0);
        switch (frequency) {
            case 51001: from = today; break;
            case 51002: from = today.minusDays(1); to = from; break;
            case 51003: from = today.minusDays(today.getDayOfWeek().getValue() - 1); break;
            case 51004: from = today.withDayOfMonth(1); break;
            case 51005: from = today.minusMonths(3); break;
            case 51006: from = today.withDayOfYear(1); break;
            case 51007:
                try {
                    from = LocalDate.parse(call.str("fromDate"), DAY);
                    to = LocalDate.parse(call.str("toDate"), DAY);
                } catch (DateTimeParseException e) {
                    return StubServer.fail("Pick both dates");
                }
                if (from.isAfter(to)) return StubServer.fail("The start date is after the end date");
                break;
            default:
                return StubServer.fail("Pick the period");
        }
        int id = nextId(call);
        JsonObject r = new JsonObject();
        r.addProperty("reportId", report.get("reportId").getAsInt());
        r.addProperty("reportTypeId", report.get("reportTypeId").getAsInt());
        r.addProperty("reportName", text(report, "reportName"));
        r.addProperty("fromDate", from.format(DAY));
        r.addProperty("todate", to.format(DAY));
        r.addProperty("RequestDate", LocalDateTime.now().format(ISO));
        r.addProperty("refrenceNumber", "RPT" + (10000 + id));
        r.addProperty("frequencyId", frequency);
        r.addProperty("status", 1);
        r.addProperty("merchantId", Long.parseLong(call.merchant.merchantId));
        r.addProperty("userId", Long.parseLong(call.merchant.userId));
        mine(call).reports.add(r);
        JsonObject o = StubServer.ok("Report requested. Reference " + text(r, "refrenceNumber"));
        o.addProperty("reportId", call.str("reportId"));
        o.addProperty("frequencyId", String.valueOf(frequency));
        o.addProperty("fromDate", text(r, "fromDate"));
        o.addProperty("toDate", text(r, "todate"));
        return o;
    }
}
