// Part of the STAND-IN for the merchant back-end, which can't be had here (README, "Stand-ins").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The account and onboarding calls of a logged-in merchant: MPIN change, terminals (TIDs) with
 * their OTP, the merchant's profile (details, GSTIN, instant settlement), registration, bank
 * re-verification and bank-change requests, and the reference data (banks, states, categories,
 * information pages) from seed/account.json.
 */
public final class AccountSetup {

    public static final int TID_ACTIVE = 1006;
    public static final int TID_INACTIVE = 1007;
    /** The merchant's own (parent) entry in the terminal list: not a TID the merchant manages. */
    public static final int TID_PARENT = 1001;

    /** The account area's state. */
    public static final class Accounts {
        /** merchantId → the profile, as the app reads it ("MerchantInfo", without its terminals). */
        public final Map<String, JsonObject> profiles = new LinkedHashMap<>();
        /** merchantId → its terminals (subMerchantInfo entries). */
        public final Map<String, List<JsonObject>> terminals = new LinkedHashMap<>();
        /** Terminal requests waiting for their OTP, by the terminal's mobile number. */
        final Map<String, JsonObject> pending = new LinkedHashMap<>();
        public final List<JsonObject> registrations = new ArrayList<>();
        public final List<JsonObject> bankChanges = new ArrayList<>();
        int nextTerminal = 1;

        public JsonObject profile(Store.Merchant m) {
            return profiles.computeIfAbsent(m.merchantId, id -> {
                JsonObject p = new JsonObject();
                String name = m.userInfo.getOrDefault("merchantName", "");
                p.addProperty("merchantID", m.merchantId);
                p.addProperty("terminalID", "T" + m.merchantId);
                p.addProperty("mobileNumber", m.mobile);
                p.addProperty("merchantName", name);
                p.addProperty("legalName", name);
                p.addProperty("dba", name);
                p.addProperty("isInstantSettlement", false);
                p.addProperty("isParent", 1);
                return p;
            });
        }

        public List<JsonObject> terminals(Store.Merchant m) {
            return terminals.computeIfAbsent(m.merchantId, id -> new ArrayList<>());
        }
    }

    private AccountSetup() {
    }

    private static JsonObject seed() {
        return Store.seed("account").getAsJsonObject();
    }

