// Stand-in for the app's backend: anyId and bank-account transfers with their submit/confirm
// steps, receipt notes, and the QR payloads (receive QR, scan, slip check) — JOBS.md E21-E34.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.Map;

final class TransferApi {
    private final State st;

    TransferApi(State st) {
        this.st = st;
    }

    void register(StubServer.Routes r) {
        String ft = "financial-transaction/services/v.1/";
        r.add(ft + "transfer/receiverprofile", "receiverProfileReq", "receiverProfileResp", this::receiverProfile);
        r.add(ft + "transfer/promptpay/submit", "submitTransferReq", "submitTransferResp", this::submitPromptPay);
        r.add(ft + "transfer/promptpay/confirm", "confirmTransferReq", "confirmTransferResp", this::confirmPromptPay);
        r.add(ft + "transfer/note", "transactionNoteReq", null, this::note);
        r.add(ft + "transfer/internal/lookup", "lookupAccountInternalReq", "lookupAccountInternalResp", c -> lookup(c, true));
        r.add(ft + "transfer/actual/lookup", "lookupActualAccountReq", "lookupActualAccountResp", c -> lookup(c, false));
        r.add(ft + "transfer/internal/submit", "transferInternalBankSubmitReq", "transferInternalBankSubmitResp", c -> submitBank(c, true));
        r.add(ft + "transfer/actual/submit", "lookupActualAccountReq", "lookupActualAccountResp", c -> submitBank(c, false));
        r.add(ft + "transfer/internal/confirm", "transferInternalBankConfirmReq", "transferInternalBankConfirmResp", c -> confirmBank(c, true));
        r.add(ft + "transfer/actual/confirm", "transferActualAccountConfirmReq", "transferActualAccountConfirmResp", c -> confirmBank(c, false));
        r.add(ft + "qr/generate", "consumerRequestQR", "consumerResponseQRs", this::generateQr);
        r.add(ft + "qr/scan", "consumerRequestScanQR", "consumerResponseScanQR", this::scanQr);
        r.add(ft + "barcode/scan", "scanBarcodeReq", "scanBarcodeResp", this::scanBarcode);
        r.add(ft + "verification/slip", "verificationSlipReq", "verificationSlipResp", this::verifySlip);
    }

    /** The account an anyId (mobile, citizen id or e-wallet id) is registered to. */
    private State.Account byAnyId(String anyId, String type) {
        for (State.Account a : st.accounts) {
            for (State.AnyId id : a.anyIds) if (id.anyId.equals(anyId) && (type.isEmpty() || id.anyIdType.equals(type))) return a;
        }
        throw new ApiError("PP0001", "No account is registered to this PromptPay id");
    }

    /** E21 */
    private JsonObject receiverProfile(Call c) {
        State.User u = st.requireSession(c);
        String anyId = c.require("anyId", "ANY_ID_IS_INVALID");
        String type = c.require("anyIdType", "ANY_ID_TYPE_IS_INVALID");
        if (!c.str("fromAcctId").isEmpty()) Bank.own(st, u, c.str("fromAcctId"));
        State.Account a = byAnyId(anyId, type);
        JsonObject o = new JsonObject();
        o.addProperty("acctName", a.acctName);
        o.addProperty("productCategory", a.acctType);
        o.addProperty("bankCd", a.bankCode);
        o.addProperty("anyIdType", type);
        o.addProperty("acctId", Bank.mask(a.acctId));
        o.addProperty("anyId", anyId);
        o.addProperty("displayName", a.displayName);
        return o;
    }

