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
        // The reference of the transfer or payment that booked it; a memo on that transaction becomes its narrative.
        String ref;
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

    static final class Card { String cardNo, atmPin, cardSeqNo, embossName; List<String> accounts = new ArrayList<>(); }

    /** A bank customer: internet-banking login and debit cards (E17-E20). */
    static final class Customer {
        String cif, fullName, citizenId, dateOfBirth, mobile, email, netbankUser, netbankPassword;
        List<Card> cards = new ArrayList<>();
    }

    static final class Biller {
        String billerId, billerName, productCode, categoryId, paymentType, toAcctId, taxId, labelRef1Th, labelRef2Th, inputType1, pattern1;
        int minLength1, maxLength1;
        BigDecimal fee = BigDecimal.ZERO;
        List<String> amountItems = new ArrayList<>();
        /** ref1 -> amount due; a biller without bills takes any amount. */
        Map<String, BigDecimal> bills = new HashMap<>();
    }

    /** A money movement the server made: slips, notes and receipts refer to it. */
    static final class Transfer {
        String ref, type, userId, fromAcctId, fromName, fromBank, toAcctId, toName, toBank, toAnyId, toAnyIdType, dateTime, note;
        String billRef1, billRef2, billRef3, billLabel1, billLabel2, billLabel3;
        BigDecimal amount, fee;
    }

    /** A submitted, not yet confirmed step (transfer, payment, cardless, card exchange). */
    static final class Pending {
        String ref, kind, userId, fromAcctId, toAcctId, toAnyId, toAnyIdType, toBank, securityMethod, billerId, ref1, ref2, currency;
        BigDecimal amount, fee = BigDecimal.ZERO, foreignAmount, rate;
        long createdAt;
        boolean done;
    }

    static final class Limits {
        boolean perDayEnabled = true, verPinEnabled = true;
        BigDecimal perDayMax = new BigDecimal("50000"), verPinMax = new BigDecimal("5000");
    }

    /** An e-donation's tax-deduction consent, given on the confirm of the payment it belongs to. */
    static final class TaxConsent { String ref, userId, billerId, taxId, citizenId, email; boolean deduct; }

    static final class Passcode { String userId, acctId, passcode, ref, expireDateTime; BigDecimal amount; long expiresAt; boolean cancelled; }

    static final class Benefit { String id, title, description, imgCategory, iconName; BigDecimal amount = BigDecimal.ZERO, maxAmount = BigDecimal.ZERO; }

    static final class WelfareTxn { String benefitId, title, description, transactionDate; BigDecimal amount; }

    static final class WelfareCard {
        String cardNumber, citizenId, title, firstName, lastName, dateOfBirth, laserId, pin, cardStatus, welfareStatus, accountNumber, changePinFlag;
        List<Benefit> benefits = new ArrayList<>();
        List<WelfareTxn> transactions = new ArrayList<>();
    }

    static final class BenefitTxn { String txnRefId, txnDate, txnTime, companyCode, companyName, serviceName; BigDecimal txnAmount; }

    /** A citizen known to the tourism campaign (E53-E79). */
    static final class Citizen {
        String citizenId, name, surname, birthDate, laserId, mobileNo, provinceCd, travelProvinceCd, state = "NEW_REGISTER";
        String consentVersion, walletId, registrationDtm, customerAcctId;
        boolean identityChecked, otpChecked, faceChecked;
        BigDecimal benAmount = BigDecimal.ZERO, usageAmount = BigDecimal.ZERO, accumAmount = BigDecimal.ZERO, cashbackAmount = BigDecimal.ZERO;
        String benefitExpiryDate;
        List<BenefitTxn> benefitTxns = new ArrayList<>();
    }

    /** A one-time tourism QR and the merchant request that arrives for it. */
    static final class WalletQr {
        String walletRefId, kind, userId, citizenId, qr, txnRefID, merchantName, merchantAccNum, payerName, statusCode = "", paymentRefNum;
        BigDecimal amount;
        long createdAt, requestAt, processAt;
        Boolean confirmed;
    }

    static final class LoanTxn { String tranType, tranCode, tranDescTh, tranDescEn, tranDate, tranDateTime; BigDecimal tranAmount, intPayOf = BigDecimal.ZERO, lateChargeAmt = BigDecimal.ZERO, interestAmt = BigDecimal.ZERO; }

    static final class Loan {
        String citizenId, acctNo, compcode, loanType, billerId, nextDueDate, dueDate, academicYear, loanAccStatus = "00";
        /** "Y" graduated and repaying, "N" still studying; loanAccStatus "90" is a closed loan. */
        String firstPaymentDateStatus = "Y";
        BigDecimal minPayment = new BigDecimal("100");
        BigDecimal principle = BigDecimal.ZERO, interest = BigDecimal.ZERO, nextDue = BigDecimal.ZERO, lateCharge = BigDecimal.ZERO, totalDisburse = BigDecimal.ZERO;
        int period, totalPeriod;
        List<LoanTxn> statements = new ArrayList<>();
    }

    static final class Pocket { String currencyCode; BigDecimal balance = BigDecimal.ZERO; String registerDate; }

    static final class TravelCard {
        String cardNo, cardType, cardTypeDesc, holderMobile, cifNo, accountOfCardNo, issueDate, expiryDate, cardHolderName, cardStatus = "00", linkedAccount;
        String consentVersion;
        List<Pocket> pockets = new ArrayList<>();
    }

    static final class Rate { String currencyCode, currencyCodeDesc; BigDecimal buyingRate, sellingRate, buyingMcpRate, sellingMcpRate; }

    Settings settings = new Settings();
    Version version = new Version();
    Terms terms = new Terms();
    List<User> users = new ArrayList<>();
    List<Account> accounts = new ArrayList<>();
    List<Customer> customers = new ArrayList<>();
    List<Biller> billers = new ArrayList<>();
    List<WelfareCard> welfareCards = new ArrayList<>();
    List<Citizen> citizens = new ArrayList<>();
    List<Loan> loans = new ArrayList<>();
    List<TravelCard> travelCards = new ArrayList<>();
    List<Rate> rates = new ArrayList<>();
    String loanTermsVersion = "1", travelCardTermsVersion = "1", tourismTermsVersion = "1";
    // Runtime only.
    Map<String, Limits> limits = new HashMap<>();
    Map<String, Long> pinVerifiedAt = new HashMap<>();
    /** userId -> cif proven by internet-banking login or debit card (E17/E18). */
    Map<String, String> provenCif = new HashMap<>();
    Map<String, String> provenWelfareCard = new HashMap<>();
    Map<String, String> loanConsent = new HashMap<>();
    List<Pending> pendings = new ArrayList<>();
    List<Transfer> transfers = new ArrayList<>();
    List<Passcode> passcodes = new ArrayList<>();
    List<TaxConsent> taxConsents = new ArrayList<>();
    List<WalletQr> walletQrs = new ArrayList<>();
    int refSeq = 1;

    List<Otp> otps = new ArrayList<>();
    Map<String, List<Long>> otpRequests = new HashMap<>();
    Map<String, Long> verifiedMobiles = new HashMap<>();
    List<Session> sessions = new ArrayList<>();
    int txnSeq = 1000;

    private static final SecureRandom RANDOM = new SecureRandom();

    static State load(Path seed) throws Exception {
        State s = new Gson().fromJson(Files.readString(seed, StandardCharsets.UTF_8), State.class);
        for (Account a : s.accounts) for (Txn t : a.statements) t.transDt = t.transDt.replace("-", "");
        for (User u : s.users) {
            if (u.pin != null) u.setPin(u.pin);
            if (u.wallets == null) u.wallets = new ArrayList<>();
        }
        return s;
    }

    Limits limits(String userId) {
        return limits.computeIfAbsent(userId, k -> new Limits());
    }

    Customer customerByCif(String cif) {
        for (Customer c : customers) if (c.cif.equals(cif)) return c;
        return null;
    }

    Biller biller(String billerId) {
        for (Biller b : billers) if (b.billerId.equals(billerId)) return b;
        // The app's biller icons (assets grouping_*.json) send their product code as billerId.
        for (Biller b : billers) if (billerId.equals(b.productCode)) return b;
        return null;
    }

    Pending pending(String ref, String kind, String userId) {
        for (Pending p : pendings) if (p.ref.equals(ref) && p.kind.equals(kind) && p.userId.equals(userId)) return p;
        return null;
    }

    Transfer transfer(String ref) {
        for (Transfer t : transfers) if (t.ref.equals(ref)) return t;
        return null;
    }

    /** A new reference for a submitted step: date + sequence, unique in this run. */
    String newRef(String prefix) {
        return prefix + new java.text.SimpleDateFormat("yyMMddHHmmss", java.util.Locale.ROOT).format(new java.util.Date()) + String.format("%04d", refSeq++);
    }

    /** Books an entry on an account and moves its balance (negative amount = debit). */
    void post(Account a, BigDecimal amount, String code, String descEn, String descTh, String narrative) {
        a.balance = a.balance.add(amount);
        Txn t = new Txn();
        java.util.Date now = new java.util.Date();
        t.transDt = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT).format(now);
        t.transTime = new java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.ROOT).format(now);
        t.drCrFlg = amount.signum() < 0 ? "D" : "C";
        t.transCode = code;
        t.transDescEn = descEn;
        t.transDescTh = descTh;
        t.narrative = narrative;
        t.ref = narrative;
        t.transAmt = amount.abs();
        t.runningBal = a.balance;
        t.transRefNo = a.statements.size() + 1;
        a.statements.add(t);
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

    /** As requireSession, for request models that carry no appId (the header's reqBy names the user). */
    User requireUserSession(Call c) {
        if (!c.appId().isEmpty()) return requireSession(c);
        long now = System.currentTimeMillis();
        sessions.removeIf(x -> now - x.lastSeen > settings.sessionIdleSeconds * 1000L);
        for (Session s : sessions) {
            if (s.userId.equals(c.userId())) {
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