    private static JsonObject bank(String bankId) {
        for (JsonElement e : seed().getAsJsonArray("banks")) {
            if (e.getAsJsonObject().get("bankId").getAsString().equals(bankId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean validIfsc(String ifsc) {
        return ifsc.matches("[A-Za-z]{4}0[A-Za-z0-9]{6}");
    }

    /** Why the bank details can't be taken, or null: a known bank, a name, a number, an IFSC of that bank. */
    static String bankProblem(String bankId, String holder, String account, String ifsc) {
        JsonObject bank = bank(bankId);
        if (bank == null) return "Select your bank";
        if (holder.trim().isEmpty()) return "Enter the account holder's name";
        if (!account.matches("\\d{9,18}")) return "Enter a valid account number";
        if (!validIfsc(ifsc)) return "Enter a valid IFSC code";
        if (!ifsc.toUpperCase().startsWith(s(bank, "ifscPrefix"))) return "The IFSC code is not of " + s(bank, "bankName");
        return null;
    }

    /** The state and district of the ids, or a reason they don't exist. */
    static String setStateDistrict(JsonObject profile, int stateId, int districtId) {
        for (JsonElement e : seed().getAsJsonArray("states")) {
            JsonObject state = e.getAsJsonObject();
            if (state.get("stateId").getAsInt() != stateId) continue;
            for (JsonElement d : state.getAsJsonArray("districtlist")) {
                JsonObject district = d.getAsJsonObject();
                if (district.get("districtId").getAsInt() == districtId) {
                    profile.addProperty("stateId", stateId);
                    profile.addProperty("state", s(state, "stateName"));
                    profile.addProperty("districtID", districtId);
                    profile.addProperty("district", s(district, "districtName"));
                    return null;
                }
            }
            return "Select a district of " + s(state, "stateName");
        }
        return "Select your state";
    }

    static void register(StubServer server) {
        // ---- MPIN

        server.authed("Account/ChangeMPIN", call -> {
            Store.Merchant m = call.merchant;
            if (!m.mpin.equals(call.str("oldMpin"))) return StubServer.fail("Current MPIN is incorrect");
            String mpin = call.str("newMpin");
            if (!mpin.matches("\\d{4}")) return StubServer.fail("MPIN must be 4 digits");
            if (mpin.equals(m.mpin)) return StubServer.fail("The new MPIN must differ from the current one");
            m.mpin = mpin;
            return StubServer.ok("Your MPIN has been changed");
        });

        // ---- terminals (TIDs): a request, an OTP to the terminal's mobile, the OTP confirms it

        server.authed("Merchant/InitRegisterSubMerchant", call -> {
            Accounts a = call.store.area(Accounts.class);
            String mobile = call.str("mobileNumber");
            String nick = call.str("nickName").trim();
            boolean update = call.integer("isUpdate", 0) == 1;
            if (!mobile.matches("\\d{10}")) return StubServer.fail("Enter a valid 10 digit contact number");
            if (!call.str("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return StubServer.fail("Enter a valid email id");
            if (nick.isEmpty()) return StubServer.fail("Enter a nickname");
            JsonObject existing = null;
            for (JsonObject t : a.terminals(call.merchant)) {
                if (s(t, "nickName").equalsIgnoreCase(nick)) existing = t;
                else if (s(t, "mobileNumber").equals(mobile)) return StubServer.fail("This number is already used by TID " + s(t, "nickName"));
            }
            if (update && existing == null) return StubServer.fail("No TID named " + nick);
            if (!update && existing != null) return StubServer.fail("A TID named " + nick + " already exists");
            JsonObject request = call.body.deepCopy();
            request.addProperty("merchantId", call.merchant.merchantId);
            a.pending.put(mobile, request);
            call.store.sendOtp(mobile);
            return otpReply("An OTP has been sent to " + mobile);
        });

        server.authed("Merchant/RegisterSubMerchant", call -> {
            Accounts a = call.store.area(Accounts.class);
            String mobile = call.str("mobileNumber");
            JsonObject request = a.pending.get(mobile);
            if (request == null || !s(request, "merchantId").equals(call.merchant.merchantId)) {
                return StubServer.fail("Request a new OTP for this TID");
            }
            if (!call.store.checkOtp(mobile, call.str("otp"))) return StubServer.fail("Invalid or expired OTP");
            a.pending.remove(mobile);
            List<JsonObject> terminals = a.terminals(call.merchant);
            if (request.get("isUpdate") != null && request.get("isUpdate").getAsInt() == 1) {
                for (JsonObject t : terminals) {
                    if (s(t, "nickName").equalsIgnoreCase(s(request, "nickName"))) {
                        t.addProperty("mobileNumber", mobile);
                        t.addProperty("email", s(request, "email"));
                        t.addProperty("isReceiveSMS", request.get("isReceiveSMS").getAsInt());
                    }
                }
                return StubServer.ok("TID updated");
            }
            JsonObject t = new JsonObject();
            t.addProperty("subMerchantID", call.merchant.merchantId + String.format("%02d", a.nextTerminal++));
            t.addProperty("nickName", s(request, "nickName").trim());
            t.addProperty("mobileNumber", mobile);
            t.addProperty("email", s(request, "email"));
            t.addProperty("statusId", TID_ACTIVE);
            t.addProperty("status", "Active");
            t.addProperty("isParent", false);
            t.addProperty("address", s(a.profile(call.merchant), "address"));
            t.addProperty("isCopyProduct", request.get("isCopyProduct").getAsInt());
            t.addProperty("isReceiveSMS", request.get("isReceiveSMS").getAsInt());
            terminals.add(t);
            return StubServer.ok("TID " + s(t, "subMerchantID") + " created");
        });

        server.authed("Merchant/ActivateDeactivateTID", call -> {
            for (JsonObject t : call.store.area(Accounts.class).terminals(call.merchant)) {
                if (s(t, "subMerchantID").equals(call.str("terminalId"))) {
                    boolean on = call.integer("isActivated", 0) == 1;
                    t.addProperty("statusId", on ? TID_ACTIVE : TID_INACTIVE);
                    t.addProperty("status", on ? "Active" : "Inactive");
                    return StubServer.ok(on ? "TID activated" : "TID deactivated");
                }
            }
            return StubServer.reply("2", "No such TID");
        });

        // ---- the merchant's profile

        server.authed("Merchant/GetMerchantInfo", call -> {
            Accounts a = call.store.area(Accounts.class);
            JsonObject info = a.profile(call.merchant).deepCopy();
            JsonArray subs = new JsonArray();
            JsonObject parent = new JsonObject();
            parent.addProperty("subMerchantID", s(info, "terminalID"));
            parent.addProperty("nickName", s(info, "dba"));
            parent.addProperty("mobileNumber", call.merchant.mobile);
            parent.addProperty("address", s(info, "address"));
            parent.addProperty("statusId", TID_PARENT);
            parent.addProperty("status", "Registered");
            parent.addProperty("isParent", true);
            subs.add(parent);
            for (JsonObject t : a.terminals(call.merchant)) subs.add(t);
            info.add("subMerchantInfo", subs);
            JsonObject o = StubServer.ok("Merchant details");
            o.add("MerchantInfo", info);
            return o;
        });

        server.authed("Merchant/UpdateMerchantDetails", call -> {
            JsonObject p = call.store.area(Accounts.class).profile(call.merchant);
            String pincode = call.str("pincode");
            String alternate = call.str("alterMobileNumber");
            String email = call.str("eMail");
            if (!pincode.isEmpty() && !pincode.matches("\\d{6}")) return StubServer.fail("Pincode must be 6 digits");
            if (!alternate.isEmpty() && !alternate.matches("\\d{10}")) return StubServer.fail("Mobile number must be 10 digits");
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return StubServer.fail("Enter a valid email id");
            if (!call.str("stateId").isEmpty()) {
                String problem = setStateDistrict(p, call.integer("stateId", 0), call.integer("districtId", 0));
                if (problem != null) return StubServer.fail(problem);
            }
            p.addProperty("alterMobileNumber", alternate);
            p.addProperty("eMail", email);
            p.addProperty("primaryContactName", call.str("primaryContactName"));
            p.addProperty("pincode", pincode);
            p.addProperty("address", call.str("address"));
            p.addProperty("address2", call.str("address2"));
            p.addProperty("city", call.str("city"));
            return StubServer.ok("Your details have been updated");
        });

        server.authed("Merchant/UpdateGSTIN", call -> {
            String gst = call.str("gst").trim().toUpperCase();
            if (!gst.matches("\\d{2}[A-Z]{5}\\d{4}[A-Z][A-Z0-9]Z[A-Z0-9]")) return StubServer.fail("Invalid GSTIN");
            call.store.area(Accounts.class).profile(call.merchant).addProperty("gst", gst);
            return StubServer.ok("GSTIN updated");
        });

        server.authed("Merchant/UpdateInstantSettlement", call -> {
            int type = call.integer("isInstantSettlement", -1);
            if (type != 0 && type != 1) return StubServer.fail("Unknown settlement type");
            call.store.area(Accounts.class).profile(call.merchant).addProperty("isInstantSettlement", type == 1);
            return StubServer.ok(type == 1 ? "Instant settlement is on" : "Payments will be settled the next working day");
        });

        // ---- reference data

        server.authed("Merchant/GetStateList", call -> {
            JsonObject o = StubServer.ok("States");
            o.add("locationlist", seed().get("states"));
            return o;
        });
        server.authed("Merchant/GetBankList", call -> {
            JsonArray banks = new JsonArray();
            for (JsonElement e : seed().getAsJsonArray("banks")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.remove("ifscPrefix");
                banks.add(b);
            }
            JsonObject o = StubServer.ok("Banks");
            o.add("data", banks);
            return o;
        });
        server.authed("Merchant/GetBusinessCategory", call -> {
            JsonObject o = StubServer.ok("Categories");
            o.add("data", seed().get("categories"));
            return o;
        });
        server.authed("Merchant/GetGeneralPages", call -> {
            JsonElement html = seed().getAsJsonObject("pages").get(call.str("generalPageId"));
            JsonObject o = StubServer.ok("Page");
            o.addProperty("html", html == null ? "" : html.getAsString());
            return o;
        });

        // ---- onboarding

        server.authed("Merchant/BonusPeRegistration", call -> {
            JsonObject r = call.partJson("registrationData");
            String problem = bankProblem(s(r, "beneBankId"), s(r, "accountHolderName"), s(r, "accountNumber"), s(r, "ifscCode"));
            if (s(r, "businessName").trim().isEmpty()) problem = "Enter your business name";
            if (!s(r, "pincode").matches("\\d{6}")) problem = "Pincode must be 6 digits";
            if (!call.parts.containsKey("accountCancelCheque")) problem = "Account cheque or passbook copy required";
            if (problem != null) return StubServer.fail(problem);
            Store.Merchant m = call.merchant;
            Accounts a = call.store.area(Accounts.class);
            JsonObject p = a.profile(m);
            String categoryMcc = null;
            for (JsonElement e : seed().getAsJsonArray("categories")) {
                if (e.getAsJsonObject().get("categoryId").getAsInt() == r.get("businessCategoryId").getAsInt()) {
                    categoryMcc = s(e.getAsJsonObject(), "mccId");
                }
            }
            if (categoryMcc == null) return StubServer.fail("Select your business category");
            String stateProblem = setStateDistrict(p, r.get("stateId").getAsInt(), r.get("districtId").getAsInt());
            if (stateProblem != null) return StubServer.fail(stateProblem);
            JsonObject documents = new JsonObject();
            for (Multipart.Part part : call.parts.values()) {
                if (part.filename != null) documents.addProperty(part.name, call.store.putFile(part.filename, part.data));
            }
            String name = s(r, "businessName").trim();
            p.addProperty("merchantName", name);
            p.addProperty("legalName", name);
            p.addProperty("dba", name);
            p.addProperty("address", s(r, "address"));
            p.addProperty("address2", s(r, "address1"));
            p.addProperty("city", s(r, "city"));
            p.addProperty("pincode", s(r, "pincode"));
            p.addProperty("eMail", s(r, "EmailId"));
            p.addProperty("pan", s(r, "panCardNumber").toUpperCase());
            p.addProperty("vpa", s(r, "VPACode"));
            p.addProperty("lattitude", s(r, "latitude"));
            p.addProperty("longitude", s(r, "longitude"));
            setBank(m, p, s(r, "beneBankId"), s(r, "accountHolderName"), s(r, "accountNumber"), s(r, "ifscCode"));
            JsonObject record = r.deepCopy();
            record.addProperty("merchantId", m.merchantId);
            record.add("documents", documents);
            a.registrations.add(record);
            m.userInfo.put("merchantName", name);
            m.userInfo.put("mccId", categoryMcc);
            m.userInfo.put("businessCategoryId", s(r, "businessCategoryId"));
            m.userInfo.put("referralCode", "RX" + m.merchantId);
            m.userInfo.put("isBoardedMerchant", "true");
            // The account is confirmed by the merchant at the next login (ReverifyBankDetail).
            m.userInfo.put("isAccountVerified", "false");
            JsonObject o = StubServer.ok("Your registration has been submitted");
            o.addProperty("html", String.format(seed().get("registrationSuccess").getAsString(), name));
            return o;
        });

        server.authed("Merchant/ReverifyBankDetail", call -> {
            String problem = bankProblem(call.str("BankId"), call.str("accountHolderName"), call.str("AccountNumber"), call.str("IFSCCode"));
            if (problem != null) return StubServer.fail(problem);
            Store.Merchant m = call.merchant;
            JsonObject p = call.store.area(Accounts.class).profile(m);
            setBank(m, p, call.str("BankId"), call.str("accountHolderName"), call.str("AccountNumber"), call.str("IFSCCode"));
            m.userInfo.put("isAccountVerified", "true");
            m.userInfo.put("isConfirmed", "true");
            // A flat map: the app merges every value into its session.
            JsonObject o = StubServer.ok("Your bank account is verified");
            for (String key : new String[]{"isConfirmed", "isMicrosite", "isProduct", "isPromotion", "isBoardedMerchant", "isAccountVerified"}) {
                o.addProperty(key, Boolean.parseBoolean(m.userInfo.getOrDefault(key, "false")));
            }
            o.addProperty("businessCategoryId", m.userInfo.getOrDefault("businessCategoryId", "0"));
            o.addProperty("accountNumber", call.str("AccountNumber"));
            o.addProperty("ifscCode", call.str("IFSCCode").toUpperCase());
            return o;
        });

        server.authed("Merchant/ChangeBankAccount", call -> {
            JsonObject r = call.partJson("changeBankAccountData");
            String problem = bankProblem(s(r, "bankCode"), s(r, "accountHolderName"), s(r, "bankAccountNumber"), s(r, "ifscCode"));
            if (problem != null) return StubServer.fail(problem);
            // The address-proof types are value list 60 (served by Merchant/GetValueList).
            JsonElement proofs = Store.seed("services").getAsJsonObject().getAsJsonObject("valueLists").get("60");
            String proofCode = null;
            for (JsonElement e : proofs.getAsJsonArray()) {
                if (e.getAsJsonObject().get("id").getAsInt() == r.get("addressProofId").getAsInt()) proofCode = s(e.getAsJsonObject(), "code");
            }
            if (proofCode == null) return StubServer.fail("Select an address proof");
            List<String> needed = new ArrayList<>(List.of("oldAccountCancelCheque", "newAccountCancelCheque", "panCardImage", "addressProofImage"));
            if (proofCode.equals("2")) needed.add("addressProofImage2");
            JsonObject documents = new JsonObject();
            for (String name : needed) {
                Multipart.Part part = call.parts.get(name);
                if (part == null || part.data.length == 0) return StubServer.fail("Attach " + name);
                documents.addProperty(name, call.store.putFile(part.filename == null ? name : part.filename, part.data));
            }
            JsonObject record = r.deepCopy();
            record.addProperty("merchantId", call.merchant.merchantId);
            record.addProperty("status", "Pending");
            record.add("documents", documents);
            call.store.area(Accounts.class).bankChanges.add(record);
            return StubServer.ok("Your request to change the bank account has been submitted");
        });
    }

    private static void setBank(Store.Merchant m, JsonObject p, String bankId, String holder, String account, String ifsc) {
        JsonObject bank = bank(bankId);
        p.addProperty("beneBankId", bankId);
        p.addProperty("beneBankName", s(bank, "bankName"));
        p.addProperty("bankLogo", s(bank, "bankLogoUrl"));
        p.addProperty("accountHolderName", holder.trim());
        p.addProperty("accountNumber", account);
        p.addProperty("ifscCode", ifsc.toUpperCase());
        m.userInfo.put("beneBankId", bankId);
        m.userInfo.put("beneBankName", s(bank, "bankName"));
        m.userInfo.put("bankLogo", s(bank, "bankLogoUrl"));
        m.userInfo.put("accountHolderName", holder.trim());
        m.userInfo.put("accountNumber", account);
        m.userInfo.put("ifscCode", ifsc.toUpperCase());
    }

    private static JsonObject otpReply(String message) {
        JsonObject o = StubServer.ok(message);
        o.addProperty("expiryTimeInSecond", String.valueOf(Store.OTP_SECONDS));
        return o;
    }
}
