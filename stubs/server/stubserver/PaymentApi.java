// Part of the STAND-IN for the merchant back-end, which can't be had here (README, "Stand-ins").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The endpoints of payments: customers, payment requests, cash records, ledger, reminders, invoices.
 * A customer's ledger balance (requestedAmount) goes down by what a request asks beyond the dues it
 * settles, and up by what is paid; a request stays pending (26003) until a test marks it paid
 * (Payments.markPaid), the customer's part no endpoint plays. Cash is paid when recorded (26007).
 */
public final class PaymentApi {

    static final int REQUESTED = 26003;
    static final int SUCCESS = 26007;

    /** A customer of a merchant, with the ledger the app shows. */
    public static final class Customer {
        public String customerName;
        public final String payerMobileNumber;
        public boolean vip;
        public float requestedAmount;
        public float paidAmount;
        public int paidTransactionCount;
        public final List<Txn> transactions = new ArrayList<>();

        Customer(String name, String mobile) {
            this.customerName = name;
            this.payerMobileNumber = mobile;
        }
    }

    /** A payment request or a recorded payment. */
    public static final class Txn {
        public final int paymentRequestId;
        public final String referenceId;
        public final String merchantId;
        public final String payerMobileNumber;
        public final float amount;
        public final float adjustmentAmount;
        /** UPI, LINK, WALLET, CARD, CASH. */
        public final String mode;
        public final Date date = new Date();
        public int status;
        public String invoiceLink;
        /** A QR payload, or the link an SMS carried. */
        public String payload;

        Txn(int id, String merchantId, String mobile, float amount, float adjustment, String mode, int status) {
            this.paymentRequestId = id;
            this.referenceId = "REF" + id;
            this.merchantId = merchantId;
            this.payerMobileNumber = mobile;
            this.amount = amount;
            this.adjustmentAmount = adjustment;
            this.mode = mode;
            this.status = status;
        }
    }

    /** An SMS the stand-in "sent": a payment link, a reminder, a report or an invoice. */
    public static final class Sms {
        public final String to;
        public final String kind;
        public final float amount;
        public final String text;

        Sms(String to, String kind, float amount, String text) {
            this.to = to;
            this.kind = kind;
            this.amount = amount;
            this.text = text;
            System.out.println("SMS to " + to + ": " + text);
        }
    }

    /** The payments state: customers per merchant, every request and payment, the SMS sent. */
    public static final class Payments {
        public final Map<String, Map<String, Customer>> customers = new LinkedHashMap<>();
        public final List<Txn> txns = new ArrayList<>();
        public final List<Sms> sms = new ArrayList<>();
        /** Cash the merchant recorded without a customer. */
        public final List<Txn> cashRegister = new ArrayList<>();
        private int nextId = 70001;

        public Map<String, Customer> of(String merchantId) {
            return customers.computeIfAbsent(merchantId, k -> new LinkedHashMap<>());
        }

        public Customer customer(String merchantId, String mobile) {
            return of(merchantId).get(mobile);
        }

        public Customer findOrCreate(String merchantId, String mobile, String name) {
            Customer c = of(merchantId).computeIfAbsent(mobile, k -> new Customer(name, mobile));
            if (c.customerName.isEmpty()) c.customerName = name;
            return c;
        }

        /** A pending request: the customer now owes what it asks beyond the dues it settles. */
        public Txn request(String merchantId, Customer c, float amount, float adjustment, String mode) {
            Txn t = new Txn(nextId++, merchantId, c.payerMobileNumber, amount, adjustment, mode, REQUESTED);
            txns.add(t);
            c.transactions.add(0, t);
            c.requestedAmount -= amount - adjustment;
            return t;
        }

        /** The customer pays the request (a test's own call: the customer's side). */
        public Txn markPaid(String referenceId) {
            for (Txn t : txns) {
                if (t.referenceId.equals(referenceId) && t.status == REQUESTED) {
                    t.status = SUCCESS;
                    Customer c = customer(t.merchantId, t.payerMobileNumber);
                    c.requestedAmount += t.amount;
                    c.paidAmount += t.amount;
                    c.paidTransactionCount++;
                    return t;
                }
            }
            throw new IllegalArgumentException("no pending request " + referenceId);
        }

        Txn byReference(String merchantId, String referenceId) {
            for (Txn t : txns) {
                if (t.merchantId.equals(merchantId) && t.referenceId.equals(referenceId)) return t;
            }
            return null;
        }
    }

    private PaymentApi() {
    }

