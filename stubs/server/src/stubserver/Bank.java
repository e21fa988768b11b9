// Stand-in for the app's backend: rules shared by every call that moves money (own accounts,
// amounts, daily limit, PIN-or-not, the submit/confirm step) and the QR payloads the server
// makes and reads (EMVCo tag-length-value with a CRC-16 trailer).
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

final class Bank {
    static final String OWN_BANK = "006";
    static final long PENDING_TTL_MS = 5 * 60 * 1000L;

    private Bank() {}

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", java.util.Locale.ROOT).format(new Date());
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A positive amount with at most two decimals, else "AMOUNT_IS_INVALID". */
    static BigDecimal amount(String text) {
        try {
            BigDecimal v = new BigDecimal(text.replace(",", "").trim());
            if (v.signum() <= 0 || v.scale() > 2 && v.stripTrailingZeros().scale() > 2) throw new NumberFormatException();
            return v.setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            throw new ApiError("AMOUNT_IS_INVALID", "Amount is invalid");
        }
    }

    /** A yyyyMMdd birth date as typed (separators ignored; a Buddhist-era year, +543, counts too). */
    static boolean sameDate(String yyyymmdd, String given) {
        String a = yyyymmdd.replaceAll("[-/ ]", ""), b = given.replaceAll("[-/ ]", "");
        if (a.equals(b)) return true;
        return a.length() == 8 && b.length() == 8 && b.matches("\\d{8}")
                && Integer.parseInt(b.substring(0, 4)) == Integer.parseInt(a.substring(0, 4)) + 543 && a.substring(4).equals(b.substring(4));
    }

    /** The user's own "AC" wallet account. */
    static State.Account own(State st, State.User u, String acctId) {
        for (State.Wallet w : u.wallets) {
            if (w.sourceOfFund.equals(acctId) && "AC".equals(w.sourceOfFundType)) {
                State.Account a = st.account(acctId);
                if (a != null) return a;
            }
        }
        throw new ApiError("AC0001", "Account is not a wallet of this user");
    }

