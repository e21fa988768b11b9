// Stand-in for the app's backend: start-up checks, OTP, registration, terms and PIN
// (JOBS.md E1-E12). Each answer is computed from the request and State.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

final class AuthApi {
    private final State st;
    private final StubServer server;

    AuthApi(State st, StubServer server) {
        this.st = st;
        this.server = server;
    }

    void register(StubServer.Routes r) {
        r.add("wallet/services/v.1/version/check", "versionReq", "versionResp", this::checkVersion);
        r.add("wallet/services/v.1/privilege/check", "statusReq", "statusResp", this::checkPrivilege);
        r.add("authentication-otp/services/v.1/otp/request", "otpReq", "otpResp", this::requestOtp);
        r.add("authentication-otp/services/v.1/otp/validate", "validateOtpReq", null, this::validateOtp);
        r.add("wallet/services/v.1/check", "registerUserReq", "registerUserResp", this::validateUser);
        r.add("wallet/services/v.1/term-condition", "termConditionReq", "termConditionResp", this::getTerms);
        r.add("wallet/services/v.1/term-condition/accept", "acceptTermReq", null, this::acceptTerms);
        r.add("wallet/services/v.1/register", "registerUserReq", "registerUserResp", this::registerUser);
        r.add("authentication-pin/services/v.1/pin/validate", "validatePinReq", null, this::validatePin);
        r.add("authentication-pin/services/v.1/pin/change", "changePinReq", null, this::changePin);
        r.add("authentication-pin/services/v.1/pin/forgot", "forgetPinReq", null, this::forgotPin);
        r.add("wallet/services/v.1/token/update", "updateTokenReq", null, this::updateToken);
    }

    /** E1 */
    private JsonObject checkVersion(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("iosVersion", st.version.iosVersion);
        o.addProperty("androidVersion", st.version.androidVersion);
        o.addProperty("alertType", st.version.alertType);
        o.addProperty("alertMessage", st.version.alertMessage);
        return o;
    }

    /** E2 */
    private JsonObject checkPrivilege(Call c) {
        State.User u = st.requireUser(c.userId());
        boolean otherDevice = u.device != null && !Objects.equals(u.device.appId, c.appId());
        JsonObject o = new JsonObject();
        o.addProperty("disableUser", yn(u.disableUser));
        o.addProperty("disableApp", yn(u.disableApp));
        o.addProperty("disableDevice", yn(u.disableDevice || otherDevice));
        o.addProperty("registerSourceOfFundFlag", yn(!u.wallets.isEmpty()));
        o.add("termConditionResp", terms(u));
        o.add("sourceOfFundList", sourceOfFunds(u));
        return o;
    }

