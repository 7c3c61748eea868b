// Part of the STAND-IN for the merchant back-end, which can't be had here (README, "Stand-ins").
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The calls before a session: version check, OTP, MPIN and login (the rest: AccountSetup). */
public final class AccountApi {

    /** The app versions the stand-in knows; a test may raise them to ask for an update. */
    public static final class Versions {
        public int current;
        public int minimum;
        String link;

        public Versions() {
            JsonObject app = Store.seed("app").getAsJsonObject();
            current = app.get("currentVersion").getAsInt();
            minimum = app.get("minimumVersion").getAsInt();
            link = app.get("playStoreLink").getAsString();
        }
    }

    static final int NO_UPDATE = 0;
    static final int IMMEDIATE_UPDATE = 1;
    static final int FLEXIBLE_UPDATE = 2;

    private AccountApi() {
    }

    static void register(StubServer server) {
        server.open("Account/CheckVersion", call -> {
            Versions v = call.store.area(Versions.class);
            int sent = call.integer("versionName", 0);
            int action = sent < v.minimum ? IMMEDIATE_UPDATE : sent < v.current ? FLEXIBLE_UPDATE : NO_UPDATE;
            JsonObject o = StubServer.ok(action == NO_UPDATE ? "Up to date" : "Update available");
            o.addProperty("actionTypeId", action);
            o.addProperty("versionId", v.current);
            o.addProperty("versionName", String.valueOf(v.current));
            o.addProperty("playStoreLink", v.link);
            return o;
        });
        server.open("Account/GenerateMPIN", call -> {
            String mobile = call.str("mobileNumber");
            if (!mobile.matches("\\d{10}")) return StubServer.fail("Enter a valid 10 digit mobile number");
            Store.Merchant m = call.store.merchantByMobile(mobile);
            if (m == null) m = call.store.addMerchant(mobile);
            return otpSent(call.store, m);
        });
        server.open("Account/InitiateForgotMPIN", call -> {
            Store.Merchant m = call.store.merchantByMobile(call.str("mobileNumber"));
            if (m == null || m.mpin.isEmpty()) return StubServer.fail("This mobile number is not registered");
            return otpSent(call.store, m);
        });
        server.open("Account/VerifyOTP", call ->
            call.store.otpValid(call.str("mobileNumber"), call.str("otp")) ? StubServer.ok("OTP verified") : StubServer.fail("Invalid OTP"));
        StubServer.Handler setMpin = call -> {
            String mobile = call.str("mobileNumber");
            Store.Merchant m = call.store.merchantByMobile(mobile);
            if (m == null) return StubServer.fail("This mobile number is not registered");
            if (!call.store.checkOtp(mobile, call.str("otp"))) return StubServer.fail("Invalid or expired OTP");
            if (!call.str("mpin").matches("\\d{4}")) return StubServer.fail("MPIN must be 4 digits");
            m.mpin = call.str("mpin");
            JsonObject o = StubServer.ok("Your MPIN is set. Log in with it.");
            o.addProperty("merchantId", m.merchantId);
            o.addProperty("isBoardedMerchant", Boolean.parseBoolean(m.userInfo.get("isBoardedMerchant")));
            return o;
        };
        server.open("Account/RegisterMPIN", setMpin);
        server.open("Account/ResetForgotMPIN", setMpin);
        server.open("Account/Login", call -> {
            Store.Merchant m = call.store.merchantByMobile(call.str("mobileNumber"));
            if (m == null || m.mpin.isEmpty() || !m.mpin.equals(call.str("mpin"))) {
                return StubServer.fail("Invalid mobile number or MPIN");
            }
            JsonObject o = StubServer.ok("Logged in");
            o.addProperty("access_token", call.store.newToken(m));
            o.addProperty("token_type", "bearer");
            o.addProperty("expires_in", 86399);
            SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
            f.setTimeZone(TimeZone.getTimeZone("GMT"));
            long now = System.currentTimeMillis();
            o.addProperty(".issued", f.format(new Date(now)));
            o.addProperty(".expires", f.format(new Date(now + 86399000L)));
            o.addProperty("userInfo", StubServer.GSON.toJson(m.userInfo));
            return o;
        });
        AccountSetup.register(server);
    }

    private static JsonObject otpSent(Store store, Store.Merchant m) {
        store.sendOtp(m.mobile);
        JsonObject o = StubServer.ok("An OTP has been sent to " + m.mobile);
        o.addProperty("isBoardedMerchant", Boolean.parseBoolean(m.userInfo.get("isBoardedMerchant")));
        o.addProperty("merchantId", m.merchantId);
        o.addProperty("expiryTimeInSecond", String.valueOf(Store.OTP_SECONDS));
        return o;
    }
}