    /** Today's debits the user made through the wallet. */
    static BigDecimal spentToday(State st, String userId) {
        String today = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new Date());
        BigDecimal sum = BigDecimal.ZERO;
        for (State.Transfer t : st.transfers) {
            if (userId.equals(t.userId) && t.dateTime.startsWith(today)) sum = sum.add(t.amount).add(t.fee);
        }
        return sum;
    }

    /** Balance, account status and the daily limit, before a step is accepted. */
    static void checkDebit(State st, State.User u, State.Account from, BigDecimal amount, BigDecimal fee) {
        if (!"ACTIVE".equals(from.status)) throw new ApiError("AC0003", "Account is not active");
        if (from.balance.compareTo(amount.add(fee)) < 0) throw new ApiError("AC0002", "Insufficient balance");
        State.Limits l = st.limits(u.mobile);
        if (l.perDayEnabled && spentToday(st, u.mobile).add(amount).add(fee).compareTo(l.perDayMax) > 0) {
            throw new ApiError("LM0001", "Amount is over the daily limit");
        }
    }

    /** "N": confirm without PIN (countdown); "F": PIN or fingerprint first. */
    static String securityMethod(State st, State.User u, BigDecimal amount) {
        State.Limits l = st.limits(u.mobile);
        return l.verPinEnabled && amount.compareTo(l.verPinMax) <= 0 ? "N" : "F";
    }

    static State.Pending submit(State st, String kind, State.User u, String fromAcctId, BigDecimal amount, BigDecimal fee) {
        State.Pending p = new State.Pending();
        p.ref = st.newRef(kind);
        p.kind = kind;
        p.userId = u.mobile;
        p.fromAcctId = fromAcctId;
        p.amount = amount;
        p.fee = fee;
        p.securityMethod = securityMethod(st, u, amount);
        p.createdAt = System.currentTimeMillis();
        st.pendings.add(p);
        return p;
    }

    /** The user's open step by its reference: not expired, not used, PIN given when it asked for one. */
    static State.Pending confirm(State st, String kind, State.User u, String ref) {
        State.Pending p = st.pending(ref, kind, u.mobile);
        if (p == null) throw new ApiError("TX0001", "Transaction reference not found");
        if (p.done) throw new ApiError("TX0003", "Transaction was already confirmed");
        if (System.currentTimeMillis() - p.createdAt > PENDING_TTL_MS) throw new ApiError("TX0002", "Transaction expired");
        if (!"N".equals(p.securityMethod)) {
            Long at = st.pinVerifiedAt.remove(u.mobile);
            if (at == null || at < p.createdAt) throw new ApiError("PIN0004", "PIN confirmation required");
        }
        p.done = true;
        return p;
    }

    /** Moves the money and records it; to may be null (another bank or cash). */
    static State.Transfer move(State st, State.User u, State.Pending p, State.Account to, String type, String toName, String toBank) {
        State.Account from = st.account(p.fromAcctId);
        checkDebit(st, u, from, p.amount, p.fee);
        String label = toName == null ? "" : toName;
        st.post(from, p.amount.negate(), "TRF", descEn(type) + " " + label, descTh(type), p.ref);
        if (p.fee.signum() > 0) st.post(from, p.fee.negate(), "FEE", "Fee", "ค่าธรรมเนียม", p.ref);
        if (to != null) st.post(to, p.amount, "TRF", descEn(type) + " from " + from.displayName, descTh(type), p.ref);
        State.Transfer t = new State.Transfer();
        t.ref = p.ref;
        t.type = type;
        t.userId = u.mobile;
        t.fromAcctId = from.acctId;
        t.fromName = from.acctName;
        t.fromBank = from.bankCode;
        t.toAcctId = to != null ? to.acctId : p.toAcctId;
        t.toName = toName;
        t.toBank = toBank;
        t.toAnyId = p.toAnyId;
        t.toAnyIdType = p.toAnyIdType;
        t.amount = p.amount;
        t.fee = p.fee;
        t.dateTime = now();
        st.transfers.add(t);
        return t;
    }

    private static String descEn(String type) {
        switch (type) {
            case "TOPUP": return "Payment";
            case "CARDLESS": return "Cardless withdrawal";
            default: return "Transfer";
        }
    }

    private static String descTh(String type) {
        switch (type) {
            case "TOPUP": return "ชำระเงิน";
            case "CARDLESS": return "ถอนเงินไม่ใช้บัตร";
            default: return "โอนเงิน";
        }
    }

    /** "0201234567" -> "xxx-x-x3456-x" */
    static String mask(String acctId) {
        if (acctId == null || acctId.length() != 10) return acctId;
        return "xxx-x-x" + acctId.substring(5, 9) + "-x";
    }

    // ---- QR payloads (EMVCo merchant-presented style) ----

    static String tlv(String tag, String value) {
        return tag + String.format("%02d", value.length()) + value;
    }

    static String withCrc(String body) {
        String s = body + "6304";
        return s + String.format("%04X", crc16(s));
    }

    static int crc16(String s) {
        int crc = 0xFFFF;
        for (byte b : s.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            crc &= 0xFFFF;
        }
        return crc;
    }

    /** Tag -> value of one level; null when the text is not well formed or the CRC is wrong. */
    static Map<String, String> parse(String qr, boolean checkCrc) {
        Map<String, String> m = new LinkedHashMap<>();
        try {
            int i = 0;
            while (i < qr.length()) {
                String tag = qr.substring(i, i + 2);
                int len = Integer.parseInt(qr.substring(i + 2, i + 4));
                m.put(tag, qr.substring(i + 4, i + 4 + len));
                i += 4 + len;
            }
        } catch (RuntimeException e) {
            return null;
        }
        if (checkCrc) {
            String crc = m.get("63");
            if (crc == null || !qr.endsWith(crc) || !crc.equalsIgnoreCase(String.format("%04X", crc16(qr.substring(0, qr.length() - 4))))) return null;
        }
        return m;
    }

    /** PromptPay-style receive QR: tag 29 holds the anyId (01 mobile as 0066…, 02 citizen id, 03 e-wallet). */
    static String promptPayQr(String anyId, String anyIdType, BigDecimal amount, String note) {
        String id = "01".equals(anyIdType) ? "0066" + anyId.substring(1) : anyId;
        String merchant = tlv("00", "A000000677010111") + tlv(anyIdType, id);
        String s = tlv("00", "01") + tlv("01", amount == null ? "11" : "12") + tlv("29", merchant) + tlv("53", "764");
        if (amount != null) s += tlv("54", money(amount));
        s += tlv("58", "TH");
        if (note != null && !note.isEmpty()) s += tlv("62", tlv("05", note.length() > 25 ? note.substring(0, 25) : note));
        return withCrc(s);
    }

    /** Bill-payment QR: tag 30 holds 01 biller id, 02 ref1, 03 ref2. */
    static String billQr(String billerId, String ref1, String ref2, BigDecimal amount) {
        String merchant = tlv("00", "A000000677010112") + tlv("01", billerId) + tlv("02", ref1) + (ref2 == null || ref2.isEmpty() ? "" : tlv("03", ref2));
        String s = tlv("00", "01") + tlv("01", "12") + tlv("30", merchant) + tlv("53", "764");
        if (amount != null) s += tlv("54", money(amount));
        return withCrc(s + tlv("58", "TH"));
    }

    /** Transfer-slip QR: tag 00 holds 00 "000001", 01 sending bank, 02 the transaction reference. */
    static String slipQr(String bank, String ref) {
        return withCrc(tlv("00", tlv("00", "000001") + tlv("01", bank) + tlv("02", ref)) + tlv("51", "TH"));
    }
}