    /** E3: otpType "AUT" (any type is kept with the OTP); at most otpMaxRequests per cool-down window. */
    private JsonObject requestOtp(Call c) {
        String mobile = c.str("mobileNumber");
        if (!mobile.matches("0\\d{9}")) throw new ApiError("MOBILE_NUMBER_IS_INVALID", "Mobile number is invalid");
        String type = c.require("otpType", "OTP_TYPE_IS_NULL");
        long now = System.currentTimeMillis();
        List<Long> times = st.otpRequests.computeIfAbsent(mobile, k -> new ArrayList<>());
        times.removeIf(t -> now - t > st.settings.otpCoolDownSeconds * 1000L);
        if (times.size() >= st.settings.otpMaxRequests) {
            throw new ApiError("OTP0003", "REQUEST_OTP_IS_STILL_COOL_DOWN");
        }
        times.add(now);
        for (State.Otp old : st.otps) if (old.mobile.equals(mobile)) old.used = true;
        State.Otp otp = new State.Otp();
        otp.mobile = mobile;
        otp.type = type;
        otp.refNo = State.letters(6);
        otp.otp = State.digits(6);
        otp.expiresAt = now + st.settings.otpTtlSeconds * 1000L;
        otp.expiryDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new Date(otp.expiresAt));
        st.otps.add(otp);
        server.log("SMS to " + mobile + ": OTP " + otp.otp + " (ref " + otp.refNo + ", type " + type + ", valid until " + otp.expiryDate + ")");
        JsonObject o = new JsonObject();
        o.addProperty("refNo", otp.refNo);
        o.addProperty("expiryDate", otp.expiryDate);
        return o;
    }

    /** E4: the OTP is found by its reference; a success marks the number as verified. */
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
        return null;
    }

    /** E5: "0000" registered (with its wallets), "0001" new user; only after the number's OTP. */
    private JsonObject validateUser(Call c) {
        String mobile = c.str("mobileNumber").isEmpty() ? c.userId() : c.str("mobileNumber");
        if (!st.recentlyVerified(mobile)) throw new ApiError("OTP0005", "Mobile number is not verified by OTP");
        State.User u = st.requireUser(mobile);
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.mobile);
        o.addProperty("registerSourceOfFundFlag", yn(!u.wallets.isEmpty()));
        o.add("sourceOfFundList", sourceOfFunds(u));
        return o;
    }

    /** E6 */
    private JsonObject getTerms(Call c) {
        return terms(st.user(c.userId()));
    }

    /** E7: only the current terms version can be accepted. */
    private JsonObject acceptTerms(Call c) {
        State.User u = st.requireUser(c.userId());
        if (!st.isOwner(u, c.appId())) throw new ApiError("PP0009", "Session expired");
        if (!c.str("versionTC").equals(st.terms.versionTC)) throw new ApiError("TC0001", "Terms version is not current");
        u.tcVersion = st.terms.versionTC;
        return null;
    }

    /** E8: a new user needs a verified number and the current terms; a known user proves its PIN. */
    private JsonObject registerUser(Call c) {
        String mobile = c.str("mobileNumber").isEmpty() ? c.userId() : c.str("mobileNumber");
        if (!mobile.matches("0\\d{9}")) throw new ApiError("MOBILE_NUMBER_IS_INVALID", "Mobile number is invalid");
        String pin = c.str("mobilePin");
        if (!pin.matches("\\d{6}")) throw new ApiError("MOBILE_PIN_IS_INVALID", "PIN must be 6 digits");
        for (String f : new String[] {"os", "osVersion", "brand", "model", "fcmToken"}) c.require(f, f.toUpperCase() + "_IS_NULL");
        State.User u = st.user(mobile);
        if (u == null) {
            if (!st.recentlyVerified(mobile)) throw new ApiError("OTP0005", "Mobile number is not verified by OTP");
            if (!c.str("tcVersion").equals(st.terms.versionTC)) throw new ApiError("TC0001", "Terms version is not current");
            u = new State.User();
            u.mobile = mobile;
            u.setPin(pin);
            st.users.add(u);
        } else if (u.pinHash == null) {
            if (!st.isOwner(u, c.appId())) throw new ApiError("OTP0005", "Mobile number is not verified by OTP");
            u.setPin(pin);
        } else {
            st.checkPin(u, pin);
        }
        if (!c.str("tcVersion").isEmpty()) u.tcVersion = c.str("tcVersion");
        State.Device d = new State.Device();
        d.appId = c.appId();
        d.uuId = c.uuId();
        d.os = c.str("os");
        d.osVersion = c.str("osVersion");
        d.brand = c.str("brand");
        d.model = c.str("model");
        u.device = d;
        u.disableDevice = false;
        u.fcmToken = c.str("fcmToken");
        u.tokenEnabled = !"FCM_NOT_FOUND".equals(u.fcmToken);
        st.startSession(u.mobile, c.appId());
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.mobile);
        return o;
    }

    /** E9: "0401" wrong, "0402" locked, "RP0006" right but must be changed. */
    private JsonObject validatePin(Call c) {
        State.User u = st.requireUser(c.userId());
        st.checkPin(u, c.str("mobilePin"));
        if (u.mustChangePin) throw new ApiError("RP0006", "PIN must be changed");
        st.startSession(u.mobile, c.appId());
        st.pinVerifiedAt.put(u.mobile, System.currentTimeMillis());
        return null;
    }

    /** E10: the current PIN authorises the change. */
    private JsonObject changePin(Call c) {
        State.User u = st.requireUser(c.userId());
        String current = c.require("currentPin", "CURRENT_PIN_IS_NULL");
        String next = c.require("newPin", "NEW_PIN_IS_NULL");
        st.checkPin(u, current);
        if (!next.matches("\\d{6}")) throw new ApiError("MOBILE_PIN_IS_INVALID", "PIN must be 6 digits");
        if (next.equals(current)) throw new ApiError("PIN0002", "New PIN must differ from the current PIN");
        u.setPin(next);
        u.mustChangePin = false;
        st.startSession(u.mobile, c.appId());
        return null;
    }

    /** E11: a new PIN after the owner proved itself (OTP, or a bank/ID check that sets identityVerifiedAt). */
    private JsonObject forgotPin(Call c) {
        State.User u = st.requireUser(c.userId());
        String pin = c.str("mobilePin");
        if (!pin.matches("\\d{6}")) throw new ApiError("MOBILE_PIN_IS_INVALID", "PIN must be 6 digits");
        long now = System.currentTimeMillis();
        if (!st.recentlyVerified(u.mobile) && now - u.identityVerifiedAt > st.settings.verifiedTtlSeconds * 1000L) {
            throw new ApiError("PIN0003", "Identity is not verified");
        }
        u.setPin(pin);
        u.pinLocked = false;
        u.wrongPins = 0;
        u.mustChangePin = false;
        u.identityVerifiedAt = 0;
        st.verifiedMobiles.remove(u.mobile);
        return null;
    }

    /** E12: only from the user's registered device, or from the device it is logged in on. */
    private JsonObject updateToken(Call c) {
        State.User u = st.requireUser(c.userId());
        if (u.device == null || !Objects.equals(u.device.appId, c.appId())) {
            try {
                st.requireSession(c);
            } catch (ApiError e) {
                throw new ApiError("0403", "Device is not registered");
            }
        }
        u.fcmToken = c.require("fcmToken", "FCM_TOKEN_IS_NULL");
        u.tokenEnabled = c.bool("enableToken", true);
        return null;
    }

    private JsonObject terms(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("versionTC", st.terms.versionTC);
        o.addProperty("content", st.terms.content);
        o.addProperty("showTCFlag", yn(u == null || !st.terms.versionTC.equals(u.tcVersion)));
        return o;
    }

    static JsonArray sourceOfFunds(State.User u) {
        JsonArray list = new JsonArray();
        for (State.Wallet w : u.wallets) {
            JsonObject o = new JsonObject();
            o.addProperty("sourceOfFund", w.sourceOfFund);
            o.addProperty("sourceOfFundType", w.sourceOfFundType);
            o.addProperty("sourceOfFundAlias", w.sourceOfFundAlias);
            o.addProperty("sourceOfFundBankCode", w.sourceOfFundBankCode);
            o.addProperty("citizenId", w.citizenId);
            list.add(o);
        }
        return list;
    }

    static String yn(boolean b) {
        return b ? "Y" : "N";
    }
}
