// Stand-in for the app's backend: bill / top-up payment (profile, submit, confirm; student-loan
// instalments too) and cardless ATM withdrawal passcodes (JOBS.md E35-E41).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

final class PaymentApi {
    static final BigDecimal CARDLESS_LIMIT = new BigDecimal("20000"), CARDLESS_STEP = new BigDecimal("100");
    static final int CARDLESS_EXPIRE_MINUTES = 15;

    private final State st;
    private final StubServer server;

    PaymentApi(State st, StubServer server) {
        this.st = st;
        this.server = server;
    }

    void register(StubServer.Routes r) {
        String ft = "financial-transaction/services/v.1/";
        r.add(ft + "payment/profile", "paymentProfileReq", "paymentProfileResp", this::profile);
        r.add(ft + "payment/submit", "paymentSubmitReq", "paymentSubmitResp", this::submit);
        r.add(ft + "payment/confirm", "paymentConfirmReq", "paymentConfirmResp", this::confirm);
        r.add("paotang-cardless/services/v.1/info", "content", "content", this::cardlessInfo);
        r.add("paotang-cardless/services/v.1/submit", "content", "content", this::cardlessSubmit);
        r.add("paotang-cardless/services/v.1/confirm", "content", "content", this::cardlessConfirm);
        r.add("paotang-cardless/services/v.1/passcode/cancel", "content", null, this::cardlessCancel);
    }

    private State.Loan loanOf(State.Biller b, String ref1, String ref2) {
        for (State.Loan l : st.loans) if (b.billerId.equals(l.billerId) && l.citizenId.equals(ref1) && (ref2.isEmpty() || l.acctNo.equals(ref2))) return l;
        return null;
    }

    /** The amount due for these references, or null when the biller takes any amount. */
    private BigDecimal due(State.Biller b, String ref1, String ref2) {
        State.Loan loan = loanOf(b, ref1, ref2);
        if (loan != null) return loan.nextDue.add(loan.lateCharge);
        return b.bills.get(ref1);
    }

    /** References must fit the biller's rule; a biller with bills must know ref1. */
    private void checkRefs(State.Biller b, String ref1, String ref2) {
        if (b.labelRef1Th == null) return;
        if (ref1.isEmpty()) throw new ApiError("PM0002", "Reference 1 is required");
        if (b.pattern1 != null && !b.pattern1.isEmpty() && !ref1.matches(b.pattern1)) throw new ApiError("PM0003", "Reference 1 is invalid");
        boolean loanBiller = false;
        for (State.Loan l : st.loans) if (b.billerId.equals(l.billerId)) loanBiller = true;
        if (loanBiller && loanOf(b, ref1, ref2) == null) throw new ApiError("PM0004", "No bill for these references");
        if (!loanBiller && !b.bills.isEmpty() && !b.bills.containsKey(ref1)) throw new ApiError("PM0004", "No bill for these references");
    }