    /** E22: checks the payer's account, balance and limits, and opens a step to confirm. */
    private JsonObject submitPromptPay(Call c) {
        State.User u = st.requireSession(c);
        String anyId = c.require("toAnyId", "ANY_ID_IS_INVALID");
        String type = c.require("toAnyIdType", "ANY_ID_TYPE_IS_INVALID");
        State.Account from = Bank.own(st, u, c.require("fromAcctId", "ACCT_NO_IS_INVALID"));
        BigDecimal amount = Bank.amount(c.str("amount"));
        State.Account to = byAnyId(anyId, type);
        if (to == from) throw new ApiError("TX0004", "Cannot transfer to the same account");
        Bank.checkDebit(st, u, from, amount, BigDecimal.ZERO);
        State.Pending p = Bank.submit(st, "PP", u, from.acctId, amount, BigDecimal.ZERO);
        p.toAcctId = to.acctId;
        p.toAnyId = anyId;
        p.toAnyIdType = type;
        p.toBank = to.bankCode;
        JsonObject o = new JsonObject();
        o.addProperty("fromAcctId", from.acctId);
        o.addProperty("fromAcctType", from.acctType);
        o.addProperty("toAcctId", Bank.mask(to.acctId));
        o.addProperty("productCategory", to.acctType);
        o.addProperty("toBankCd", to.bankCode);
        o.addProperty("toAcctName", to.acctName);
        o.addProperty("toDisplayName", to.displayName);
        o.addProperty("toAnyId", anyId);
        o.addProperty("toAnyIdType", type);
        o.addProperty("amount", Bank.money(amount));
        o.addProperty("customerFeeAmt", "0.00");
        o.addProperty("switchFeeAmt", "0.00");
        o.addProperty("toBankFeeAmt", "0.00");
        o.addProperty("totalFeeAmt", "0.00");
        o.addProperty("availBalAmt", Bank.money(from.balance));
        o.addProperty("ledgerAmt", Bank.money(from.balance));
        o.addProperty("retrievalRefNo", p.ref);
        o.addProperty("transactionRef", p.ref);
        o.addProperty("securityMethod", p.securityMethod);
        // The request carries no memo; the bank describes the transfer itself.
        o.addProperty("comments", "PromptPay " + type + " " + to.displayName);
        return o;
    }

    /** E23: moves the money of the submitted step; the reply carries the slip QR. */
    private JsonObject confirmPromptPay(Call c) {
        State.User u = st.requireSession(c);
        String ref = c.str("retrievalRefNo").isEmpty() ? c.str("transactionRef") : c.str("retrievalRefNo");
        State.Pending p = Bank.confirm(st, "PP", u, ref);
        State.Account to = st.account(p.toAcctId);
        State.Transfer t = Bank.move(st, u, p, to, "PROMPTPAY", to.acctName, to.bankCode);
        State.Account from = st.account(p.fromAcctId);
        JsonObject o = new JsonObject();
        o.addProperty("amount", Bank.money(t.amount));
        o.addProperty("availBalAmt", Bank.money(from.balance));
        o.addProperty("ledgerAmt", Bank.money(from.balance));
        o.addProperty("financialTxnRef", t.ref);
        o.addProperty("transactionDateTime", t.dateTime);
        o.addProperty("qrVerifySlip", Bank.slipQr(from.bankCode, t.ref));
        return o;
    }

    /** E24: a memo on one of the user's own transactions. */
    private JsonObject note(Call c) {
        State.User u = st.requireSession(c);
        State.Transfer t = st.transfer(c.require("transactionRef", "TRANSACTION_REF_IS_INVALID"));
        if (t == null || !u.mobile.equals(t.userId)) throw new ApiError("TX0001", "Transaction reference not found");
        String type = c.require("transactionType", "TRANSACTION_TYPE_IS_INVALID");
        if (type.equals("UNDEFINED")) throw new ApiError("TRANSACTION_TYPE_IS_INVALID", "Transaction type is invalid");
        t.note = c.str("transactionNote");
        // The payer's statement shows the memo in place of the reference.
        for (State.Txn x : st.account(t.fromAcctId).statements) {
            if (t.ref.equals(x.ref) && !"FEE".equals(x.transCode)) x.narrative = t.note.isEmpty() ? t.ref : t.note;
        }
        return null;
    }

