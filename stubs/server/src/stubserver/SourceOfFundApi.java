// Stand-in for the app's backend: proving a bank customer (internet banking or debit card), listing
// their accounts, and adding/removing wallets (JOBS.md E16-E20).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class SourceOfFundApi {
    private final State st;

    SourceOfFundApi(State st) {
        this.st = st;
    }

    void register(StubServer.Routes r) {
        r.add("wallet/services/v.1/source-of-fund/manage", "manageSourceOfFundReq", null, this::manage);
        r.add("source-of-fund/services/v.1/verification/netbank", "verifyUserNetBankReq", "verifyUserNetBankResp", this::verifyNetbank);
        r.add("source-of-fund/services/v.1/verification/card", "verifyAccountCardReq", "verifyAccountCardResp", this::verifyCard);
        r.add("source-of-fund/services/v.1/netbank", "bankAcctFromNetbankReq", "bankAcctFromNetbankResp", this::accountsFromNetbank);
        r.add("source-of-fund/services/v.1/card", "bankAcctFromCardReq", "bankAcctFromCardResp", this::accountsFromCard);
    }

    /** A proof of the customer counts for this user; "Y" (forgot-PIN path) also proves the user itself. */
    private void proven(Call c, State.Customer cu) {
        st.provenCif.put(c.userId(), cu.cif);
        if ("Y".equals(c.str("validateSourceOfFundFlag"))) {
            State.User u = st.requireUser(c.userId());
            if (!u.mobile.equals(cu.mobile)) throw new ApiError("AC0005", "This bank customer is not the wallet owner");
            u.identityVerifiedAt = System.currentTimeMillis();
        }
    }

    /** E17 */
    private JsonObject verifyNetbank(Call c) {
        String user = c.require("user", "USERNAME_IS_NULL");
        String password = c.require("password", "PASSWORD_IS_NULL");
        State.Customer cu = null;
        for (State.Customer x : st.customers) if (user.equals(x.netbankUser) && password.equals(x.netbankPassword)) cu = x;
        if (cu == null) throw new ApiError("NB0001", "Internet banking user or password is incorrect");
        if (!"Y".equals(c.str("validateSourceOfFundFlag"))) st.requireSession(c);
        proven(c, cu);
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", "00000000");
        o.addProperty("statusDesc", "Success");
        o.addProperty("sgmtCode", "RETAIL");
        o.addProperty("custCIF", cu.cif);
        o.addProperty("id", cu.cif);
        o.addProperty("email", cu.email);
        o.addProperty("user", cu.netbankUser);
        o.addProperty("userGroup", "PERSONAL");
        o.addProperty("fullName", cu.fullName);
        o.addProperty("identifyNo", cu.citizenId);
        o.addProperty("citizenId", cu.citizenId);
        o.addProperty("identifyType", "CI");
        o.addProperty("mobileNo", cu.mobile);
        return o;
    }

    private State.Card card(String cardNo) {
        for (State.Customer x : st.customers) for (State.Card k : x.cards) if (k.cardNo.equals(cardNo)) return k;
        return null;
    }

    private State.Customer owner(State.Card k) {
        for (State.Customer x : st.customers) if (x.cards.contains(k)) return x;
        return null;
    }

    /** E18: card, ATM PIN, citizen id and birth date (yyyyMMdd) must all match. */
    private JsonObject verifyCard(Call c) {
        String cardNo = c.require("accountCard", "ACCOUNT_CARD_IS_NULL").replace("-", "");
        String pin = c.require("atmPin", "ATM_PIN_IS_NULL");
        String cid = c.require("citizenId", "CID_IS_NULL");
        String dob = c.require("dateOfBirth", "DATE_OF_BIRTH_IS_NULL");
        State.Card k = card(cardNo);
        State.Customer cu = k == null ? null : owner(k);
        JsonObject o = new JsonObject();
        if (cu == null || !k.atmPin.equals(pin) || !cu.citizenId.equals(cid) || !Bank.sameDate(cu.dateOfBirth, dob)) {
            throw new ApiError("CD0001", "Card details do not match");
        }
        if (!"Y".equals(c.str("validateSourceOfFundFlag"))) st.requireSession(c);
        proven(c, cu);
        o.addProperty("statusCode", "00000000");
        o.addProperty("statusDesc", "Success");
        o.addProperty("cardNo", k.cardNo);
        o.addProperty("cardSeqNo", k.cardSeqNo);
        o.addProperty("cardStatusCode", "00");
        o.addProperty("cardStatusDesc", "Normal");
        o.addProperty("cardTypeEngName", "DEBIT");
        o.addProperty("embossName", k.embossName);
        o.addProperty("mobileNo", cu.mobile);
        return o;
    }

    private JsonArray accountList(State.Customer cu, java.util.List<String> only) {
        JsonArray list = new JsonArray();
        for (State.Account a : st.accounts) {
            if (!cu.cif.equals(a.cif) || only != null && !only.contains(a.acctId)) continue;
            String display = a.acctId.replaceAll("(\\d{3})(\\d)(\\d{5})(\\d)", "$1-$2-$3-$4");
            JsonObject x = new JsonObject();
            x.addProperty("accountNo", a.acctId);
            x.addProperty("acctNo", a.acctId);
            x.addProperty("accountNoDisplay", display);
            x.addProperty("accountName", a.acctName);
            x.addProperty("accountGroup", a.acctType);
            x.addProperty("accountGroupDesc", "SDA".equals(a.acctType) ? "Savings" : "Current");
            x.addProperty("acctType", a.acctType);
            x.addProperty("acctCategory", a.acctType);
            x.addProperty("availBal", WalletApi.money(a.balance));
            x.addProperty("availBalDisplay", WalletApi.money(a.balance));
            x.addProperty("ledgerBalAmt", WalletApi.money(a.balance));
            x.addProperty("ledgerBalAmtDisplay", WalletApi.money(a.balance));
            x.addProperty("acctBalance", WalletApi.money(a.balance));
            x.addProperty("overDraftLimit", "0.00");
            x.addProperty("branchNo", a.branch);
            x.addProperty("acctBranch", a.branch);
            x.addProperty("branchName", "Branch " + a.branch);
            x.addProperty("acctDisplayTH", display);
            x.addProperty("acctDisplayEN", display);
            x.addProperty("mobileNo", a.mobile);
            list.add(x);
        }
        return list;
    }

    private State.Customer provenCustomer(Call c, String cif) {
        if (!cif.equals(st.provenCif.get(c.userId()))) throw new ApiError("NB0002", "Bank customer is not verified");
        return st.customerByCif(cif);
    }

    /** E19 */
    private JsonObject accountsFromNetbank(Call c) {
        st.requireSession(c);
        c.require("netbankUser", "USERNAME_IS_NULL");
        State.Customer cu = provenCustomer(c, c.require("netbankCustCIF", "CUST_CIF_IS_NULL"));
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", "00000000");
        o.addProperty("statusDesc", "Success");
        o.addProperty("id", cu.cif);
        o.addProperty("sourceOfFundType", "AC");
        o.addProperty("sourceOfFundBankCode", Bank.OWN_BANK);
        o.add("accountList", accountList(cu, null));
        return o;
    }

    /** E20: the accounts tied to the proven debit card. */
    private JsonObject accountsFromCard(Call c) {
        st.requireSession(c);
        State.Card k = card(c.require("accountCard", "ACCOUNT_CARD_IS_NULL").replace("-", ""));
        if (k == null) throw new ApiError("CD0001", "Card not found");
        State.Customer cu = provenCustomer(c, owner(k).cif);
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", "00000000");
        o.addProperty("statusDesc", "Success");
        o.addProperty("cardNo", k.cardNo);
        o.addProperty("cardSeqNo", k.cardSeqNo);
        o.addProperty("embossName", k.embossName);
        o.addProperty("thaiName", cu.fullName);
        o.addProperty("cardStatusCode", "00");
        o.addProperty("cardStatusDesc", "Normal");
        o.addProperty("cardTypeEngName", "DEBIT");
        o.addProperty("customerType", "PERSONAL");
        o.addProperty("birthDate", cu.dateOfBirth);
        o.addProperty("telNo1", cu.mobile);
        o.addProperty("cifno", cu.cif);
        o.addProperty("ciftype", "P");
        o.addProperty("sourceOfFundType", "AC");
        o.addProperty("sourceOfFundBankCode", Bank.OWN_BANK);
        o.add("accountList", accountList(cu, k.accounts));
        return o;
    }

    /**
     * E16: "A" adds an account of the proven customer after an OTP to its number, or a welfare
     * card whose PIN was checked; "D" removes one of the user's wallets.
     */
    private JsonObject manage(Call c) {
        State.User u = st.requireSession(c);
        JsonElement list = c.req.get("sourceOfFundList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new ApiError("SOURCE_OF_FUND_LIST_IS_NULL_OR_EMPTY", "Source of fund list is empty");
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject x = e.getAsJsonObject();
            String sof = str(x, "sourceOfFund").replace("-", ""), type = str(x, "sourceOfFundType"), flag = str(x, "managementFlag");
            State.Wallet existing = null;
            for (State.Wallet w : u.wallets) if (w.sourceOfFund.equals(sof) && w.sourceOfFundType.equals(type)) existing = w;
            if ("D".equals(flag)) {
                if (existing == null) throw new ApiError("AC0001", "Not a wallet of this user");
                u.wallets.remove(existing);
                continue;
            }
            if (!"A".equals(flag)) throw new ApiError("SF0001", "Unknown management flag");
            if (existing != null) throw new ApiError("SF0002", "Wallet already added");
            State.Wallet w = new State.Wallet();
            w.sourceOfFund = sof;
            w.sourceOfFundType = type;
            if ("AC".equals(type)) {
                State.Account a = st.account(sof);
                if (a == null || !a.cif.equals(st.provenCif.get(u.mobile))) throw new ApiError("NB0002", "Bank customer is not verified");
                if (!st.recentlyVerified(a.mobile)) throw new ApiError("OTP0005", "Account mobile number is not verified by OTP");
                w.sourceOfFundAlias = str(x, "sourceOfFundAlias").isEmpty() ? a.acctName : str(x, "sourceOfFundAlias");
                w.sourceOfFundBankCode = a.bankCode;
                w.citizenId = a.citizenId;
            } else if ("WF".equals(type)) {
                State.WelfareCard k = null;
                for (State.WelfareCard z : st.welfareCards) if (z.cardNumber.equals(sof)) k = z;
                if (k == null || !sof.equals(st.provenWelfareCard.get(u.mobile))) throw new ApiError("WF0003", "Welfare card is not verified");
                w.sourceOfFundAlias = k.firstName + " " + k.lastName;
                w.sourceOfFundBankCode = Bank.OWN_BANK;
                w.citizenId = k.citizenId;
            } else {
                throw new ApiError("SF0003", "Source of fund type cannot be added here");
            }
            u.wallets.add(w);
        }
        return null;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }
}