    /** E35: the biller's form; with typed references, the amount due. */
    private JsonObject profile(Call c) {
        State.User u = st.requireSession(c);
        String billerId = c.str("billerId"), ref1 = c.str("paymentRef1"), ref2 = c.str("paymentRef2"), qrAmount = c.str("qrAmount");
        String[] barcode = {"", "", "", ""};
        if (billerId.isEmpty()) {
            // A bill barcode (E33): ref1 names the biller (id or tax id), then ref1, ref2, amount in satang.
            for (int i = 0; i < 4; i++) barcode[i] = c.str("paymentRef" + (i + 1));
            billerId = barcode[0];
            ref1 = barcode[1];
            ref2 = barcode[2];
            if (barcode[3].matches("\\d+") && Long.parseLong(barcode[3]) > 0) qrAmount = new BigDecimal(barcode[3]).movePointLeft(2).toPlainString();
        }
        State.Biller b = st.biller(billerId);
        if (b == null) for (State.Biller x : st.billers) if (!billerId.isEmpty() && billerId.equals(x.taxId)) b = x;
        if (b == null) throw new ApiError("PM0001", "Biller not found");
        String from = c.str("fromAcctId");
        if (!from.isEmpty()) Bank.own(st, u, from);
        boolean hasRefs = !ref1.isEmpty();
        if (hasRefs) checkRefs(b, ref1, ref2);
        BigDecimal due = hasRefs ? due(b, ref1, ref2) : null;
        JsonObject o = new JsonObject();
        o.addProperty("billerId", b.billerId);
        o.addProperty("billerName", b.billerName);
        o.addProperty("productCode", b.productCode);
        o.addProperty("categoryId", b.categoryId);
        o.addProperty("paymentType", b.paymentType);
        o.addProperty("type", b.amountItems.isEmpty() ? "PAYMENT" : "TOPUP");
        o.addProperty("displayType", b.amountItems.isEmpty() ? "INPUT" : "SELECT");
        o.addProperty("amount", due != null ? Bank.money(due) : qrAmount);
        JsonArray items = new JsonArray();
        for (String a : b.amountItems) {
            JsonObject x = new JsonObject();
            x.addProperty("amount", a);
            items.add(x);
        }
        o.add("amountItems", items);
        o.addProperty("fromAcctId", from);
        o.addProperty("toAnyId", b.billerId);
        String[] refs = {ref1, ref2, billerId.equals(barcode[0]) ? "" : c.str("paymentRef3"), billerId.equals(barcode[0]) ? "" : c.str("paymentRef4")};
        for (int i = 1; i <= 4; i++) {
            o.addProperty("paymentRef" + i, refs[i - 1]);
            o.addProperty("ref" + i, refs[i - 1]);
            o.addProperty("barcodeRef" + i, barcode[i - 1]);
        }
        o.addProperty("labelRef1Th", b.labelRef1Th);
        o.addProperty("labelRef2Th", b.labelRef2Th);
        o.addProperty("inputType1", b.inputType1);
        o.addProperty("pattern1", b.pattern1);
        o.addProperty("minLength1", b.minLength1);
        o.addProperty("maxLength1", b.maxLength1);
        o.addProperty("isSetInformation", false);
        o.addProperty("taxId", b.taxId);
        o.addProperty("vendorId", b.billerId);
        o.addProperty("paymentMethod", "ACCOUNT");
        o.addProperty("paymentChannel", "PTANDROID");
        o.addProperty("mobileNo", u.mobile);
        o.addProperty("isVerified", b.labelRef1Th != null && !hasRefs);
        o.addProperty("isPending", false);
        return o;
    }

    private State.Biller billerOf(Call c) {
        for (String key : new String[] {"toAnyId", "vendorId", "billerId"}) {
            State.Biller b = st.biller(c.str(key));
            if (b != null) return b;
        }
        throw new ApiError("PM0001", "Biller not found");
    }