    private static JsonObject obj(Call c, String name) {
        JsonElement e = c.req.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String s(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    /** The payee of a bank transfer: own bank (006) for internal, any other bank for "actual". */
    private State.Account payee(JsonObject toInfo, boolean internal) {
        String acctNo = s(toInfo, "acctNo").replace("-", "");
        String bank = internal ? Bank.OWN_BANK : s(toInfo, "bankCode");
        if (!acctNo.matches("\\d{10,16}")) throw new ApiError("ACCT_TO_IS_INVALID", "Account number is invalid");
        if (!internal && (bank.isEmpty() || bank.equals(Bank.OWN_BANK))) throw new ApiError("BANK_CODE_IS_NULL", "Bank code is invalid");
        State.Account a = st.account(acctNo);
        if (a == null || !a.bankCode.equals(bank)) throw new ApiError("AC0004", "Account not found at this bank");
        if (!"ACTIVE".equals(a.status)) throw new ApiError("AC0003", "Account is not active");
        return a;
    }

    private static JsonObject fromInfo(State.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("acctNo", a.acctId);
        o.addProperty("bankCode", a.bankCode);
        o.addProperty("acctName", a.acctName);
        o.addProperty("acctType", a.acctType);
        o.addProperty("availBalAmt", a.balance);
        o.addProperty("ledgerAmt", a.balance);
        return o;
    }

    private static JsonObject toInfo(State.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("acctNo", a.acctId);
        o.addProperty("bankCode", a.bankCode);
        o.addProperty("acctName", a.acctName);
        o.addProperty("displayName", a.displayName);
        // The app's bank list (asset grouping_account.json) names banks by these abbreviations.
        o.addProperty("abv", a.bankCode.equals(Bank.OWN_BANK) ? "OWNBANK" : a.bankCode.equals("002") ? "BANK_B" : a.bankCode.equals("004") ? "BANK_C" : a.bankCode);
        return o;
    }

    /** E25, E26 */
    private JsonObject lookup(Call c, boolean internal) {
        State.User u = st.requireSession(c);
        State.Account from = Bank.own(st, u, s(obj(c, "accountFromInfo"), "acctNo").replace("-", ""));
        State.Account to = payee(obj(c, "accountToInfo"), internal);
        if (to == from) throw new ApiError("TX0004", "Cannot transfer to the same account");
        JsonObject o = new JsonObject();
        o.add("accountFromInfo", fromInfo(from));
        o.add("accountToInfo", toInfo(to));
        return o;
    }

    /** E27, E28 */
    private JsonObject submitBank(Call c, boolean internal) {
        State.User u = st.requireSession(c);
        State.Account from = Bank.own(st, u, s(obj(c, "accountFromInfo"), "acctNo").replace("-", ""));
        State.Account to = payee(obj(c, "accountToInfo"), internal);
        if (to == from) throw new ApiError("TX0004", "Cannot transfer to the same account");
        BigDecimal amount = Bank.amount(c.str("amount"));
        Bank.checkDebit(st, u, from, amount, BigDecimal.ZERO);
        State.Pending p = Bank.submit(st, internal ? "BI" : "BA", u, from.acctId, amount, BigDecimal.ZERO);
        p.toAcctId = to.acctId;
        p.toBank = to.bankCode;
        JsonObject o = new JsonObject();
        o.addProperty("amount", amount);
        o.addProperty("feeAmt", 0);
        o.addProperty("switchFeeAmt", 0);
        o.addProperty("toBankFeeAmt", 0);
        o.add("accountToInfo", toInfo(to));
        o.add("accountFromInfo", fromInfo(from));
        o.addProperty("securityMethod", p.securityMethod);
        o.addProperty("retrievalRefNo", p.ref);
        o.addProperty("promptPayRetrievalRefNo", internal ? "" : p.ref);
        o.addProperty("transactionRef", p.ref);
        return o;
    }

    /** E29, E30 */
    private JsonObject confirmBank(Call c, boolean internal) {
        State.User u = st.requireSession(c);
        String ref = c.str("retrievalRefNo").isEmpty() ? c.str("transactionRef") : c.str("retrievalRefNo");
        State.Pending p = Bank.confirm(st, internal ? "BI" : "BA", u, ref);
        State.Account to = st.account(p.toAcctId);
        State.Transfer t = Bank.move(st, u, p, to, "TRANSFER", to.acctName, to.bankCode);
        State.Account from = st.account(p.fromAcctId);
        JsonObject o = new JsonObject();
        o.addProperty("retrievalRefNo", p.ref);
        o.addProperty("financialTxnRef", t.ref);
        o.addProperty("transactionDateTime", t.dateTime);
        o.add("accountFromInfo", fromInfo(from));
        o.add("accountToInfo", toInfo(to));
        o.addProperty("amount", t.amount);
        o.addProperty("feeAmt", t.fee);
        o.addProperty("qrVerifySlip", Bank.slipQr(from.bankCode, t.ref));
        return o;
    }

    /**
     * E31: one receive QR per item; the app sends the anyId as sourceOfFund and its type as
     * sourceId ("01" mobile, "02" citizen id, "03" e-wallet / tourism wallet id). The anyId must be
     * on one of the user's own wallet accounts.
     */
    private JsonElement generateQr(Call c) {
        State.User u = st.requireSession(c);
        JsonElement list = c.req.get("sourceOfFunds");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw new ApiError("SOURCE_OF_FUND_LIST_IS_NULL_OR_EMPTY", "No source of fund");
        JsonArray out = new JsonArray();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject x = e.getAsJsonObject();
            String anyId = s(x, "sourceOfFund"), type = s(x, "sourceId");
            String amountText = s(x, "amount").replace(",", "");
            BigDecimal amount = amountText.isEmpty() || new BigDecimal(amountText).signum() == 0 ? null : Bank.amount(amountText);
            State.Account a = byAnyId(anyId, type);
            boolean own = false;
            for (State.Wallet w : u.wallets) {
                if ("AC".equals(w.sourceOfFundType) && w.sourceOfFund.equals(a.acctId)) own = true;
                if ("TC".equals(w.sourceOfFundType) && w.sourceOfFund.equals(anyId)) own = true;
            }
            if (!own) throw new ApiError("PP0002", "This PromptPay id is not on the user's wallets");
            JsonObject q = new JsonObject();
            q.addProperty("sourceOfFund", anyId);
            q.addProperty("qr", Bank.promptPayQr(anyId, type, amount, s(x, "note")));
            out.add(q);
        }
        return out;
    }

    /** E32: reads a QR this server (or a PromptPay issuer) made: receive QR, bill QR or slip. */
    private JsonObject scanQr(Call c) {
        st.requireSession(c);
        String qr = c.require("qr", "QR_IS_NULL");
        Map<String, String> m = Bank.parse(qr, true);
        if (m == null) throw new ApiError("QR0001", "QR code is not supported");
        JsonObject r = new JsonObject();
        r.addProperty("isEdonation", false);
        Map<String, String> slip = m.containsKey("00") && m.get("00").length() > 2 ? Bank.parse(m.get("00"), false) : null;
        if (slip != null && "000001".equals(slip.get("00"))) {
            r.addProperty("qrType", "verify");
            r.addProperty("billerId", slip.get("01"));
            r.addProperty("anyId", slip.get("02"));
            r.addProperty("anyIdType", "SLIP");
            r.addProperty("billRef1", slip.get("01"));
            r.addProperty("billRef2", slip.get("02"));
        } else if (m.containsKey("29")) {
            Map<String, String> t = Bank.parse(m.get("29"), false);
            String type = t == null ? null : t.containsKey("01") ? "01" : t.containsKey("02") ? "02" : t.containsKey("03") ? "03" : null;
            if (type == null) throw new ApiError("QR0001", "QR code is not supported");
            String id = t.get(type);
            if (type.equals("01") && id.startsWith("0066")) id = "0" + id.substring(4);
            r.addProperty("qrType", "transfer");
            r.addProperty("anyId", id);
            r.addProperty("anyIdType", type);
            r.addProperty("billerId", id);
            r.addProperty("amount", m.getOrDefault("54", "0"));
        } else if (m.containsKey("30")) {
            Map<String, String> t = Bank.parse(m.get("30"), false);
            State.Biller b = t == null ? null : st.biller(t.getOrDefault("01", ""));
            if (b == null) throw new ApiError("PM0001", "Biller not found");
            r.addProperty("qrType", "payment");
            r.addProperty("billerId", b.billerId);
            r.addProperty("anyId", b.billerId);
            r.addProperty("anyIdType", "BILLERID");
            r.addProperty("billRef1", t.getOrDefault("02", ""));
            r.addProperty("billRef2", t.getOrDefault("03", ""));
            r.addProperty("amount", m.getOrDefault("54", "0"));
            r.addProperty("isEdonation", "38".equals(b.categoryId));
        } else {
            throw new ApiError("QR0001", "QR code is not supported");
        }
        JsonObject o = new JsonObject();
        o.add("qrpromptPayScanResp", r);
        return o;
    }

    /** E33: a bill barcode "|<taxId/billerId>\n<ref1>\n<ref2>\n<amount in satang>". */
    private JsonObject scanBarcode(Call c) {
        st.requireSession(c);
        String code = c.require("barcode", "BARCODE_IS_NULL");
        String[] parts = code.replace("\r", "").split("\n");
        if (parts.length < 2 || !parts[0].startsWith("|")) throw new ApiError("BC0001", "Barcode is not supported");
        String id = parts[0].substring(1);
        State.Biller biller = null;
        for (State.Biller b : st.billers) if (b.billerId.equals(id) || id.equals(b.taxId) || id.startsWith(b.billerId)) biller = b;
        if (biller == null) throw new ApiError("PM0001", "Biller not found");
        JsonObject o = new JsonObject();
        o.addProperty("barcodeRef1", biller.billerId);
        o.addProperty("barcodeRef2", parts[1]);
        o.addProperty("barcodeRef3", parts.length > 2 ? parts[2] : "");
        o.addProperty("barcodeRef4", parts.length > 3 ? parts[3] : "");
        return o;
    }

    /** E34: the slip's transaction, looked up by the sending bank and reference the QR carries. */
    private JsonObject verifySlip(Call c) {
        st.requireUserSession(c);
        String bank = c.require("bankCode", "BANK_CODE_IS_NULL");
        State.Transfer t = st.transfer(c.require("transactionRef", "TRANSACTION_REF_IS_INVALID"));
        if (t == null || !bank.equals(t.fromBank)) throw new ApiError("SL0001", "Slip not found");
        JsonObject o = new JsonObject();
        o.addProperty("lookupTransactionRef", t.ref);
        o.addProperty("transactionDate", t.dateTime);
        o.addProperty("fromAccountID", Bank.mask(t.fromAcctId));
        o.addProperty("fromAccountName", t.fromName);
        o.addProperty("toAnyID", t.toAnyId != null ? t.toAnyId : Bank.mask(t.toAcctId));
        o.addProperty("toAnyIDType", t.toAnyIdType != null ? t.toAnyIdType : "");
        o.addProperty("receivingBank", t.toBank);
        o.addProperty("toAccountDisplayName", t.toName);
        o.addProperty("amount", Bank.money(t.amount));
        o.addProperty("fee", Bank.money(t.fee));
        o.addProperty("sendingBank", t.fromBank);
        o.addProperty("billReference1", t.billRef1);
        o.addProperty("billReference2", t.billRef2);
        o.addProperty("billReference3", t.billRef3);
        o.addProperty("billLabel1", t.billLabel1);
        o.addProperty("billLabel2", t.billLabel2);
        o.addProperty("billLabel3", t.billLabel3);
        return o;
    }
}
