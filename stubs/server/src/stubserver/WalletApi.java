// Stand-in for the app's backend: wallets and their bank accounts, statements and transaction
// limits (JOBS.md E13-E15, E42-E45), for the caller's live session only.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;

final class WalletApi {
    private final State st;

    WalletApi(State st) {
        this.st = st;
    }

    void register(StubServer.Routes r) {
        r.add("wallet/services/v.1/wallet-info/mywallet", "myWalletReq", "myWalletResp", this::myWallet);
        r.add("wallet/services/v.1/wallet-info/mywalletdetail", "myWalletDetailReq", "myWalletDetailResp", this::myWalletDetail);
        r.add("wallet/services/v.1/statement/last", "lastStatementReq", "statementResp", this::lastStatement);
        r.add("wallet/services/v.1/statement/month", "statementReq", "statementResp", this::monthStatement);
        r.add("wallet/services/v.1/profile/limit", "limitProfileReq", "limitProfileResp", this::getLimits);
        r.add("wallet/services/v.1/profile/limit/per-day", "configLimitReq", null, c -> setLimit(c, true));
        r.add("wallet/services/v.1/profile/limit/ver-pin", "configLimitReq", null, c -> setLimit(c, false));
    }

    /** E13 */
    private JsonObject myWallet(Call c) {
        State.User u = st.requireSession(c);
        JsonObject o = new JsonObject();
        o.addProperty("walletCount", String.valueOf(u.wallets.size()));
        o.add("accounts", AuthApi.sourceOfFunds(u));
        return o;
    }

    /** E14: an "AC" wallet is the bank account it names. */
    private JsonObject myWalletDetail(Call c) {
        State.User u = st.requireSession(c);
        String sof = c.require("sourceOfFund", "SOURCE_OF_FUND_IS_NULL");
        if ("WF".equals(c.str("sourceOfFundType"))) return welfareDetail(u, sof);
        if ("TC".equals(c.str("sourceOfFundType"))) sof = tourismAccount(u, sof);
        State.Account a = ownAccount(u, sof);
        JsonObject o = new JsonObject();
        o.addProperty("acctCountry", "TH");
        o.addProperty("bankCd", a.bankCode);
        o.addProperty("acctType", a.acctType);
        o.addProperty("curCode", a.curCode);
        o.addProperty("acctStateProv", "");
        o.addProperty("acctId", a.acctId);
        o.addProperty("primaryCif", a.cif);
        o.addProperty("outsBal", money(a.balance));
        o.addProperty("acctName", a.acctName);
        o.addProperty("taxId", a.citizenId);
        o.addProperty("acctStatus", a.status);
        o.addProperty("avblAmt", money(a.balance));
        o.addProperty("displayName", a.displayName);
        o.addProperty("ownerBr", a.branch);
        o.addProperty("ledgerAmt", money(a.balance));
        JsonArray anyIds = new JsonArray();
        for (State.AnyId id : a.anyIds) {
            JsonObject x = new JsonObject();
            x.addProperty("acctId", a.acctId);
            x.addProperty("acctName", a.acctName);
            x.addProperty("anyId", id.anyId);
            x.addProperty("displayName", a.displayName);
            x.addProperty("anyIdType", id.anyIdType);
            anyIds.add(x);
        }
        o.add("anyIdList", anyIds);
        o.addProperty("acctIdDisplay", a.acctId.replaceAll("(\\d{3})(\\d)(\\d{5})(\\d)", "$1-$2-$3-$4"));
        o.addProperty("walletStatus", "A");
        return o;
    }

    /** E14 for a welfare card: its benefits' sum is the balance. */
    private JsonObject welfareDetail(State.User u, String cardNumber) {
        State.WelfareCard k = null;
        for (State.Wallet w : u.wallets) if ("WF".equals(w.sourceOfFundType) && w.sourceOfFund.equals(cardNumber))
            for (State.WelfareCard z : st.welfareCards) if (z.cardNumber.equals(cardNumber)) k = z;
        if (k == null) throw new ApiError("AC0001", "Card is not a wallet of this user");
        BigDecimal sum = BigDecimal.ZERO;
        for (State.Benefit b : k.benefits) sum = sum.add(b.amount);
        JsonObject o = new JsonObject();
        o.addProperty("acctCountry", "TH");
        o.addProperty("bankCd", "006");
        o.addProperty("acctType", "WF");
        o.addProperty("curCode", "THB");
        o.addProperty("acctId", k.cardNumber);
        o.addProperty("outsBal", money(sum));
        o.addProperty("acctName", k.title + " " + k.firstName + " " + k.lastName);
        o.addProperty("taxId", k.citizenId);
        o.addProperty("acctStatus", k.cardStatus);
        o.addProperty("avblAmt", money(sum));
        o.addProperty("displayName", k.firstName + " " + k.lastName);
        o.addProperty("ledgerAmt", money(sum));
        o.add("anyIdList", new JsonArray());
        o.addProperty("acctIdDisplay", k.cardNumber.replaceAll("(\\d{4})(?=\\d)", "$1-"));
        o.addProperty("walletStatus", "ACTIVE");
        return o;
    }

