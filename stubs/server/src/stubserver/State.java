// Stand-in for the app's backend: the bank's and the wallet's state, seeded from seed.json and
// changed only by the calls the app makes (and the /_admin/ calls a test makes).
package stubserver;

import com.google.gson.Gson;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

final class State {
    static final class Settings {
        int otpTtlSeconds = 300, otpMaxRequests = 3, otpCoolDownSeconds = 300, otpMaxTries = 3;
        int pinMaxTries = 3, sessionIdleSeconds = 900, verifiedTtlSeconds = 900;
    }

    static final class Version { String androidVersion, iosVersion, alertType, alertMessage; }

    static final class Terms { String versionTC, content; }

    static final class Wallet { String sourceOfFund, sourceOfFundType, sourceOfFundAlias, sourceOfFundBankCode, citizenId; }

    static final class Device { String appId, uuId, os, osVersion, brand, model; }

    static final class User {
        String mobile, pin, pinSalt, pinHash, tcVersion, fcmToken;
        boolean disableUser, disableApp, disableDevice, mustChangePin, pinLocked, tokenEnabled;
        int wrongPins;
        long identityVerifiedAt;
        Device device;
        List<Wallet> wallets = new ArrayList<>();

        /** Keeps only a salted hash; the seed's plain "pin" is dropped at load. */
        void setPin(String newPin) {
            pinSalt = letters(8);
            pinHash = hash(pinSalt, newPin);
            pin = null;
        }
    }

    static final class AnyId { String anyId, anyIdType; }

    static final class Txn {
        String transDt, transTime, drCrFlg, transCode, transDescTh, transDescEn, narrative;
        BigDecimal transAmt, runningBal;
        int transRefNo;
    }

    static final class Account {
        String acctId, bankCode, acctType, acctName, displayName, citizenId, mobile, cif, branch, status;
        String curCode = "THB";
        BigDecimal balance = BigDecimal.ZERO;
        List<AnyId> anyIds = new ArrayList<>();
        List<Txn> statements = new ArrayList<>();
    }

    static final class Otp {
        String mobile, type, refNo, otp, expiryDate;
        long expiresAt;
        int tries;
        boolean used;
    }

    static final class Session { String userId, appId; long lastSeen; }

    Settings settings = new Settings();
    Version version = new Version();
    Terms terms = new Terms();
    List<User> users = new ArrayList<>();
    List<Account> accounts = new ArrayList<>();
    // Runtime only.
    List<Otp> otps = new ArrayList<>();
    Map<String, List<Long>> otpRequests = new HashMap<>();
    Map<String, Long> verifiedMobiles = new HashMap<>();
    List<Session> sessions = new ArrayList<>();
    int txnSeq = 1000;

    private static final SecureRandom RANDOM = new SecureRandom();

    static State load(Path seed) throws Exception {
        State s = new Gson().fromJson(Files.readString(seed, StandardCharsets.UTF_8), State.class);
        for (User u : s.users) {
            if (u.pin != null) u.setPin(u.pin);
            if (u.wallets == null) u.wallets = new ArrayList<>();
        }
        return s;
    }

    User user(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    User requireUser(String mobile) {
        User u = user(mobile);
        if (u == null) throw new ApiError("0001", "User not registered");
        return u;
    }

    Account account(String acctId) {
        for (Account a : accounts) if (a.acctId.equals(acctId)) return a;
        return null;
    }

    boolean recentlyVerified(String mobile) {
        Long at = verifiedMobiles.get(mobile);
        return at != null && System.currentTimeMillis() - at < settings.verifiedTtlSeconds * 1000L;
    }

    /** Proof that the caller owns the user: its bound device, an OTP to its number, or a bank/ID check. */
    boolean isOwner(User u, String appId) {
        long now = System.currentTimeMillis();
        return (u.device != null && u.device.appId != null && u.device.appId.equals(appId))
                || recentlyVerified(u.mobile)
                || now - u.identityVerifiedAt < settings.verifiedTtlSeconds * 1000L;
    }

    /** Checks a PIN, counting wrong ones: "0401" wrong, "0402" locked at the limit. */
    void checkPin(User u, String pin) {
        if (u.pinLocked) throw new ApiError("0402", "PIN locked after too many wrong attempts");
        if (u.pinHash == null) throw new ApiError("0403", "No PIN set for this user");
        if (!u.pinHash.equals(hash(u.pinSalt, pin))) {
            u.wrongPins++;
            if (u.wrongPins >= settings.pinMaxTries) {
                u.pinLocked = true;
                sessions.removeIf(x -> x.userId.equals(u.mobile));
                throw new ApiError("0402", "PIN locked after too many wrong attempts");
            }
            throw new ApiError("0401", "Incorrect PIN, " + (settings.pinMaxTries - u.wrongPins) + " attempt(s) left");
        }
        u.wrongPins = 0;
    }

    void startSession(String userId, String appId) {
        sessions.removeIf(x -> x.userId.equals(userId));
        Session s = new Session();
        s.userId = userId;
        s.appId = appId;
        s.lastSeen = System.currentTimeMillis();
        sessions.add(s);
    }

    /** The caller's live session on this device, else "PP0009". */
    User requireSession(Call c) {
        long now = System.currentTimeMillis();
        sessions.removeIf(x -> now - x.lastSeen > settings.sessionIdleSeconds * 1000L);
        for (Session s : sessions) {
            if (s.userId.equals(c.userId()) && s.appId.equals(c.appId())) {
                s.lastSeen = now;
                return requireUser(s.userId);
            }
        }
        throw new ApiError("PP0009", "Session expired");
    }

    String nextTxnRef() {
        return "TXN" + System.currentTimeMillis() % 100000000L + (txnSeq++);
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static String letters(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append((char) ('A' + RANDOM.nextInt(26)));
        return sb.toString();
    }

    static String hash(String salt, String pin) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + ":" + pin).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
