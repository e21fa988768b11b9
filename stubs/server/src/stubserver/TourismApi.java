// Stand-in for the app's backend: the tourism campaign — registration (state, device, consent,
// citizen and laser checks, OTP, face check, wallet), the cashback wallet and benefit QR payments
// with their merchant-request/confirm/result polling, and benefit history (JOBS.md E53-E79).
// A merchant's request for a QR arrives through POST /_admin/merchant/request (the shop side).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TourismApi {
    static final int QR_TIMEOUT_S = 120, FACE_MAX_TRIES = 3;
    static final BigDecimal CASHBACK_PERCENT = new BigDecimal("40");

    private final State st;
    private final StubServer server;
    /** userId -> citizen id being registered (or reset) on this user. */
    private final Map<String, String> inProgress = new HashMap<>();
    private final Map<String, String> colorByRef = new HashMap<>();
    private final Map<String, Integer> faceTries = new HashMap<>();
    /** deviceId -> user that registered it for the campaign, and when. */
    private final Map<String, String> deviceOwner = new HashMap<>();
    private final Map<String, Long> deviceAt = new HashMap<>();

    TourismApi(State st, StubServer server) {
        this.st = st;
        this.server = server;
    }

    void register(StubServer.Routes r) {
        String t = "tourism-campaign/";
        r.add(t + "state", "content", "content", this::state);
        r.add(t + "device/state", "content", "content", this::deviceState);
        r.add(t + "device/register", "content", "content", this::deviceRegister);
        r.add(t + "consent-flag", "content", "content", this::consent);
        r.add(t + "consent-flag/accept", "content", null, this::acceptConsent);
        r.add(t + "verify/citizen", "content", null, this::verifyCitizen);
        r.add(t + "status", "content", "content", this::status);
        r.add(t + "verify/laser", "content", null, c -> verifyLaser(c, false));
        r.add(t + "verify/certify", "content", null, c -> verifyLaser(c, true));
        r.add(t + "otp/request", "content", "content", this::requestOtp);
        r.add(t + "otp/verify", "content", null, this::validateOtp);
        r.add(t + "source-of-fund/add", "content", null, this::addSourceOfFund);
        r.add(t + "face/color-sequence", "content", "content", this::colorSequence);
        r.add(t + "face/verify", "content", "content", this::verifyFace);
        r.add(t + "configs/home", "content", "content", this::homeConfig);
        r.add(t + "wallet/gwallet/walletid", "content", "content", this::walletId);
        r.add(t + "wallet/gwallet/balance", "content", "content", this::gwalletBalance);
        r.add(t + "wallet/gwallet/qr/generate", "content", "content", c -> generateQr(c, "GW"));
        r.add(t + "wallet/gwallet/payment/notification/submit", "content", "content", c -> pollRequest(c, "GW"));
        r.add(t + "wallet/gwallet/payment/confirm", "content", null, c -> confirmPayment(c, "GW"));
        r.add(t + "wallet/gwallet/payment/notification/confirm", "content", "content", c -> pollResult(c, "GW"));
        r.add(t + "wallet/benefit/balance", "content", "content", this::benefitBalance);
        r.add(t + "wallet/benefit/qr/generate", "content", "content", c -> generateQr(c, "BN"));
        r.add(t + "wallet/benefit/payment/notification/submit", "content", "content", c -> pollRequest(c, "BN"));
        r.add(t + "wallet/benefit/payment/confirm", "content", null, c -> confirmPayment(c, "BN"));
        r.add(t + "wallet/benefit/payment/notification/confirm", "content", "content", c -> pollResult(c, "BN"));
        r.add(t + "wallet/benefit/statements", "content", "content", this::benefitHistory);
    }

    private State.Citizen citizen(String citizenId) {
        for (State.Citizen z : st.citizens) if (z.citizenId.equals(citizenId)) return z;
        throw new ApiError("CI001", "Citizen is not in the campaign");
    }

    /** The tourism wallet of this user (registered on its mobile number). */
    private State.Citizen ownCitizen(State.User u) {
        for (State.Wallet w : u.wallets) if ("TC".equals(w.sourceOfFundType)) return citizen(w.citizenId);
        throw new ApiError("TC0002", "No tourism wallet on this user");
    }

    static boolean checksumOk(String cid) {
        if (!cid.matches("\\d{13}")) return false;
        int sum = 0;
        for (int i = 0; i < 12; i++) sum += (cid.charAt(i) - '0') * (13 - i);
        return (11 - sum % 11) % 10 == cid.charAt(12) - '0';
    }

    /** E53 */
    private JsonObject state(Call c) {
        State.User u = st.requireUserSession(c);
        String state = "NEW_REGISTER";
        for (State.Wallet w : u.wallets) if ("TC".equals(w.sourceOfFundType)) state = citizen(w.citizenId).state;
        String cid = inProgress.get(u.mobile);
        if (state.equals("NEW_REGISTER") && cid != null) state = citizen(cid).state;
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        return o;
    }

    /** E54: a device another user registered for the campaign is refused. */
    private JsonObject deviceState(Call c) {
        State.User u = st.requireUserSession(c);
        String device = c.require("deviceId", "DEVICE_ID_IS_NULL");
        String owner = deviceOwner.get(device);
        JsonObject o = new JsonObject();
        o.addProperty("isRegistered", owner != null && !owner.equals(u.mobile));
        if (owner != null) o.addProperty("lastRegisteredTimestamp", deviceAt.get(device));
        return o;
    }

    /** E55 */
    private JsonObject deviceRegister(Call c) {
        State.User u = st.requireUserSession(c);
        String device = c.require("deviceId", "DEVICE_ID_IS_NULL");
        String owner = deviceOwner.get(device);
        if (owner != null && !owner.equals(u.mobile)) throw new ApiError("TC0003", "Device is registered to another user");
        deviceOwner.put(device, u.mobile);
        deviceAt.put(device, System.currentTimeMillis());
        JsonObject o = new JsonObject();
        o.addProperty("lastRegisteredTimestamp", deviceAt.get(device));
        return o;
    }

    /** E56 */
    private JsonObject consent(Call c) {
        State.User u = st.requireUserSession(c);
        // Home asks before the user names a citizen: then the consent of the user's own tourism wallet counts.
        String cid = c.str("citizenId");
        State.Citizen z = null;
        if (!cid.isEmpty()) z = citizen(cid);
        else for (State.Wallet w : u.wallets) if ("TC".equals(w.sourceOfFundType)) z = citizen(w.citizenId);
        JsonObject o = new JsonObject();
        o.addProperty("isAcceptConsent", z != null && st.tourismTermsVersion.equals(z.consentVersion));
        o.addProperty("versionTC", st.tourismTermsVersion);
        o.addProperty("contentTC", "<html><body><h3>Tourism campaign terms</h3><p>Version " + st.tourismTermsVersion
                + ". Cashback is paid on spending at registered shops within the campaign period.</p></body></html>");
        return o;
    }

    /** E57 */
    private JsonObject acceptConsent(Call c) {
        st.requireUserSession(c);
        State.Citizen z = citizen(c.require("citizenId", "MISSING_CITIZEN_ID"));
        if (!st.tourismTermsVersion.equals(c.str("versionTC"))) throw new ApiError("TC0001", "Terms version is not current");
        z.consentVersion = st.tourismTermsVersion;
        return null;
    }

    /** E58: a valid citizen id that the campaign knows; starts registration (or reset) for this user. */
    private JsonObject verifyCitizen(Call c) {
        String cid = c.require("citizenId", "MISSING_CITIZEN_ID");
        if (!checksumOk(cid)) throw new ApiError("CI002", "Citizen id is invalid");
        State.Citizen z = citizen(cid);
        if (z.walletId != null && !c.userId().equals(z.mobileNo)) throw new ApiError("CI003", "Citizen is registered to another wallet");
        inProgress.put(c.userId(), cid);
        return null;
    }

    /** E59 */
    private JsonObject status(Call c) {
        State.Citizen z = citizen(c.require("citizenId", "MISSING_CITIZEN_ID"));
        if (!z.citizenId.equals(inProgress.get(c.userId()))) {
            State.User u = st.requireUserSession(c);
            if (ownCitizen(u) != z) throw new ApiError("CI003", "Citizen is not this user's");
        }
        JsonObject o = new JsonObject();
        o.addProperty("citizenId", z.citizenId);
        o.addProperty("name", z.name);
        o.addProperty("surname", z.surname);
        o.addProperty("provinceCd", z.provinceCd);
        o.addProperty("mobileNo", z.mobileNo);
        o.addProperty("registrationDtm", z.registrationDtm);
        o.addProperty("activeFlag", AuthApi.yn(z.walletId != null));
        o.addProperty("activeDtm", z.registrationDtm);
        o.addProperty("customerAcctId", z.customerAcctId);
        o.addProperty("customerWalletId", z.walletId);
        o.addProperty("travelProvinceCd", z.travelProvinceCd);
        return o;
    }

    /**
     * E60: name and birth date against the civil record (the app sends no laser id here; one given
     * is checked too). E61: the same with the laser id from the ID card's back; it completes the
     * ID check, and for a citizen whose tourism wallet this user already holds it proves the user
     * (forgot-PIN path).
     */
    private JsonObject verifyLaser(Call c, boolean certify) {
        State.Citizen z = citizen(c.require("citizenId", "MISSING_CITIZEN_ID"));
        if (!z.citizenId.equals(inProgress.get(c.userId()))) throw new ApiError("CI004", "Verify the citizen id first");
        String laser = c.str("laserId").replace("-", "");
        boolean match = z.name.equalsIgnoreCase(c.str("firstName")) && z.surname.equalsIgnoreCase(c.str("lastName"))
                && Bank.sameDate(z.birthDate, c.str("birthDate"))
                && (laser.isEmpty() && !certify || z.laserId.replace("-", "").equalsIgnoreCase(laser));
        if (!match) throw new ApiError("CI188", "Citizen details do not match the ID card");
        z.identityChecked = true;
        if (certify) {
            z.identityChecked = true;
            State.User u = st.user(c.userId());
            boolean owner = false;
            if (u != null) for (State.Wallet w : u.wallets) if ("TC".equals(w.sourceOfFundType) && z.citizenId.equals(w.citizenId)) owner = true;
            if (owner) u.identityVerifiedAt = System.currentTimeMillis();
        }
        return null;
    }

    /** E62: the same OTP service as E3 (type "TC"), to the citizen's number. */
    private JsonObject requestOtp(Call c) {
        String mobile = c.require("mobileNumber", "MOBILE_NUMBER_IS_INVALID").replace("-", "");
        if (!mobile.matches("0\\d{9}")) throw new ApiError("MOBILE_NUMBER_IS_INVALID", "Mobile number is invalid");
        long now = System.currentTimeMillis();
        List<Long> times = st.otpRequests.computeIfAbsent(mobile, k -> new ArrayList<>());
        times.removeIf(t -> now - t > st.settings.otpCoolDownSeconds * 1000L);
        if (times.size() >= st.settings.otpMaxRequests) throw new ApiError("OTP0003", "REQUEST_OTP_IS_STILL_COOL_DOWN");
        times.add(now);
        for (State.Otp old : st.otps) if (old.mobile.equals(mobile)) old.used = true;
        State.Otp otp = new State.Otp();
        otp.mobile = mobile;
        otp.type = "TC";
        otp.refNo = State.letters(6);
        otp.otp = State.digits(6);
        otp.expiresAt = now + st.settings.otpTtlSeconds * 1000L;
        otp.expiryDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new Date(otp.expiresAt));
        st.otps.add(otp);
        server.log("SMS to " + mobile + ": OTP " + otp.otp + " (ref " + otp.refNo + ", type TC, valid until " + otp.expiryDate + ")");
        JsonObject o = new JsonObject();
        o.addProperty("refNo", otp.refNo);
        o.addProperty("expiryDate", otp.expiryDate);
        return o;
    }

    /** E63: proves the citizen's number for the registration in progress. */
    private JsonObject validateOtp(Call c) {
        String refNo = c.require("refNo", "REF_NO_IS_NULL");
        String code = c.require("otp", "OTP_IS_NULL");
        State.Otp otp = null;
        for (State.Otp o : st.otps) if (o.refNo.equals(refNo)) otp = o;
        if (otp == null) throw new ApiError("OTP0002", "OTP reference not found");
        if (otp.used || System.currentTimeMillis() > otp.expiresAt) throw new ApiError("OTP0002", "OTP expired, please request a new one");
        if (!otp.otp.equals(code)) {
            if (++otp.tries >= st.settings.otpMaxTries) otp.used = true;
            throw new ApiError("OTP0001", "OTP is incorrect");
        }
        otp.used = true;
        st.verifiedMobiles.put(otp.mobile, System.currentTimeMillis());
        String cid = inProgress.get(c.userId());
        if (cid != null && otp.mobile.equals(citizen(cid).mobileNo)) citizen(cid).otpChecked = true;
        return null;
    }

    /** E64: after the citizen, laser and OTP checks, names the account of the wallet; the face check (E66) opens it. */
    private JsonObject addSourceOfFund(Call c) {
        State.User u = st.requireUserSession(c);
        State.Citizen z = citizen(c.require("citizenId", "MISSING_CITIZEN_ID"));
        if (!z.citizenId.equals(inProgress.get(u.mobile)) || !z.identityChecked || !z.otpChecked) {
            throw new ApiError("TC0004", "Citizen, ID card and OTP checks are required first");
        }
        if (z.walletId != null) throw new ApiError("SF0002", "Wallet already added");
        String acct = c.str("customerAcctId");
        if (acct.isEmpty()) for (State.Wallet w : u.wallets) if ("AC".equals(w.sourceOfFundType) && acct.isEmpty()) acct = w.sourceOfFund;
        Bank.own(st, u, acct);
        z.customerAcctId = acct;
        z.mobileNo = u.mobile;
        if (!c.str("travelProvinceCd").isEmpty()) z.travelProvinceCd = c.str("travelProvinceCd");
        return null;
    }

    /** Opens the tourism wallet of a citizen whose face matched, on the user that registered it. */
    private void openWallet(State.User u, State.Citizen z) {
        String acct = z.customerAcctId;
        z.walletId = "1" + State.digits(14);
        z.registrationDtm = Bank.now();
        z.state = "VERIFIED";
        State.Wallet w = new State.Wallet();
        w.sourceOfFund = z.walletId;
        w.sourceOfFundType = "TC";
        w.sourceOfFundAlias = z.name + " " + z.surname;
        w.sourceOfFundBankCode = Bank.OWN_BANK;
        w.citizenId = z.citizenId;
        u.wallets.add(w);
        State.AnyId any = new State.AnyId();
        any.anyId = z.walletId;
        any.anyIdType = "03";
        st.account(acct).anyIds.add(any);
        inProgress.remove(u.mobile);
    }

    /** E65: a random colour sequence for the reflection liveness check, bound to a ref code. */
    private JsonObject colorSequence(Call c) {
        String[] colors = {"R", "G", "B", "Y", "C", "M"};
        StringBuilder seq = new StringBuilder();
        for (int i = 0; i < 4; i++) seq.append(colors[Integer.parseInt(State.digits(1)) % colors.length]);
        String ref = State.letters(10);
        colorByRef.put(ref, seq.toString());
        JsonObject o = new JsonObject();
        o.addProperty("colorData", seq.toString());
        o.addProperty("refCode", ref);
        return o;
    }

    /** E66: the capture must answer the issued colour sequence and carry a live image. */
    private JsonObject verifyFace(Call c) {
        String user = c.userId();
        int tries = faceTries.merge(user, 1, Integer::sum);
        String cid = inProgress.get(user);
        State.Citizen z = cid == null ? null : citizen(cid);
        String expected = colorByRef.remove(c.str("ref_code"));
        boolean ok = expected != null && expected.equals(c.str("color_data")) && !c.str("live_image").isEmpty();
        if (ok) {
            faceTries.remove(user);
            if (z != null) {
                z.faceChecked = true;
                if (z.walletId == null && z.customerAcctId != null && user.equals(z.mobileNo)) openWallet(st.requireUser(user), z);
                else if (z.walletId == null) z.state = "ADD_SUCCESS_FACE";
                else st.requireUser(user).identityVerifiedAt = System.currentTimeMillis();
            }
        } else if (tries >= FACE_MAX_TRIES && z != null && z.walletId == null) {
            z.state = "SCAN_FACE_EXCEED_LIMIT";
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", ok ? "SUCCESS" : "FAIL");
        return o;
    }

    /** E67 */
    private JsonObject homeConfig(Call c) {
        State.User u = st.requireUserSession(c);
        State.Citizen z = ownCitizen(u);
        JsonObject o = new JsonObject();
        o.addProperty("latestTcVersion", st.tourismTermsVersion);
        o.add("banners", new JsonArray());
        o.addProperty("name", z.name + " " + z.surname);
        o.addProperty("isActive", z.walletId != null);
        return o;
    }

    /** E68 */
    private JsonObject walletId(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("walletId", ownCitizen(st.requireUserSession(c)).walletId);
        return o;
    }

    /** E69: spending so far and the cashback it earned (one tier). */
    private JsonObject gwalletBalance(Call c) {
        State.Citizen z = ownCitizen(st.requireUserSession(c));
        JsonObject o = new JsonObject();
        o.addProperty("totalAccumAmt", z.accumAmount);
        o.addProperty("totalCashbackAmt", z.cashbackAmount);
        o.addProperty("startDate", "2026-11-01");
        o.addProperty("endDate", "2027-01-31");
        o.addProperty("minPercent", CASHBACK_PERCENT.doubleValue());
        o.addProperty("maxPercent", CASHBACK_PERCENT.doubleValue());
        JsonObject tier = new JsonObject();
        tier.addProperty("name", "TIER_1");
        tier.addProperty("state", "ACTIVE");
        tier.addProperty("startDate", "2026-11-01");
        tier.addProperty("endDate", "2027-01-31");
        tier.addProperty("currentEnrolledCount", 1);
        tier.addProperty("maxEnrolledCountDisplay", "1,000,000");
        tier.addProperty("minAccumAmt", 0);
        tier.addProperty("maxAccumAmt", 20000);
        tier.addProperty("minCashbackAmt", 0);
        tier.addProperty("maxCashbackAmt", 8000);
        tier.addProperty("percent", CASHBACK_PERCENT.doubleValue());
        tier.addProperty("accumAmt", z.accumAmount);
        tier.addProperty("cashbackAmt", z.cashbackAmount);
        JsonArray tiers = new JsonArray();
        tiers.add(tier);
        // The rebate tier opens to wallets that spent 20,000 or more.
        JsonObject rebate = tier.deepCopy();
        rebate.addProperty("name", "TIER_2");
        rebate.addProperty("state", z.accumAmount.compareTo(new BigDecimal("20000")) >= 0 ? "ENROLLED" : "AVAILABLE");
        rebate.addProperty("minAccumAmt", 20000);
        rebate.addProperty("maxAccumAmt", 50000);
        rebate.addProperty("percent", 5.0);
        rebate.addProperty("cashbackAmt", 0);
        tiers.add(rebate);
        o.add("tiers", tiers);
        return o;
    }

    /** E70, E75: a one-time QR (tag 29/03 wallet id + tag 62/07 wallet ref) to show a merchant. */
    private JsonObject generateQr(Call c, String kind) {
        State.User u = st.requireUserSession(c);
        State.Citizen z = ownCitizen(u);
        c.require("payerDeviceId", "PAYER_DEVICE_ID_MISSING");
        if (kind.equals("BN") && z.benAmount.subtract(z.usageAmount).signum() <= 0) throw new ApiError("BN0001", "No benefit left");
        State.WalletQr q = new State.WalletQr();
        q.walletRefId = st.newRef(kind);
        q.kind = kind;
        q.userId = u.mobile;
        q.citizenId = z.citizenId;
        q.createdAt = System.currentTimeMillis();
        q.qr = Bank.withCrc(Bank.tlv("00", "01") + Bank.tlv("01", "12")
                + Bank.tlv("29", Bank.tlv("00", "A000000677010111") + Bank.tlv("03", z.walletId))
                + Bank.tlv("53", "764") + Bank.tlv("58", "TH") + Bank.tlv("62", Bank.tlv("07", q.walletRefId)));
        st.walletQrs.add(q);
        JsonObject o = new JsonObject();
        o.addProperty("walletRefId", q.walletRefId);
        o.addProperty("qr", q.qr);
        o.addProperty("qrTimeout", QR_TIMEOUT_S);
        JsonArray poll = new JsonArray();
        poll.add(3);
        poll.add(5);
        o.add("pollInterval", poll);
        return o;
    }

    private State.WalletQr qr(Call c, State.User u, String kind) {
        String ref = c.require("walletRefId", "WALLET_REF_ID_IS_NULL");
        for (State.WalletQr q : st.walletQrs) if (q.walletRefId.equals(ref) && q.kind.equals(kind) && q.userId.equals(u.mobile)) return q;
        throw new ApiError("TC0005", "QR reference not found");
    }

    private JsonObject request(State.WalletQr q, State.Citizen z) {
        JsonObject o = new JsonObject();
        o.addProperty("isFoundData", q.txnRefID != null);
        if (q.txnRefID == null) return o;
        o.addProperty("txnRefID", q.txnRefID);
        o.addProperty("payerDeviceId", "");
        o.addProperty("walletRefId", q.walletRefId);
        o.addProperty("merchantName", q.merchantName);
        o.addProperty("merchantAccNum", q.merchantAccNum);
        o.addProperty("merchantType", "10000");
        o.addProperty("merchantTypeDesc", "Registered shop");
        o.addProperty("walletId", z.walletId);
        o.addProperty("walletType", q.kind.equals("GW") ? "GWALLET" : "BENEFIT");
        o.addProperty("paymentAmount", q.amount);
        o.addProperty("requestTimestamp", q.requestAt);
        o.addProperty("isPrivilegeMerchant", false);
        return o;
    }

    /** E71, E76: has a merchant asked for payment on this QR yet? */
    private JsonObject pollRequest(Call c, String kind) {
        State.User u = st.requireUserSession(c);
        State.WalletQr q = qr(c, u, kind);
        if (q.txnRefID == null && System.currentTimeMillis() - q.createdAt > QR_TIMEOUT_S * 1000L) throw new ApiError("TC0006", "QR expired");
        return request(q, citizen(q.citizenId));
    }

    /** E72, E77: the payer accepts (money moves) or rejects the merchant's request. */
    private JsonObject confirmPayment(Call c, String kind) {
        State.User u = st.requireUserSession(c);
        String txn = c.require("txnRefID", "TXN_REF_ID_IS_NULL");
        State.WalletQr q = null;
        for (State.WalletQr x : st.walletQrs) if (txn.equals(x.txnRefID) && x.kind.equals(kind) && x.userId.equals(u.mobile)) q = x;
        if (q == null) throw new ApiError("TC0005", "Payment request not found");
        if (q.confirmed != null) throw new ApiError("TX0003", "Payment was already answered");
        State.Citizen z = citizen(q.citizenId);
        q.payerName = c.str("payerName");
        q.processAt = System.currentTimeMillis();
        if (!c.bool("paymentConfirm", false)) {
            q.confirmed = false;
            q.statusCode = "REJECT";
            return null;
        }
        Long pinAt = st.pinVerifiedAt.remove(u.mobile);
        if (pinAt == null || pinAt < q.requestAt) throw new ApiError("PIN0004", "PIN confirmation required");
        if (kind.equals("GW")) {
            State.Pending p = Bank.submit(st, "GW", u, z.customerAcctId, q.amount, BigDecimal.ZERO);
            p.securityMethod = "N";
            Bank.confirm(st, "GW", u, p.ref);
            State.Transfer t = Bank.move(st, u, p, st.account(q.merchantAccNum), "TRANSFER", q.merchantName, Bank.OWN_BANK);
            q.paymentRefNum = t.ref;
            z.accumAmount = z.accumAmount.add(q.amount);
            z.cashbackAmount = z.accumAmount.multiply(CASHBACK_PERCENT).divide(new BigDecimal("100"), 2, RoundingMode.DOWN).min(new BigDecimal("8000"));
        } else {
            BigDecimal left = z.benAmount.subtract(z.usageAmount);
            if (left.compareTo(q.amount) < 0) throw new ApiError("BN0002", "Amount is over the benefit left");
            z.usageAmount = z.usageAmount.add(q.amount);
            State.Account shop = st.account(q.merchantAccNum);
            if (shop != null) st.post(shop, q.amount, "BEN", "Tourism benefit", "สิทธิ์ท่องเที่ยว", q.txnRefID);
            State.BenefitTxn b = new State.BenefitTxn();
            Date now = new Date();
            b.txnRefId = q.txnRefID;
            b.txnDate = new SimpleDateFormat("dd/MM/yyyy", java.util.Locale.ROOT).format(now);
            b.txnTime = new SimpleDateFormat("HH:mm:ss", java.util.Locale.ROOT).format(now);
            b.txnAmount = q.amount;
            b.companyCode = q.merchantAccNum;
            b.companyName = q.merchantName;
            b.serviceName = "Benefit payment";
            z.benefitTxns.add(b);
            q.paymentRefNum = q.txnRefID;
        }
        q.confirmed = true;
        q.statusCode = "0000";
        return null;
    }

    /** E73, E78 */
    private JsonObject pollResult(Call c, String kind) {
        State.User u = st.requireUserSession(c);
        State.WalletQr q = qr(c, u, kind);
        State.Citizen z = citizen(q.citizenId);
        JsonObject o = request(q, z);
        o.addProperty("isFoundData", q.confirmed != null);
        if (q.confirmed == null) return o;
        o.addProperty("merchantChannelId", "SHOP");
        o.addProperty("walletChannelId", "PTANDROID");
        o.addProperty("payerId", z.citizenId);
        o.addProperty("payerName", q.payerName);
        o.addProperty("statusCode", q.statusCode);
        o.addProperty("statusDesc", q.confirmed ? "Success" : "Rejected by payer");
        o.addProperty("qrCreateTimestamp", q.createdAt);
        o.addProperty("processTimestamp", q.processAt);
        o.addProperty("paymentRefNum", q.paymentRefNum);
        return o;
    }

    /** E74 */
    private JsonObject benefitBalance(Call c) {
        State.User u = st.requireUserSession(c);
        State.Citizen z = citizen(c.require("citizenId", "MISSING_CITIZEN_ID"));
        if (ownCitizen(u) != z) throw new ApiError("CI003", "Citizen is not this user's");
        JsonObject o = new JsonObject();
        o.addProperty("firstName", z.name);
        o.addProperty("lastName", z.surname);
        o.addProperty("birthDate", z.birthDate);
        o.addProperty("benStatus", "ACTIVE");
        o.addProperty("cardProvinceCode", z.provinceCd);
        o.addProperty("benAmount", Bank.money(z.benAmount));
        o.addProperty("usageAmount", Bank.money(z.usageAmount));
        o.addProperty("availableAmount", Bank.money(z.benAmount.subtract(z.usageAmount)));
        o.addProperty("benefitExpiryDate", z.benefitExpiryDate);
        return o;
    }

    /** E79: benefit payments between fromTxnDate and toTxnDate (yyyyMMdd), newest first; txnDate "dd/MM/yyyy". */
    private JsonObject benefitHistory(Call c) {
        State.User u = st.requireUserSession(c);
        State.Citizen z = ownCitizen(u);
        String from = c.str("fromTxnDate").replace("-", ""), to = c.str("toTxnDate").replace("-", "");
        JsonArray list = new JsonArray();
        for (int i = z.benefitTxns.size() - 1; i >= 0; i--) {
            State.BenefitTxn b = z.benefitTxns.get(i);
            String d = b.txnDate.substring(6, 10) + b.txnDate.substring(3, 5) + b.txnDate.substring(0, 2);
            if (!from.isEmpty() && d.compareTo(from) < 0 || !to.isEmpty() && d.compareTo(to) > 0) continue;
            JsonObject x = new JsonObject();
            x.addProperty("txnRefId", b.txnRefId);
            x.addProperty("txnDate", b.txnDate);
            x.addProperty("txnTime", b.txnTime);
            x.addProperty("txnAmount", b.txnAmount);
            x.addProperty("companyCode", b.companyCode);
            x.addProperty("companyName", b.companyName);
            x.addProperty("serviceName", b.serviceName);
            list.add(x);
        }
        JsonObject o = new JsonObject();
        o.add("benUsageTxnList", list);
        return o;
    }

    /** Test time: a shown QR's timeout passes (it was made QR_TIMEOUT_S ago). */
    static JsonObject expireQr(State st, JsonObject in) {
        String ref = in.has("walletRefId") ? in.get("walletRefId").getAsString() : "";
        JsonObject o = new JsonObject();
        for (State.WalletQr q : st.walletQrs) if (q.walletRefId.equals(ref)) q.createdAt -= QR_TIMEOUT_S * 1000L;
        o.addProperty("walletRefId", ref);
        return o;
    }

    /** The shop side: a merchant (an account in the seed) asks for amount on a shown QR. */
    static JsonObject merchantRequest(State st, JsonObject in) {
        String ref = in.has("walletRefId") ? in.get("walletRefId").getAsString() : "";
        State.WalletQr q = null;
        for (State.WalletQr x : st.walletQrs) if (x.walletRefId.equals(ref)) q = x;
        if (q == null) throw new ApiError("TC0005", "QR reference not found");
        if (q.txnRefID != null) throw new ApiError("TX0003", "QR was already used");
        if (System.currentTimeMillis() - q.createdAt > QR_TIMEOUT_S * 1000L) throw new ApiError("TC0006", "QR expired");
        State.Account shop = st.account(in.has("merchantAccNum") ? in.get("merchantAccNum").getAsString() : "");
        if (shop == null) throw new ApiError("AC0004", "Merchant account not found");
        JsonElement amount = in.get("amount");
        q.amount = Bank.amount(amount == null ? "" : amount.getAsString());
        q.merchantAccNum = shop.acctId;
        q.merchantName = shop.displayName;
        q.txnRefID = st.newRef("MR");
        q.requestAt = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("txnRefID", q.txnRefID);
        o.addProperty("walletRefId", q.walletRefId);
        return o;
    }
}