    /** E15 for a welfare card: its latest benefit entries as statement lines. */
    private JsonObject welfareStatement(String cardNumber) {
        JsonArray list = new JsonArray();
        for (State.WelfareCard k : st.welfareCards) {
            if (!k.cardNumber.equals(cardNumber)) continue;
            for (int i = k.transactions.size() - 1; i >= 0 && list.size() < 10; i--) {
                State.WelfareTxn t = k.transactions.get(i);
                JsonObject x = new JsonObject();
                x.addProperty("drCrFlg", t.amount.signum() < 0 ? "D" : "C");
                x.addProperty("transDt", t.transactionDate.substring(0, 10).replace("-", ""));
                x.addProperty("transTime", t.transactionDate.substring(11, 19));
                x.addProperty("transAmt", t.amount.abs());
                x.addProperty("principal", t.amount.abs());
                x.addProperty("runningBal", BigDecimal.ZERO);
                x.addProperty("transCurCd", "THB");
                x.addProperty("transDescTh", t.title);
                x.addProperty("transDescEn", t.title);
                x.addProperty("narrative", t.description);
                list.add(x);
            }
        }
        JsonObject o = new JsonObject();
        o.add("accountStatements", list);
        return o;
    }

    /** A tourism wallet is backed by the bank account it was opened on. */
    private String tourismAccount(State.User u, String walletId) {
        for (State.Wallet w : u.wallets) if ("TC".equals(w.sourceOfFundType) && w.sourceOfFund.equals(walletId))
            for (State.Citizen z : st.citizens) if (walletId.equals(z.walletId)) return z.customerAcctId;
        throw new ApiError("AC0001", "Not a wallet of this user");
    }

    /** E15: the account's latest entries, newest first. */
    private JsonObject lastStatement(Call c) {
        State.User u = st.requireSession(c);
        String acctId = c.require("acctId", "ACCOUNT_ID_IS_NULL");
        for (State.Wallet w : u.wallets) if ("WF".equals(w.sourceOfFundType) && w.sourceOfFund.equals(acctId)) return welfareStatement(acctId);
        for (State.Wallet w : u.wallets) if ("TC".equals(w.sourceOfFundType) && w.sourceOfFund.equals(acctId)) acctId = tourismAccount(u, acctId);
        State.Account a = ownAccount(u, acctId);
        JsonArray list = new JsonArray();
        for (int i = a.statements.size() - 1; i >= 0 && list.size() < 10; i--) {
            State.Txn t = a.statements.get(i);
            JsonObject x = new JsonObject();
            x.addProperty("drCrFlg", t.drCrFlg);
            x.addProperty("transCode", t.transCode);
            x.addProperty("transDt", t.transDt);
            x.addProperty("effDt", t.transDt);
            x.addProperty("transTime", t.transTime);
            x.addProperty("transAmt", t.transAmt);
            x.addProperty("principal", t.transAmt);
            x.addProperty("runningBal", t.runningBal);
            x.addProperty("transCurCd", a.curCode);
            x.addProperty("transDescTh", t.transDescTh);
            x.addProperty("transDescEn", t.transDescEn);
            x.addProperty("narrative", t.narrative);
            x.addProperty("transRefNo", t.transRefNo);
            list.add(x);
        }
        JsonObject o = new JsonObject();
        o.add("accountStatements", list);
        return o;
    }

    static final int PAGE_SIZE = 20;