    /** E36: checks refs, amount (the bill's if it has one), balance and limits; opens a step. */
    private JsonObject submit(Call c) {
        State.User u = st.requireSession(c);
        State.Biller b = billerOf(c);
        State.Account from = Bank.own(st, u, c.require("fromAcctId", "ACCT_NO_IS_INVALID"));
        String ref1 = c.str("paymentRef1"), ref2 = c.str("paymentRef2");
        checkRefs(b, ref1, ref2);
        BigDecimal amount = Bank.amount(c.str("amount"));
        BigDecimal due = due(b, ref1, ref2);
        if (due != null && loanOf(b, ref1, ref2) == null && amount.compareTo(due) != 0) throw new ApiError("PM0005", "Amount must be the bill amount " + Bank.money(due));
        if (loanOf(b, ref1, ref2) != null) CardApi.checkRepayment(loanOf(b, ref1, ref2), amount);
        if (!b.amountItems.isEmpty() && !b.amountItems.contains(amount.stripTrailingZeros().toPlainString())) throw new ApiError("PM0006", "Amount is not offered by this biller");
        Bank.checkDebit(st, u, from, amount, b.fee);
        State.Pending p = Bank.submit(st, "PM", u, from.acctId, amount, b.fee);
        p.billerId = b.billerId;
        p.toAcctId = b.toAcctId;
        p.ref1 = ref1;
        p.ref2 = ref2;
        JsonObject o = new JsonObject();
        o.addProperty("billerId", b.billerId);
        o.addProperty("productCode", b.productCode);
        o.addProperty("categoryId", b.categoryId);
        o.addProperty("fromAcctId", from.acctId);
        o.addProperty("toAnyId", b.billerId);
        o.addProperty("amount", Bank.money(amount));
        o.addProperty("feeAmt", Bank.money(b.fee));
        o.addProperty("switchFeeAmt", "0.00");
        o.addProperty("toBankFeeAmt", "0.00");
        for (int i = 1; i <= 4; i++) o.addProperty("paymentRef" + i, c.str("paymentRef" + i));
        o.addProperty("labelRef1Th", b.labelRef1Th);
        o.addProperty("retrievalRefNo", p.ref);
        o.addProperty("promptPayRetrievalRefNo", p.ref);
        o.addProperty("transactionRef", p.ref);
        o.addProperty("securityMethod", p.securityMethod);
        o.addProperty("authType", "F".equals(p.securityMethod) ? "PIN" : "NONE");
        o.addProperty("verifyMode", p.securityMethod);
        JsonObject fromInfo = new JsonObject();
        fromInfo.addProperty("acctNo", from.acctId);
        fromInfo.addProperty("bankCode", from.bankCode);
        fromInfo.addProperty("acctName", from.acctName);
        fromInfo.addProperty("acctType", from.acctType);
        fromInfo.addProperty("availBalAmt", from.balance);
        fromInfo.addProperty("ledgerAmt", from.balance);
        o.add("accountFromInfo", fromInfo);
        JsonObject toInfo = new JsonObject();
        toInfo.addProperty("acctNo", b.billerId);
        toInfo.addProperty("bankCode", Bank.OWN_BANK);
        toInfo.addProperty("acctName", b.billerName);
        toInfo.addProperty("displayName", b.billerName);
        o.add("accountToInfo", toInfo);
        o.addProperty("isEdonation", "");
        o.addProperty("email", "");
        return o;
    }

