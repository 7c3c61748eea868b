// Part of the STAND-IN for the merchant back-end, which can't be had here (README, "Stand-ins").
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in's state, in memory: merchants with their MPIN and token, the OTPs it sent, uploaded
 * files, and one state object per area (area(Class)). Reference data comes from seed/<name>.json.
 */
public final class Store {

    /** A merchant user: the login, and the user-info map the app keeps as its session. */
    public static final class Merchant {
        public final String merchantId;
        public final String userId;
        public final String mobile;
        public String mpin = "";
        public String token = "";
        /** Sent to the app as userInfo at login (string values, keys as the app expects). */
        public final Map<String, String> userInfo = new LinkedHashMap<>();

        Merchant(String merchantId, String userId, String mobile) {
            this.merchantId = merchantId;
            this.userId = userId;
            this.mobile = mobile;
        }
    }

    /** An OTP sent to a mobile, valid until expiresAt (ms). */
    public static final class Otp {
        public final String code;
        public final long expiresAt;

        Otp(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    public static final int OTP_SECONDS = 120;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Merchant> byMobile = new LinkedHashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();
    private int nextMerchant = 1001;

    // ---- merchants

    public Merchant merchantByMobile(String mobile) {
        return byMobile.get(mobile);
    }

    public Merchant merchantById(String merchantId) {
        for (Merchant m : byMobile.values()) {
            if (m.merchantId.equals(merchantId)) return m;
        }
        return null;
    }

    public List<Merchant> merchants() {
        return new ArrayList<>(byMobile.values());
    }

    /** A new merchant user for the mobile, not yet boarded. */
    public Merchant addMerchant(String mobile) {
        int n = nextMerchant++;
        Merchant m = new Merchant(String.valueOf(n), String.valueOf(n + 5000), mobile);
        m.userInfo.put("merchantId", m.merchantId);
        m.userInfo.put("userId", m.userId);
        m.userInfo.put("mobileNumber", mobile);
        m.userInfo.put("isBoardedMerchant", "false");
        m.userInfo.put("helpDeskNumber", seed("services").getAsJsonObject().getAsJsonObject("helpDesk").get("contactNumber").getAsString());
        byMobile.put(mobile, m);
        return m;
    }

    /** The merchant whose token the Authorization header carries ("<type> <token>"), or null. */
    public Merchant merchantForToken(String authorization) {
        String token = authorization.contains(" ") ? authorization.substring(authorization.lastIndexOf(' ') + 1) : authorization;
        if (token.isEmpty()) return null;
        for (Merchant m : byMobile.values()) {
            if (token.equals(m.token)) return m;
        }
        return null;
    }

    public String newToken(Merchant m) {
        m.token = UUID.randomUUID().toString().replace("-", "");
        return m.token;
    }

    // ---- OTPs: generated here and "sent" by printing, as an SMS gateway would

    /** The sender id of the OTP messages (the app reads OTPs only from this sender). */
    public static final String SMS_SENDER = "RALSRX";

    public Otp sendOtp(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        Otp otp = new Otp(code, System.currentTimeMillis() + OTP_SECONDS * 1000L);
        otps.put(mobile, otp);
        String text = "Your OTP is " + code + ". It is valid for " + OTP_SECONDS + " seconds.";
        sms.put(mobile, text);
        System.out.println("SMS from " + SMS_SENDER + " to " + mobile + ": " + text);
        return otp;
    }

    /** The text of the last SMS sent to the mobile. */
    public String lastSms(String mobile) {
        return sms.get(mobile);
    }

    /** The OTP last sent to the mobile (what its owner would read on the phone). */
    public String lastOtp(String mobile) {
        Otp otp = otps.get(mobile);
        return otp == null ? null : otp.code;
    }

    /** True for a matching, unexpired OTP (it stays valid). */
    public boolean otpValid(String mobile, String code) {
        Otp otp = otps.get(mobile);
        return otp != null && otp.expiresAt >= System.currentTimeMillis() && otp.code.equals(code);
    }

    /** True once for a matching, unexpired OTP. */
    public boolean checkOtp(String mobile, String code) {
        if (!otpValid(mobile, code)) return false;
        otps.remove(mobile);
        return true;
    }

    // ---- uploads

    /** Keeps an uploaded file; returns the path it is served under (relative to the host). */
    public String putFile(String name, byte[] data) {
        String id = UUID.randomUUID().toString().substring(0, 8) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(id, data);
        return "/files/" + id;
    }

    byte[] file(String id) {
        return files.get(id);
    }

    // ---- per-area state and reference data

    /** The state object of an area, made on first use (a class with a no-argument constructor). */
    @SuppressWarnings("unchecked")
    public <T> T area(Class<T> type) {
        return (T) areas.computeIfAbsent(type, t -> {
            try {
                return t.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Reference data of seed/<name>.json. */
    public static JsonElement seed(String name) {
        Path base = Paths.get(System.getProperty("stub.seed", "stubs/server/seed"));
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(base.resolve(name + ".json")), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("no seed data " + name, e);
        }
    }
}