    /**
     * E42: entries between rangeStartDt and rangeEndDt (yyyyMMdd), newest first, PAGE_SIZE a page;
     * lastSeqId is the cursor the previous page returned (0 = first page).
     */
    private JsonObject monthStatement(Call c) {
        State.User u = st.requireSession(c);
        State.Account a = ownAccount(u, c.require("acctId", "ACCOUNT_ID_IS_NULL"));
        String from = c.require("rangeStartDt", "RANGE_START_DATE_IS_NULL").replace("-", "");
        String to = c.require("rangeEndDt", "RANGE_END_DATE_IS_NULL").replace("-", "");
        int cursor = c.str("lastSeqId").isEmpty() ? 0 : Integer.parseInt(c.str("lastSeqId"));
        java.util.List<State.Txn> hits = new java.util.ArrayList<>();
        for (int i = a.statements.size() - 1; i >= 0; i--) {
            State.Txn t = a.statements.get(i);
            if (t.transDt.compareTo(from) >= 0 && t.transDt.compareTo(to) <= 0) hits.add(t);
        }
        JsonArray list = new JsonArray();
        for (int i = cursor; i < hits.size() && i < cursor + PAGE_SIZE; i++) list.add(entry(a, hits.get(i)));
        int next = cursor + list.size();
        JsonObject o = new JsonObject();
        o.addProperty("wsRefID", st.nextTxnRef());
        o.addProperty("lastAcctID", a.acctId);
        o.addProperty("lastSeqID", next);
        o.addProperty("totalRec", hits.size());
        o.addProperty("moreFlg", next < hits.size() ? 1 : 0);
        o.add("accountStatements", list);
        return o;
    }

    private static JsonObject entry(State.Account a, State.Txn t) {
        JsonObject x = new JsonObject();
        x.addProperty("drCrFlg", t.drCrFlg);
        x.addProperty("transCode", t.transCode);
        x.addProperty("transDt", t.transDt);
        x.addProperty("effDt", t.transDt);
        x.addProperty("transTime", t.transTime);
        // Signed, as the app colours and marks a row by the amount's sign: a debit is negative.
        x.addProperty("transAmt", "D".equals(t.drCrFlg) ? t.transAmt.negate() : t.transAmt);
        x.addProperty("principal", t.transAmt);
        x.addProperty("runningBal", t.runningBal);
        x.addProperty("transCurCd", a.curCode);
        x.addProperty("transDescTh", t.transDescTh);
        x.addProperty("transDescEn", t.transDescEn);
        x.addProperty("narrative", t.narrative);
        x.addProperty("transRefNo", t.transRefNo);
        x.addProperty("branchCode", Integer.parseInt(a.branch));
        return x;
    }

    /** E43 */
    private JsonObject getLimits(Call c) {
        State.User u = st.requireSession(c);
        State.Limits l = st.limits(u.mobile);
        JsonObject o = new JsonObject();
        o.addProperty("enableAmountPerDayFlag", AuthApi.yn(l.perDayEnabled));
        o.addProperty("enableAmountVerPinFlag", AuthApi.yn(l.verPinEnabled));
        o.addProperty("maxAvailAmountPerDay", money(l.perDayMax));
        o.addProperty("maxAvailAmountVerPin", money(l.verPinMax));
        return o;
    }

    static final java.math.BigDecimal MAX_PER_DAY = new java.math.BigDecimal("200000"), MAX_VER_PIN = new java.math.BigDecimal("5000");

    /** E44, E45: within the bank's ceilings; a PIN-free amount above the daily limit is refused. */
    private JsonObject setLimit(Call c, boolean perDay) {
        State.User u = st.requireSession(c);
        State.Limits l = st.limits(u.mobile);
        boolean enabled = c.bool("isEnabled", true);
        BigDecimal amount = enabled ? Bank.amount(c.require("maxAvailAmount", "NOT_SPECIFY_AMOUNT")) : null;
        if (perDay) {
            if (enabled && amount.compareTo(MAX_PER_DAY) > 0) throw new ApiError("LM0002", "Amount is over the bank's daily ceiling");
            l.perDayEnabled = enabled;
            if (enabled) l.perDayMax = amount;
        } else {
            if (enabled && amount.compareTo(MAX_VER_PIN) > 0) throw new ApiError("LM0003", "Amount without PIN is over the bank's ceiling");
            if (enabled && l.perDayEnabled && amount.compareTo(l.perDayMax) > 0) throw new ApiError("LM0004", "Amount without PIN is over the daily limit");
            l.verPinEnabled = enabled;
            if (enabled) l.verPinMax = amount;
        }
        return null;
    }

    private State.Account ownAccount(State.User u, String acctId) {
        for (State.Wallet w : u.wallets) {
            if (w.sourceOfFund.equals(acctId) && "AC".equals(w.sourceOfFundType)) {
                State.Account a = st.account(acctId);
                if (a != null) return a;
            }
        }
        throw new ApiError("AC0001", "Account is not a wallet of this user");
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