    static void register(StubServer server) {
        server.authed("Merchant/GetCustomerList", PaymentApi::customerList);
        server.authed("Merchant/UpdateCustomerAsVIP", PaymentApi::markVip);
        server.authed("Transaction/GenerateUPIQR", PaymentApi::upiQr);
        server.authed("Transaction/SendPaymentRequest", PaymentApi::sendPaymentRequest);
        server.authed("Transaction/InstorePayment", PaymentApi::instorePayment);
        server.authed("Merchant/AddMerchantCashRegister", PaymentApi::recordCash);
        server.authed("Transaction/SaveInvoice", PaymentApi::saveInvoice);
        server.authed("Transaction/GetCustomerAccountDetail", PaymentApi::accountDetail);
        server.authed("Merchant/AddPaymentReminder", PaymentApi::reminder);
        server.authed("Report/SMSReportRequest", PaymentApi::report);
        server.authed("Transaction/GetPaymentModes", call -> {
            JsonObject reply = StubServer.ok("Payment modes");
            reply.add("paymentModeList", Store.seed("payment").getAsJsonObject().get("paymentModes"));
            return reply;
        });
    }

    private static Payments state(StubServer.Call call) {
        return call.store.area(Payments.class);
    }

    private static float amount(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0f : e.getAsFloat();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The dues a request settles (includeOT), or none. */
    private static float adjustment(JsonObject o) {
        return text(o, "isIncludeOT").equals("1") ? amount(o, "adjustmentAmount") : 0f;
    }

    private static JsonObject customerJson(Customer c) {
        JsonObject o = new JsonObject();
        o.addProperty("customerName", c.customerName);
        o.addProperty("payerMobileNumber", c.payerMobileNumber);
        o.addProperty("isVIPCustomer", c.vip);
        o.addProperty("requestedAmount", c.requestedAmount);
        o.addProperty("paidAmount", c.paidAmount);
        o.addProperty("paidTransactionCount", c.paidTransactionCount);
        return o;
    }

    /** The customers, those matching searchText (name or number) if given, a page if pageNumber is given. */
    static Object customerList(StubServer.Call call) {
        String search = call.str("searchText").toLowerCase(Locale.ROOT);
        List<Customer> found = new ArrayList<>();
        for (Customer c : state(call).of(call.merchant.merchantId).values()) {
            if (search.isEmpty() || c.customerName.toLowerCase(Locale.ROOT).contains(search) || c.payerMobileNumber.contains(search)) {
                found.add(c);
            }
        }
        found.sort((a, b) -> a.customerName.compareToIgnoreCase(b.customerName));
        int page = call.integer("pageNumber", 0);
        int size = call.integer("pageSize", 20);
        if (page > 0) found = found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size));
        JsonArray list = new JsonArray();
        for (Customer c : found) list.add(customerJson(c));
        JsonObject reply = StubServer.ok(found.size() + " customers");
        reply.add("custList", list);
        return reply;
    }

    static Object markVip(StubServer.Call call) {
        Customer c = state(call).customer(call.merchant.merchantId, call.str("payerMobileNumber"));
        if (c == null) return StubServer.fail("No customer with this number");
        c.vip = call.body.get("isVIPCustomer").getAsBoolean();
        return StubServer.ok(c.customerName + (c.vip ? " is marked as VIP" : " is no longer a VIP"));
    }

    private static String upiPayload(StubServer.Call call, Txn t, String remarks) {
        String vpa = call.merchant.userInfo.getOrDefault("vpa", call.merchant.merchantId + "@upi.example");
        String name = call.merchant.userInfo.getOrDefault("merchantName", "Merchant").replace(" ", "%20");
        return String.format(Locale.ROOT, "upi://pay?pa=%s&pn=%s&am=%.2f&tr=%s&tn=%s&cu=INR",
            vpa, name, t.amount, t.referenceId, remarks.replace(" ", "%20"));
    }

    /** A UPI request shown as a QR: pending, with the payload the QR carries. */
    static Object upiQr(StubServer.Call call) {
        JsonObject req = call.body;
        float amount = amount(req, "amount");
        String mobile = text(req, "payerMobileNumber");
        if (amount <= 0) return StubServer.fail("Enter the amount");
        if (mobile.length() != 10) return StubServer.fail("Invalid mobile number");
        Payments p = state(call);
        Txn t = p.request(call.merchant.merchantId, p.findOrCreate(call.merchant.merchantId, mobile, text(req, "payerName")),
            amount, adjustment(req), "UPI");
        t.payload = upiPayload(call, t, text(req, "remarks"));
        JsonObject reply = StubServer.ok("Show the QR to the customer");
        reply.addProperty("qrData", t.payload);
        reply.addProperty("referenceId", t.referenceId);
        reply.addProperty("paymentRequestID", String.valueOf(t.paymentRequestId));
        return reply;
    }

    private static String storeInvoice(StubServer.Call call, String part) {
        Multipart.Part file = call.parts.get(part);
        if (file == null || file.filename == null || file.data.length == 0) return null;
        return call.store.putFile(file.filename, file.data);
    }

    /** A payment link by SMS, with the invoice for actions 1 and 3. */
    static Object sendPaymentRequest(StubServer.Call call) {
        JsonObject req = call.partJson("Invoice_Data");
        float amount = amount(req, "amount");
        String mobile = text(req, "payerMobileNumber");
        int action = (int) amount(req, "actionType");
        if (amount <= 0) return StubServer.fail("Enter the amount");
        if (mobile.length() != 10) return StubServer.fail("Invalid mobile number");
        String invoice = storeInvoice(call, "invoiceLinkImage");
        if ((action == 1 || action == 3) && invoice == null) return StubServer.fail("Attach the invoice image");
        Payments p = state(call);
        Txn t = p.request(call.merchant.merchantId, p.findOrCreate(call.merchant.merchantId, mobile, text(req, "payerName")),
            amount, adjustment(req), "LINK");
        t.invoiceLink = invoice;
        t.payload = "/pay/" + t.referenceId;
        p.sms.add(new Sms(mobile, "link", amount, String.format(Locale.ROOT, "Pay Rs %.2f to %s: %s%s", amount,
            call.merchant.userInfo.getOrDefault("merchantName", "your merchant"), t.payload,
            invoice == null ? "" : " Invoice: " + invoice)));
        JsonObject reply = StubServer.ok("Payment link sent to " + mobile);
        reply.addProperty("paymentMode", invoice == null ? 2 : 1);
        reply.addProperty("referenceId", t.referenceId);
        reply.addProperty("paymentRequestID", String.valueOf(t.paymentRequestId));
        return reply;
    }

    private static String qrPng(String payload) throws WriterException, IOException {
        BitMatrix m = new QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /**
     * A wallet (22023) or card (22022) request from the payment screen (multipart, "action" and
     * "invoiceOption": 4 a QR, else an SMS link), or the payment flow's in-store payment (JSON,
     * "paymentModeID": the wallet answers with its QR image, the others by SMS link). The payment
     * screen reads the action code back as paymentRequestID.
     */
    static Object instorePayment(StubServer.Call call) throws Exception {
        boolean multipart = !call.parts.isEmpty();
        JsonObject req = multipart ? call.partJson("Invoice_Data") : call.body;
        int code = (int) amount(req, multipart ? "action" : "paymentModeID");
        float amount = amount(req, "amount");
        String mobile = text(req, "payerMobileNumber");
        if (amount <= 0) return StubServer.fail("Enter the amount");
        if (mobile.length() != 10) return StubServer.fail("Invalid mobile number");
        boolean wallet = code == 22023;
        boolean qr = multipart ? amount(req, "invoiceOption") == 4 : wallet;
        Payments p = state(call);
        Txn t = p.request(call.merchant.merchantId, p.findOrCreate(call.merchant.merchantId, mobile, text(req, "payerName")),
            amount, adjustment(req), wallet ? "WALLET" : "CARD");
        t.invoiceLink = multipart ? storeInvoice(call, "Invoice_file") : null;
        JsonObject reply;
        if (qr) {
            t.payload = upiPayload(call, t, text(req, "remarks"));
            reply = StubServer.ok("Show the QR to the customer");
            if (wallet) reply.addProperty("qrImage", qrPng(t.payload));
            else reply.addProperty("qrData", t.payload);
        } else {
            t.payload = "/pay/" + t.referenceId;
            p.sms.add(new Sms(mobile, "link", amount, String.format(Locale.ROOT, "Pay Rs %.2f by %s: %s", amount,
                wallet ? "wallet" : "card", t.payload)));
            reply = StubServer.ok("Payment link sent to " + mobile);
            reply.addProperty("paymentURL", t.payload);
        }
        reply.addProperty("referenceId", t.referenceId);
        reply.addProperty("paymentRequestID", multipart ? String.valueOf(code) : String.valueOf(t.paymentRequestId));
        return reply;
    }

    /** Cash paid now: to the customer's ledger, or to the merchant's own register without one. */
    static Object recordCash(StubServer.Call call) {
        JsonObject req = call.body;
        float amount = amount(req, "amount");
        if (amount <= 0) return StubServer.fail("Invalid Amount");
        Payments p = state(call);
        String mobile = text(req, "payerMobileNumber");
        Txn t;
        if (mobile.isEmpty()) {
            t = new Txn(p.nextId++, call.merchant.merchantId, "", amount, 0f, "CASH", SUCCESS);
            p.cashRegister.add(t);
        } else {
            Customer c = p.findOrCreate(call.merchant.merchantId, mobile, text(req, "payerName"));
            t = p.request(call.merchant.merchantId, c, amount, adjustment(req), "CASH");
            p.markPaid(t.referenceId);
        }
        JsonObject reply = StubServer.ok(String.format(Locale.ROOT, "Cash of Rs %.2f recorded", amount));
        reply.addProperty("referenceId", t.referenceId);
        reply.addProperty("referenceNo", String.valueOf(t.paymentRequestId));
        return reply;
    }

    /** The invoice of an earlier request or payment, sent to the customer when isSendLink is 1. */
    static Object saveInvoice(StubServer.Call call) {
        JsonObject req = call.partJson("SendInvoiceInfo");
        Payments p = state(call);
        Txn t = p.byReference(call.merchant.merchantId, text(req, "referenceId"));
        if (t == null) return StubServer.fail("No payment to attach the invoice to");
        String invoice = storeInvoice(call, "InvoiceImage");
        if (invoice == null) return StubServer.fail("Attach the invoice image");
        t.invoiceLink = invoice;
        if (text(req, "isSendLink").equals("1")) {
            p.sms.add(new Sms(t.payerMobileNumber, "invoice", t.amount, "Your invoice: " + invoice));
        }
        JsonObject reply = StubServer.ok("Invoice saved");
        reply.addProperty("referenceId", t.referenceId);
        return reply;
    }

    /** A page of the customer's ledger, newest first; past the end the list is empty. */
    static Object accountDetail(StubServer.Call call) {
        Customer c = state(call).customer(call.merchant.merchantId, call.str("payerMobileNumber"));
        int page = Math.max(1, call.integer("pageNumber", 1));
        int size = Math.max(1, call.integer("pageSize", 10));
        JsonArray list = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        List<Txn> all = c == null ? new ArrayList<>() : c.transactions;
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            Txn t = all.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("paymentRequestID", t.paymentRequestId);
            o.addProperty("transactionId", t.paymentRequestId);
            o.addProperty("transactionDate", format.format(t.date));
            o.addProperty("transactionAmount", t.amount);
            o.addProperty("adjustmentAmount", t.adjustmentAmount);
            o.addProperty("transactionType", t.status == SUCCESS ? 1 : 2);
            o.addProperty("transactionMode", t.mode.equals("CASH") ? 2 : 1);
            o.addProperty("transactionStatusID", t.status);
            o.addProperty("transactionAccountType", t.mode);
            o.addProperty("invoiceLink", t.invoiceLink);
            list.add(o);
        }
        JsonObject reply = StubServer.ok(list.size() + " transactions");
        reply.add("txnList", list);
        return reply;
    }

    /** A reminder of what the customer owes, by the stand-in's own ledger. */
    static Object reminder(StubServer.Call call) {
        Payments p = state(call);
        Customer c = p.customer(call.merchant.merchantId, call.str("payerMobileNumber"));
        if (c == null) return StubServer.fail("No customer with this number");
        if (c.requestedAmount >= 0) return StubServer.fail("No pending amount is left with " + c.customerName);
        float due = -c.requestedAmount;
        p.sms.add(new Sms(call.str("smsMobileNumber"), "reminder", due, String.format(Locale.ROOT,
            "Reminder: Rs %.2f is due to %s", due, call.merchant.userInfo.getOrDefault("merchantName", "your merchant"))));
        return StubServer.ok("Reminder sent to " + c.customerName);
    }

    /** The customer's statement, to the merchant (entityType 2) or to the customer (1). */
    static Object report(StubServer.Call call) {
        Payments p = state(call);
        Customer c = p.customer(call.merchant.merchantId, call.str("payerMobileNumber"));
        if (c == null) return StubServer.fail("No customer with this number");
        String to = call.integer("entityType", 1) == 2 ? call.merchant.mobile : c.payerMobileNumber;
        float due = Math.max(0f, -c.requestedAmount);
        p.sms.add(new Sms(to, "report", due, String.format(Locale.ROOT,
            "%s (%s): %d payments, Rs %.2f paid, Rs %.2f due", c.customerName, c.payerMobileNumber,
            c.paidTransactionCount, c.paidAmount, due)));
        return StubServer.ok("Report sent to " + to);
    }
}
