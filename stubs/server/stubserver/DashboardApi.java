// Part of the STAND-IN for the merchant back-end, which can't be had here (README, "Stand-ins").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The endpoints of the dashboard, device token, notifications, analytics, settlements, referrals and
 * logout. The figures are computed from the merchant's transactions: the payments area's successful
 * payments and those kept here (a test records them with addTransaction, as a customer's payment
 * would); the premium status is the promotion area's, the referrals are the registrations the
 * account area received with the merchant's code.
 */
public final class DashboardApi {

    /** Sale channels (orderModeId) and transaction groups. */
    public static final int IN_STORE = 37001;
    public static final int ONLINE = 37002;
    public static final String GROUP_ONLINE = "Online";
    public static final String GROUP_IN_STORE = "In-store";
    public static final String GROUP_COLLECT = "Collect";

    public static final int MERCHANT_ACTIVE = 1006;

    /** A payment the merchant received. */
    public static final class Transaction {
        public String tid = "";
        public int paymentModeId;
        public double amount;
        public long time = System.currentTimeMillis();
        public int orderModeId = IN_STORE;
        /** Online, In-store or Collect (a payment link or request). */
        public String group = GROUP_IN_STORE;
        public String issuer = "";
        public List<String> products = new ArrayList<>();

        LocalDateTime at() {
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault());
        }
    }

    /** One merchant's dashboard state. */
    public static final class Merchant {
        public final List<Transaction> transactions = new ArrayList<>();
        /** Notifications sent to the merchant: title, body, read, when. */
        public final List<JsonObject> notifications = new ArrayList<>();
        public String pushToken = "";
        public int merchantStatus = MERCHANT_ACTIVE;
        public int forceLogout = 0;
        public String screenLockUrl = "";
        public long lockDuration = 0;
        /** The loan: currentStatus 0 none, 1 running; its repayments (amount, time) and the amount due. */
        public int loanStatus = 0;
        public final List<Transaction> loanPayments = new ArrayList<>();
        public double monthlyDue = 0;
        public int balanceTenure = 0;
        /** Premium plans the merchant has paid for (set by a test, as the payment itself would). */
        public final List<String> paidPlans = new ArrayList<>();
    }

    public static final class State {
        public final Map<String, Merchant> merchants = new LinkedHashMap<>();

        public Merchant of(String merchantId) {
            return merchants.computeIfAbsent(merchantId, k -> new Merchant());
        }
    }

    private DashboardApi() {
    }

    /** Records a payment the merchant received (what a customer's payment does). */
    public static Transaction addTransaction(Store store, String merchantId, int paymentModeId, double amount) {
        Transaction t = new Transaction();
        t.paymentModeId = paymentModeId;
        t.amount = amount;
        store.area(State.class).of(merchantId).transactions.add(t);
        return t;
    }

    /** Sends the merchant a notification (what the back-end does on an event). */
    public static void notify(Store store, String merchantId, String title, String body) {
        JsonObject n = new JsonObject();
        n.addProperty("Title", title);
        n.addProperty("Body", body);
        n.addProperty("Status", "Unread");
        n.addProperty("StatusId", 0);
        n.addProperty("Type", 0);
        n.addProperty("imagePath", "");
        n.addProperty("CreatedOn", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
        store.area(State.class).of(merchantId).notifications.add(n);
    }

    static void register(StubServer server) {
        server.authed("Dashboard/GetDashboardData", DashboardApi::dashboard);
        server.authed("Notification/GetNotificationCount", call -> {
            long unread = mine(call).notifications.stream().filter(n -> n.get("StatusId").getAsInt() == 0).count();
            JsonObject o = StubServer.ok("Success");
            o.addProperty("notificationCount", unread);
            return o;
        });
        server.authed("Notification/GetNotificationList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject n : mine(call).notifications) {
                list.add(n.deepCopy());
                n.addProperty("Status", "Read");
                n.addProperty("StatusId", 1);
            }
            JsonObject o = StubServer.ok("Success");
            o.add("NotificationList", list);
            return o;
        });
        server.authed("Merchant/UpdateDeviceInfo", call -> {
            String token = call.str("mobileDeviceNumber");
            if (token.isEmpty()) return StubServer.fail("No device token");
            mine(call).pushToken = token;
            return StubServer.ok("Device updated");
        });
        server.authed("Account/Logout", call -> {
            call.merchant.token = "";
            return StubServer.ok("Logged out");
        });
        server.authed("Analytics/GetRevenue", DashboardApi::revenue);
        server.authed("Analytics/GetAnalytics", DashboardApi::analytics);
        server.authed("Analytics/GetBusinessInsights", DashboardApi::insights);
        server.authed("Merchant/GetReferralDetails", DashboardApi::referrals);
    }

    private static Merchant mine(StubServer.Call call) {
        return call.store.area(State.class).of(call.merchant.merchantId);
    }

    private static JsonObject seed() {
        return Store.seed("dashboard").getAsJsonObject();
    }

    /**
     * The merchant's transactions: those recorded here and the successful payments of the payments
     * area (requests and payment links count as collect, cash and QR payments as in-store).
     */
    static List<Transaction> all(Store store, String merchantId) {
        List<Transaction> list = new ArrayList<>(store.area(State.class).of(merchantId).transactions);
        PaymentApi.Payments payments = store.area(PaymentApi.Payments.class);
        List<PaymentApi.Txn> paid = new ArrayList<>(payments.txns);
        paid.addAll(payments.cashRegister);
        for (PaymentApi.Txn p : paid) {
            if (!p.merchantId.equals(merchantId) || p.status != PaymentApi.SUCCESS) continue;
            Transaction t = new Transaction();
            t.paymentModeId = p.mode.equals("CASH") ? 22003 : p.mode.equals("CARD") ? 22022 : 22002;
            t.amount = p.amount;
            t.time = p.date.getTime();
            t.group = p.payerMobileNumber.isEmpty() || p.mode.equals("CASH") ? GROUP_IN_STORE : GROUP_COLLECT;
            list.add(t);
        }
        return list;
    }

    private static List<Transaction> between(StubServer.Call call, LocalDate from, LocalDate to) {
        return all(call.store, call.merchant.merchantId).stream().filter(t -> {
            LocalDate d = t.at().toLocalDate();
            return !d.isBefore(from) && !d.isAfter(to);
        }).collect(Collectors.toList());
    }

    private static double sum(List<Transaction> list) {
        return list.stream().mapToDouble(t -> t.amount).sum();
    }

    // ---- the home screen

    private static Object dashboard(StubServer.Call call) {
        Merchant m = mine(call);
        JsonObject seed = seed();
        int premium = PromotionApi.premiumStatus(call.store, call.merchant.merchantId);
        LocalDate today = LocalDate.now();
        List<Transaction> todays = between(call, today, today);
        JsonObject o = StubServer.ok("Success");
        o.addProperty("merchantStatus", m.merchantStatus);
        o.addProperty("forceLogout", m.forceLogout);
        o.addProperty("isPremiumFeatureEnabled", premium);
        o.addProperty("screenLockUrl", m.screenLockUrl);
        o.addProperty("lockDuration", m.lockDuration);
        o.addProperty("refreshDuration", seed.get("refreshDurationMs").getAsLong());
        JsonArray txnList = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("paymentModes")) {
            int mode = e.getAsJsonObject().get("paymentModeID").getAsInt();
            List<Transaction> ofMode = todays.stream().filter(t -> t.paymentModeId == mode).collect(Collectors.toList());
            JsonObject row = new JsonObject();
            row.addProperty("paymentModeID", mode);
            // Card payments come with the premium features.
            row.addProperty("isEnable", mode != seed.get("cardPaymentModeId").getAsInt() || premium == PromotionApi.PREMIUM_ACTIVE ? 1 : 0);
            row.addProperty("transactionAmount", sum(ofMode));
            row.addProperty("transactionCount", ofMode.size());
            txnList.add(row);
        }
        o.add("txnList", txnList);
        JsonArray banners = seed.getAsJsonArray("banners").deepCopy();
        // Banner paths are served by this host.
        for (JsonElement b : banners) {
            JsonObject banner = b.getAsJsonObject();
            banner.addProperty("mediaUrl", "http://" + call.headers.getOrDefault("host", "localhost") + banner.get("mediaUrl").getAsString());
        }
        o.add("mediaList", banners);
        JsonObject loanSeed = seed.getAsJsonObject("loan");
        JsonObject loan = new JsonObject();
        double desired = Double.parseDouble(loanSeed.get("desiredLoanAmount").getAsString());
        loan.addProperty("currentStatus", m.loanStatus);
        loan.addProperty("desiredLoanAmount", loanSeed.get("desiredLoanAmount").getAsString());
        loan.addProperty("targetTransactionAmount", loanSeed.get("targetTransactionAmount").getAsString());
        double transacted = sum(all(call.store, call.merchant.merchantId));
        double paid = sum(m.loanPayments);
        LocalDate monthStart = today.withDayOfMonth(1);
        double paidThisMonth = sum(m.loanPayments.stream().filter(t -> !t.at().toLocalDate().isBefore(monthStart)).collect(Collectors.toList()));
        loan.addProperty("totalTransactionAmount", String.valueOf((long) transacted));
        loan.addProperty("totalPaidLoanAmount", String.valueOf((long) paid));
        loan.addProperty("totalDueLoanAmount", String.valueOf((long) Math.max(0, desired - paid)));
        loan.addProperty("monthlyDueAmount", String.valueOf((long) m.monthlyDue));
        loan.addProperty("monthlyPaidAmount", String.valueOf((long) paidThisMonth));
        loan.addProperty("tenure", loanSeed.get("tenure").getAsString());
        loan.addProperty("balanceTenure", String.valueOf(m.balanceTenure));
        // The share (in percent) of what the merchant transacted that went to repay the loan.
        loan.addProperty("splitRatio", String.valueOf(transacted == 0 ? 0 : Math.round(100 * paid / transacted)));
        o.add("merchantDashboard", loan);
        // Plans paid for and not yet asked to be subscribed.
        List<String> asked = call.store.area(PromotionApi.State.class).subscriptions.getOrDefault(call.merchant.merchantId, List.of());
        JsonArray plans = new JsonArray();
        for (String plan : m.paidPlans) {
            if (asked.contains(plan)) continue;
            JsonObject p = new JsonObject();
            p.addProperty("planId", Integer.parseInt(plan));
            p.addProperty("paymentStatus", 1);
            plans.add(p);
        }
        o.add("merchantPlans", plans);
        return o;
    }

    // ---- analytics

    private static String modeName(JsonObject seed, int mode) {
        for (JsonElement e : seed.getAsJsonArray("paymentModes")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("paymentModeID").getAsInt() == mode) return p.get("name").getAsString();
        }
        return "Other";
    }

    private static JsonObject row(String keyName, String name, List<Transaction> list) {
        JsonObject r = new JsonObject();
        r.addProperty(keyName, name);
        r.addProperty("count", list.size());
        r.addProperty("amount", sum(list));
        return r;
    }

    /** Rows per payment mode: title, count, amount. */
    private static JsonArray byMode(JsonObject seed, List<Transaction> list, String keyName) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("paymentModes")) {
            int mode = e.getAsJsonObject().get("paymentModeID").getAsInt();
            rows.add(row(keyName, modeName(seed, mode), list.stream().filter(t -> t.paymentModeId == mode).collect(Collectors.toList())));
        }
        return rows;
    }

    private static Object revenue(StubServer.Call call) {
        LocalDate from, to;
        try {
            from = LocalDate.parse(call.str("fromDate"));
            to = LocalDate.parse(call.str("toDate"));
        } catch (RuntimeException e) {
            return StubServer.fail("Give the from and to dates as yyyy-MM-dd");
        }
        if (from.isAfter(to)) return StubServer.fail("The from date is after the to date");
        JsonObject seed = seed();
        List<Transaction> list = between(call, from, to);
        JsonObject o = StubServer.ok("Success");
        o.add("summary", byMode(seed, list, "title"));
        Map<String, List<Transaction>> byTid = list.stream().collect(Collectors.groupingBy(t -> t.tid, LinkedHashMap::new, Collectors.toList()));
        JsonArray tids = new JsonArray();
        byTid.forEach((tid, ofTid) -> {
            JsonObject t = new JsonObject();
            t.addProperty("tid", tid.isEmpty() ? call.merchant.merchantId : tid);
            t.add("summary", byMode(seed, ofTid, "title"));
            tids.add(t);
        });
        o.add("tidWiseSummary", tids);
        JsonArray days = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            JsonObject day = new JsonObject();
            day.addProperty("date", d.getDayOfMonth() + " " + d.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
            day.addProperty("amount", sum(between(call, d, d)));
            days.add(day);
        }
        o.add("dateWiseTransactionSummary", days);
        return o;
    }

    /** The first day of periodicId's period: 1 today, 2 this week (from Monday), 3 this and last week. */
    private static LocalDate periodStart(int periodicId) {
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        return periodicId == 1 ? today : periodicId == 2 ? monday : monday.minusWeeks(1);
    }

    private static Object analytics(StubServer.Call call) {
        int pid = call.integer("periodicId", 0);
        int screenType = call.integer("screenType", 0);
        if (pid < 1 || pid > 3 || screenType < 1 || screenType > 2) {
            JsonObject o = new JsonObject();
            o.addProperty("status", 0);
            o.addProperty("message", "Unknown period or screen");
            return o;
        }
        LocalDate today = LocalDate.now();
        List<Transaction> list = between(call, periodStart(pid), today);
        JsonArray groups = new JsonArray();
        if (screenType == 1) {
            for (String g : new String[]{GROUP_ONLINE, GROUP_IN_STORE, GROUP_COLLECT}) {
                groups.add(row("txnType", g, list.stream().filter(t -> t.group.equals(g)).collect(Collectors.toList())));
            }
        } else {
            // Payments are settled the next day: today's are still pending.
            groups.add(row("txnType", "Settled", list.stream().filter(t -> t.at().toLocalDate().isBefore(today)).collect(Collectors.toList())));
            groups.add(row("txnType", "Pending", list.stream().filter(t -> t.at().toLocalDate().equals(today)).collect(Collectors.toList())));
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("message", "Success");
        o.add("grpList", groups);
        o.add("txnList", byMode(seed(), list, "txnType"));
        return o;
    }

    private static List<String> top(List<Transaction> list, java.util.function.Function<Transaction, List<String>> keys) {
        Map<String, Long> counts = new HashMap<>();
        for (Transaction t : list) for (String k : keys.apply(t)) if (!k.isEmpty()) counts.merge(k, 1L, Long::sum);
        return counts.entrySet().stream()
                .sorted(Map.Entry.<String, Long>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .limit(3).map(Map.Entry::getKey).collect(Collectors.toList());
    }

    /** Per channel over this and last week: peak hour, best weekday, top products and card issuers. */
    private static Object insights(StubServer.Call call) {
        List<Transaction> list = between(call, periodStart(3), LocalDate.now());
        JsonArray out = new JsonArray();
        for (int channel : new int[]{IN_STORE, ONLINE}) {
            List<Transaction> ofChannel = list.stream().filter(t -> t.orderModeId == channel).collect(Collectors.toList());
            JsonObject i = new JsonObject();
            i.addProperty("orderModeId", channel);
            Map<Integer, Double> byHour = new HashMap<>();
            Map<DayOfWeek, Double> byDay = new HashMap<>();
            for (Transaction t : ofChannel) {
                byHour.merge(t.at().getHour(), t.amount, Double::sum);
                byDay.merge(t.at().getDayOfWeek(), t.amount, Double::sum);
            }
            i.addProperty("peakBusinessHour", byHour.entrySet().stream().max(Map.Entry.comparingByValue())
                    .map(e -> String.format("%02d:00 - %02d:00", e.getKey(), (e.getKey() + 1) % 24)).orElse("-"));
            i.addProperty("bestBusinessDay", byDay.entrySet().stream().max(Map.Entry.comparingByValue())
                    .map(e -> e.getKey().getDisplayName(TextStyle.FULL, Locale.ENGLISH)).orElse("-"));
            i.add("topProducts", StubServer.GSON.toJsonTree(top(ofChannel, t -> t.products)));
            i.add("topIssuers", StubServer.GSON.toJsonTree(top(ofChannel, t -> List.of(t.issuer))));
            out.add(i);
        }
        JsonObject o = new JsonObject();
        o.addProperty("responseCode", 1);
        o.addProperty("responseMessage", "Success");
        o.add("insightDataList", out);
        return o;
    }

    // ---- refer and earn

    private static Object referrals(StubServer.Call call) {
        String code = call.merchant.userInfo.getOrDefault("referralCode", "");
        int reward = seed().get("referralReward").getAsInt();
        List<JsonObject> joined = code.isEmpty() ? List.of() : call.store.area(AccountSetup.Accounts.class).registrations.stream()
                .filter(r -> r.has("referByCode") && code.equalsIgnoreCase(r.get("referByCode").getAsString()))
                .collect(Collectors.toList());
        int page = Math.max(1, call.integer("pageNumber", 1));
        int size = Math.max(1, call.integer("pageSize", 10));
        JsonArray list = new JsonArray();
        joined.stream().skip((long) (page - 1) * size).limit(size).forEach(r -> {
            Store.Merchant friend = call.store.merchantById(r.get("merchantId").getAsString());
            JsonObject f = new JsonObject();
            f.addProperty("referredName", r.has("businessName") ? r.get("businessName").getAsString() : "");
            f.addProperty("referredContactNumber", friend == null ? "" : friend.mobile);
            f.addProperty("referredDate", r.has("registeredOn") ? r.get("registeredOn").getAsString() : "");
            f.addProperty("referredAmount", reward);
            list.add(f);
        });
        JsonObject o = StubServer.ok("Success");
        o.addProperty("totalReferredCount", joined.size());
        o.addProperty("totalReferredAmount", joined.size() * reward);
        o.add("referralLst", list);
        return o;
    }
}
