// Stand-in for the app's backend: wallets and their bank accounts (JOBS.md E13-E15), for the
// caller's live session only.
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
        State.Account a = ownAccount(u, c.require("sourceOfFund", "SOURCE_OF_FUND_IS_NULL"));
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

    /** E15: the account's latest entries, newest first. */
    private JsonObject lastStatement(Call c) {
        State.User u = st.requireSession(c);
        State.Account a = ownAccount(u, c.require("acctId", "ACCOUNT_ID_IS_NULL"));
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