    /** E37: pays the bill (a loan instalment lowers the loan) and returns the receipt data. */
    private JsonObject confirm(Call c) {
        State.User u = st.requireSession(c);
        String ref = c.str("retrievalRefNo").isEmpty() ? c.str("transactionRef") : c.str("retrievalRefNo");
        State.Pending pending = st.pending(ref, "PM", u.mobile);
        State.Biller b = st.biller(pending == null ? "" : pending.billerId);
        // An e-donation carries the payer's tax-deduction choice (asked after the submit) and, for
        // an on-us charity, the e-mail that gets the donation receipt.
        boolean deduct = b != null && "38".equals(b.categoryId) && "Y".equalsIgnoreCase(c.str("isEdonation"));
        String email = c.str("email");
        if (deduct && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError("PM0007", "E-mail is invalid");
        State.Pending p = Bank.confirm(st, "PM", u, ref);
        State.Transfer t = Bank.move(st, u, p, st.account(b.toAcctId), "TOPUP", b.billerName, Bank.OWN_BANK);
        t.toAnyId = b.billerId;
        t.toAnyIdType = "BILLERID";
        t.billRef1 = p.ref1;
        t.billRef2 = p.ref2;
        t.billLabel1 = b.labelRef1Th;
        t.billLabel2 = b.labelRef2Th;
        b.bills.remove(p.ref1);
        State.Loan loan = loanOf(b, p.ref1 == null ? "" : p.ref1, p.ref2 == null ? "" : p.ref2);
        if (loan != null) CardApi.repay(loan, p.amount, t.dateTime);
        if ("38".equals(b.categoryId)) {
            State.TaxConsent tc = new State.TaxConsent();
            tc.ref = t.ref;
            tc.userId = u.mobile;
            tc.billerId = b.billerId;
            tc.taxId = b.taxId;
            tc.citizenId = st.account(p.fromAcctId).citizenId;
            tc.deduct = deduct;
            tc.email = deduct ? email : "";
            st.taxConsents.add(tc);
        }
        JsonObject o = new JsonObject();
        o.addProperty("refNo", t.ref);
        o.addProperty("receiveDate", t.dateTime);
        o.addProperty("amount", Bank.money(t.amount));
        o.addProperty("fee", Bank.money(t.fee));
        o.addProperty("note", deduct && !email.isEmpty() ? "Donation receipt sent to " + email : "");
        return o;
    }

    // ---- cardless ----

    private State.Account cardlessAccount(Call c, State.User u) {
        State.Account a = Bank.own(st, u, c.require("accountNo", "ACCOUNT_NO_IS_NULL").replace("-", ""));
        if (!c.str("mobileNo").isEmpty() && !c.str("mobileNo").replace("-", "").equals(u.mobile)) throw new ApiError("MOBILE_NUMBER_IS_INVALID", "Mobile number is not the user's");
        releaseExpired(a);
        return a;
    }

    /** A passcode no ATM used before it expired gives its held amount back. */
    private void releaseExpired(State.Account a) {
        long now = System.currentTimeMillis();
        for (State.Passcode pc : st.passcodes) {
            if (pc.acctId.equals(a.acctId) && !pc.cancelled && pc.expiresAt <= now) {
                pc.cancelled = true;
                st.post(a, pc.amount, "REV", "Cardless passcode expired", "รหัสถอนเงินหมดอายุ", pc.ref);
                String ref = pc.ref;
                st.transfers.removeIf(t -> t.ref.equals(ref));
            }
        }
    }

    /** E38 */
    private JsonObject cardlessInfo(Call c) {
        State.User u = st.requireUserSession(c);
        State.Account a = cardlessAccount(c, u);
        JsonObject o = new JsonObject();
        o.addProperty("information1", "Withdraw at any bank ATM with the passcode");
        o.addProperty("information2", "Amounts in hundreds, up to " + CARDLESS_LIMIT.toPlainString() + " per time");
        o.addProperty("information3", "The passcode is valid for " + CARDLESS_EXPIRE_MINUTES + " minutes");
        o.addProperty("information4", "Available " + Bank.money(a.balance));
        o.addProperty("paymentChannel", "ATM");
        o.addProperty("limitPerTimes", CARDLESS_LIMIT);
        o.addProperty("expireMinute", CARDLESS_EXPIRE_MINUTES);
        JsonArray list = new JsonArray();
        for (int v : new int[] {100, 500, 1000, 2000, 5000, 10000}) {
            JsonObject x = new JsonObject();
            x.addProperty("amount", String.valueOf(v));
            x.addProperty("active", a.balance.compareTo(BigDecimal.valueOf(v)) >= 0);
            list.add(x);
        }
        o.add("amountWithdraws", list);
        return o;
    }

    private BigDecimal cardlessAmount(Call c) {
        BigDecimal amount = Bank.amount(c.str("amount"));
        if (amount.remainder(CARDLESS_STEP).signum() != 0) throw new ApiError("PCL1001", "Amount must be in hundreds");
        if (amount.compareTo(CARDLESS_LIMIT) > 0) throw new ApiError("PCL1002", "Amount is over the limit per time");
        return amount;
    }

    /** E39 */
    private JsonObject cardlessSubmit(Call c) {
        State.User u = st.requireUserSession(c);
        State.Account a = cardlessAccount(c, u);
        BigDecimal amount = cardlessAmount(c);
        Bank.checkDebit(st, u, a, amount, BigDecimal.ZERO);
        State.Pending p = Bank.submit(st, "CL", u, a.acctId, amount, BigDecimal.ZERO);
        JsonObject o = new JsonObject();
        o.addProperty("securityMethod", p.securityMethod);
        o.addProperty("fromAccountName", a.acctName);
        o.addProperty("toAccountName", "Cardless ATM withdrawal");
        o.addProperty("toAccountIcon", "ic_cardless");
        o.addProperty("fee", 0);
        o.addProperty("amount", amount);
        return o;
    }

    /** E40: the latest open cardless step for this account and amount; the amount is held until used or cancelled. */
    private JsonObject cardlessConfirm(Call c) {
        State.User u = st.requireUserSession(c);
        State.Account a = cardlessAccount(c, u);
        BigDecimal amount = cardlessAmount(c);
        State.Pending open = null;
        for (State.Pending p : st.pendings) {
            if (p.kind.equals("CL") && p.userId.equals(u.mobile) && !p.done && p.fromAcctId.equals(a.acctId) && p.amount.compareTo(amount) == 0) open = p;
        }
        if (open == null) throw new ApiError("TX0001", "No cardless request to confirm");
        State.Pending p = Bank.confirm(st, "CL", u, open.ref);
        for (State.Passcode old : st.passcodes) if (old.acctId.equals(a.acctId) && !old.cancelled && old.expiresAt > System.currentTimeMillis()) {
            throw new ApiError("PCL5003", "A passcode is still active for this account");
        }
        State.Transfer t = Bank.move(st, u, p, null, "CARDLESS", "Cardless ATM withdrawal", Bank.OWN_BANK);
        State.Passcode pc = new State.Passcode();
        pc.userId = u.mobile;
        pc.acctId = a.acctId;
        pc.passcode = State.digits(6);
        pc.ref = t.ref;
        pc.amount = amount;
        pc.expiresAt = System.currentTimeMillis() + CARDLESS_EXPIRE_MINUTES * 60_000L;
        pc.expireDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", java.util.Locale.ROOT).format(new Date(pc.expiresAt));
        st.passcodes.add(pc);
        server.log("Cardless passcode for " + a.acctId + ": " + pc.passcode + " (ref " + pc.ref + ", until " + pc.expireDateTime + ")");
        JsonObject o = new JsonObject();
        o.addProperty("passcode", pc.passcode);
        o.addProperty("transactionRef", pc.ref);
        o.addProperty("toAccountName", "Cardless ATM withdrawal");
        o.addProperty("information1", "Use the passcode and your mobile number at the ATM");
        o.addProperty("information2", "Mobile " + u.mobile.substring(0, 3) + "-xxx-" + u.mobile.substring(6));
        o.addProperty("information3", "Account " + Bank.mask(a.acctId));
        o.addProperty("information4", "Cancel the passcode to get the amount back");
        o.addProperty("expireDateTime", pc.expireDateTime);
        o.addProperty("amount", amount);
        return o;
    }

    /** E41: a live passcode is cancelled and its amount goes back; none live -> "PCL5004". */
    private JsonObject cardlessCancel(Call c) {
        State.User u = st.requireUserSession(c);
        State.Account a = cardlessAccount(c, u);
        State.Passcode live = null;
        for (State.Passcode pc : st.passcodes) {
            if (pc.acctId.equals(a.acctId) && !pc.cancelled && pc.expiresAt > System.currentTimeMillis()) live = pc;
        }
        if (live == null) throw new ApiError("PCL5004", "No active passcode to cancel");
        live.cancelled = true;
        st.post(a, live.amount, "REV", "Cardless withdrawal cancelled", "ยกเลิกถอนเงินไม่ใช้บัตร", live.ref);
        String ref = live.ref;
        st.transfers.removeIf(t -> t.ref.equals(ref));
        return null;
    }
}
