// Stand-in for the app's backend: student loans (borrower info, loan terms, statements, payment
// options; instalments are paid through the payment calls) and travel cards with currency pockets,
// exchange rates and account<->card exchange with a submit/confirm step (JOBS.md E80-E93).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

final class CardApi {
    static final String RATE_CHANGED = "5656";

    private final State st;

    CardApi(State st) {
        this.st = st;
    }

    void register(StubServer.Routes r) {
        String sl = "student-loan/services/v.1/", ft = "financial-transaction/services/v.1/";
        r.add(sl + "info", "content", "content", this::loanInfo);
        r.add(sl + "term-condition", "content", "content", this::loanTerms);
        r.add(sl + "term-condition/accept", "content", null, this::acceptLoanTerms);
        r.add(sl + "statement", "content", "content", this::loanStatement);
        r.add(sl + "payment-options", "content", "content", this::paymentOptions);
        r.add(ft + "card/mycard", "myCardsReq", "myCardsResp", this::myCards);
        r.add(ft + "card/consent-flag", "consentFlagCardReq", "consentFlagCardResp", this::cardConsent);
        r.add(ft + "card/consent-flag/accept", "acceptConsentFlagCardReq", null, this::acceptCardConsent);
        r.add(ft + "card/register-account", "registerAccountCardReq", null, this::registerAccount);
        r.add(ft + "card/detail", "mccCardDetailReq", "mccCardDetailResp", this::cardDetail);
        r.add(ft + "standard-transfer/receiverprofile", "transferReceiverProfileReq", "transferReceiverProfileResp", this::exchangeProfile);
        r.add(ft + "card/exchange-rate", "exchangeRateReq", "exchangeRateResp", this::rates);
        r.add(ft + "standard-transfer/submit", "standardTransferSubmitReq", "standardTransferSubmitResp", this::exchangeSubmit);
        r.add(ft + "standard-transfer/confirm", "standardTransferConfirmReq", "standardTransferConfirmResp", this::exchangeConfirm);
    }

    // ---- student loans ----

    /** The citizen id of one of the user's wallets, else MISSING_CITIZEN_ID. */
    private String ownCitizenId(State.User u, String cid) {
        for (State.Wallet w : u.wallets) if (cid.equals(w.citizenId)) return cid;
        for (State.Wallet w : u.wallets) if ("AC".equals(w.sourceOfFundType) && st.account(w.sourceOfFund) != null && cid.equals(st.account(w.sourceOfFund).citizenId)) return cid;
        throw new ApiError("MISSING_CITIZEN_ID", "Citizen id is not the user's");
    }

    private State.Loan loan(String cid, String acctNo) {
        for (State.Loan l : st.loans) if (l.citizenId.equals(cid) && (acctNo.isEmpty() || l.acctNo.equals(acctNo))) return l;
        throw new ApiError("SL0001", "Loan account not found");
    }

    /** E80 */
    private JsonObject loanInfo(Call c) {
        State.User u = st.requireSession(c);
        String cid = ownCitizenId(u, c.require("citizenId", "MISSING_CITIZEN_ID"));
        JsonArray list = new JsonArray();
        for (State.Loan l : st.loans) {
            if (!l.citizenId.equals(cid)) continue;
            BigDecimal total = l.principle.add(l.interest);
            JsonObject x = new JsonObject();
            x.addProperty("loanType", l.loanType);
            x.addProperty("compcode", l.compcode);
            x.addProperty("acctNo", l.acctNo);
            x.addProperty("interestPayOffAmount", l.interest);
            x.addProperty("principleAmount", l.principle);
            // The app reads "principle" as the principal part of the next instalment (due with interestTotalAmt).
            x.addProperty("principle", l.nextDue.subtract(l.interest.min(l.nextDue)));
            x.addProperty("interestTotalAmt", l.interest);
            x.addProperty("totalAmt", total);
            x.addProperty("totalPayoffAmt", total.add(l.lateCharge));
            x.addProperty("tranAmtNextDue", l.nextDue);
            x.addProperty("nextDueDate", l.nextDueDate);
            x.addProperty("dueDate", l.dueDate);
            x.addProperty("lateChargeAmt", l.lateCharge);
            x.addProperty("feeAmt", 0);
            x.addProperty("accumBillAmt", l.nextDue.add(l.lateCharge));
            x.addProperty("totalAccumBill", l.nextDue.add(l.lateCharge));
            x.addProperty("accountRelation", "BORROWER");
            x.addProperty("loanAccStatus", l.loanAccStatus);
            x.addProperty("firstPaymentDateStatus", l.firstPaymentDateStatus);
            x.addProperty("firstPaymentDate", l.dueDate);
            x.addProperty("totalDisburse", l.totalDisburse);
            x.addProperty("totalReturn", l.totalDisburse.subtract(l.principle));
            x.addProperty("noOfLateBill", l.lateCharge.signum() > 0 ? 1 : 0);
            x.addProperty("academicYear", l.academicYear);
            x.addProperty("genPaymentFlag", "Y");
            x.addProperty("period", l.period);
            x.addProperty("totalPeriod", l.totalPeriod);
            x.addProperty("summaryAmount", l.nextDue.add(l.lateCharge));
            x.addProperty("isShowTotalAccumInfo", true);
            x.addProperty("isShowNextDueInfo", l.nextDue.signum() > 0);
            list.add(x);
        }
        JsonObject o = new JsonObject();
        o.addProperty("isBorrower", list.size() > 0);
        o.add("loanAccounts", list);
        return o;
    }

    /** E81 */
    private JsonObject loanTerms(Call c) {
        State.User u = st.requireSession(c);
        String cid = ownCitizenId(u, c.require("citizenId", "MISSING_CITIZEN_ID"));
        JsonObject o = new JsonObject();
        o.addProperty("versionTC", st.loanTermsVersion);
        o.addProperty("contentTC", "<html><body><h3>Student loan service terms</h3><p>Version " + st.loanTermsVersion
                + ". Your loan details are shown from the loan fund's records.</p></body></html>");
        o.addProperty("isAcceptConsent", st.loanTermsVersion.equals(st.loanConsent.get(cid)));
        return o;
    }

    /** E82 */
    private JsonObject acceptLoanTerms(Call c) {
        State.User u = st.requireSession(c);
        String cid = ownCitizenId(u, c.require("citizenId", "MISSING_CITIZEN_ID"));
        if (!st.loanTermsVersion.equals(c.str("versionTC"))) throw new ApiError("TC0001", "Terms version is not current");
        st.loanConsent.put(cid, st.loanTermsVersion);
        return null;
    }

    private State.Loan ownLoan(Call c, State.User u) {
        String acctNo = c.require("acctNo", "ACCOUNT_NO_IS_NULL_OR_BLANK");
        c.require("compcode", "COMPCODE_IS_NULL_OR_BLANK");
        for (State.Loan l : st.loans) if (l.acctNo.equals(acctNo)) {
            ownCitizenId(u, l.citizenId);
            if (!st.loanTermsVersion.equals(st.loanConsent.get(l.citizenId))) throw new ApiError("SL0002", "Loan terms are not accepted");
            return l;
        }
        throw new ApiError("SL0001", "Loan account not found");
    }

    /** E83: entries between startDate and endDate (yyyyMMdd), newest first. */
    private JsonObject loanStatement(Call c) {
        State.User u = st.requireSession(c);
        State.Loan l = ownLoan(c, u);
        String from = c.require("startDate", "START_DATE_IS_NULL_OR_BLANK").replace("-", "");
        String to = c.require("endDate", "END_DATE_IS_NULL_OR_BLANK").replace("-", "");
        JsonArray list = new JsonArray();
        for (int i = l.statements.size() - 1; i >= 0; i--) {
            State.LoanTxn t = l.statements.get(i);
            String d = t.tranDate.replace("-", "");
            if (d.compareTo(from) < 0 || d.compareTo(to) > 0) continue;
            JsonObject x = new JsonObject();
            x.addProperty("tranType", t.tranType);
            x.addProperty("tranCode", t.tranCode);
            x.addProperty("tranDescTh", t.tranDescTh);
            x.addProperty("tranDescEn", t.tranDescEn);
            x.addProperty("tranDate", t.tranDate);
            x.addProperty("tranDateTime", t.tranDateTime);
            x.addProperty("tranAmount", t.tranAmount);
            x.addProperty("intPayOf", t.intPayOf);
            x.addProperty("lateChargeAmt", t.lateChargeAmt);
            x.addProperty("feeAmt", 0);
            x.addProperty("interestAmt", t.interestAmt);
            list.add(x);
        }
        JsonObject o = new JsonObject();
        o.add("loanAcctStatements", list);
        return o;
    }

    /** E84: next instalment (with late charge) or the whole balance. */
    private JsonObject paymentOptions(Call c) {
        State.User u = st.requireSession(c);
        State.Loan l = ownLoan(c, u);
        if (!l.citizenId.equals(c.str("citizenId"))) throw new ApiError("MISSING_CITIZEN_ID", "Citizen id does not match the loan");
        // The app's option types: bills due, the whole balance (shown as a note) and an amount of one's own.
        JsonArray list = new JsonArray();
        if (l.nextDue.add(l.lateCharge).signum() > 0) list.add(option("totalAccumBillAmt", l.nextDue.add(l.lateCharge)));
        list.add(option("totalPayoffAmt", outstanding(l)));
        list.add(option("ระบุเอง", BigDecimal.ZERO));
        JsonObject o = new JsonObject();
        o.add("options", list);
        return o;
    }

    private static JsonObject option(String type, BigDecimal value) {
        JsonObject x = new JsonObject();
        x.addProperty("type", type);
        x.addProperty("value", value);
        return x;
    }

    static BigDecimal outstanding(State.Loan l) {
        return l.principle.add(l.interest).add(l.lateCharge);
    }

    /** A loan takes at least its minimum payment (or the whole balance when that is less), never more than the balance. */
    static void checkRepayment(State.Loan l, BigDecimal amount) {
        if ("90".equals(l.loanAccStatus) || outstanding(l).signum() == 0) throw new ApiError("SL0003", "The loan is closed");
        BigDecimal min = l.minPayment.min(outstanding(l));
        if (amount.compareTo(min) < 0) throw new ApiError("SL0004", "The minimum loan payment is " + Bank.money(min));
        if (amount.compareTo(outstanding(l)) > 0) throw new ApiError("SL0005", "The amount is more than the loan balance " + Bank.money(outstanding(l)));
    }

    /** A paid instalment: late charge, then interest, then principal; the loan's statement gets an entry. */
    static void repay(State.Loan l, BigDecimal amount, String dateTime) {
        BigDecimal left = amount;
        BigDecimal late = left.min(l.lateCharge);
        l.lateCharge = l.lateCharge.subtract(late);
        left = left.subtract(late);
        BigDecimal interest = left.min(l.interest);
        l.interest = l.interest.subtract(interest);
        left = left.subtract(interest);
        l.principle = l.principle.subtract(left.min(l.principle));
        l.nextDue = l.nextDue.subtract(amount.subtract(late)).max(BigDecimal.ZERO);
        if (l.nextDue.signum() == 0 && l.period < l.totalPeriod) l.period++;
        if (l.principle.signum() == 0 && l.interest.signum() == 0) l.loanAccStatus = "90";
        State.LoanTxn t = new State.LoanTxn();
        t.tranType = "1";
        t.tranCode = "PAY";
        t.tranDescTh = "ชำระเงินกู้";
        t.tranDescEn = "Loan payment";
        t.tranDate = dateTime.substring(0, 10);
        t.tranDateTime = dateTime.substring(0, 19);
        t.tranAmount = amount;
        t.intPayOf = interest;
        t.lateChargeAmt = late;
        t.interestAmt = interest;
        l.statements.add(t);
    }

    // ---- travel cards ----

    private State.TravelCard ownCard(State.User u, String cardNo) {
        for (State.TravelCard k : st.travelCards) if (k.cardNo.equals(cardNo) && k.holderMobile.equals(u.mobile)) return k;
        throw new ApiError("MC0001", "Card not found");
    }

    private State.TravelCard cardOfAccount(State.User u, String accountOfCardNo) {
        // A pocket's account is the card's account followed by the pocket's currency (E89).
        for (State.TravelCard k : st.travelCards) if (accountOfCardNo.startsWith(k.accountOfCardNo) && k.holderMobile.equals(u.mobile)) return k;
        return null;
    }

    private State.Rate rate(String code) {
        for (State.Rate r : st.rates) if (r.currencyCode.equals(code)) return r;
        throw new ApiError("MC0002", "Currency is not offered");
    }

    private static State.Pocket pocket(State.TravelCard k, String code) {
        for (State.Pocket p : k.pockets) if (p.currencyCode.equals(code)) return p;
        return null;
    }

    /** E85 */
    private JsonObject myCards(Call c) {
        State.User u = st.requireSession(c);
        JsonArray list = new JsonArray();
        for (State.TravelCard k : st.travelCards) {
            if (!k.holderMobile.equals(u.mobile)) continue;
            JsonObject x = new JsonObject();
            x.addProperty("cardType", k.cardType);
            x.addProperty("cardTypeDesc", k.cardTypeDesc);
            x.addProperty("cardNo", k.cardNo);
            x.addProperty("accountOfCardNo", k.accountOfCardNo);
            x.addProperty("accountOfCardStatus", k.linkedAccount == null ? "N" : "A");
            x.addProperty("accountOfCardStatusDesc", k.linkedAccount == null ? "Not linked" : "Linked to " + Bank.mask(k.linkedAccount));
            x.addProperty("cifNo", k.cifNo);
            x.addProperty("issueDate", k.issueDate);
            x.addProperty("expiryDate", k.expiryDate);
            x.addProperty("cardStatus", k.cardStatus);
            x.addProperty("cardStatusDesc", "00".equals(k.cardStatus) ? "Open" : "Not open");
            x.addProperty("cardHolderName", k.cardHolderName);
            x.addProperty("atmProhibitDrFlag", "N");
            list.add(x);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalCard", String.valueOf(list.size()));
        o.add("cardList", list);
        return o;
    }

    /** E86 */
    private JsonObject cardConsent(Call c) {
        State.TravelCard k = ownCard(st.requireSession(c), c.require("cardNo", "CARD_NO_IS_NULL"));
        JsonObject o = new JsonObject();
        o.addProperty("isAcceptConsent", st.travelCardTermsVersion.equals(k.consentVersion));
        o.addProperty("versionTC", st.travelCardTermsVersion);
        o.addProperty("content", "<html><body><h3>Travel card terms</h3><p>Version " + st.travelCardTermsVersion
                + ". Currency is bought and sold at the rate shown when you confirm.</p></body></html>");
        return o;
    }

    /** E87 */
    private JsonObject acceptCardConsent(Call c) {
        State.TravelCard k = ownCard(st.requireSession(c), c.require("cardNo", "CARD_NO_IS_NULL"));
        if (!st.travelCardTermsVersion.equals(c.str("versionTC"))) throw new ApiError("TC0001", "Terms version is not current");
        k.consentVersion = st.travelCardTermsVersion;
        return null;
    }

    /** E88: links one of the user's bank accounts as the card's funding account. */
    private JsonObject registerAccount(Call c) {
        State.User u = st.requireSession(c);
        State.TravelCard k = ownCard(u, c.require("cardNo", "CARD_NO_IS_NULL"));
        if (!st.travelCardTermsVersion.equals(k.consentVersion)) throw new ApiError("MC0003", "Card terms are not accepted");
        if (!c.str("accountOfCardNo").isEmpty() && !c.str("accountOfCardNo").equals(k.accountOfCardNo)) throw new ApiError("MC0001", "Card account does not match");
        State.Account a = Bank.own(st, u, c.require("accountNoSOF", "ACCOUNT_NO_IS_NULL"));
        k.linkedAccount = a.acctId;
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (State.Pocket p : k.pockets) if (p.registerDate == null) p.registerDate = today;
        return null;
    }

    /** E89: one row per currency pocket, with today's rates. */
    private JsonObject cardDetail(Call c) {
        State.TravelCard k = ownCard(st.requireSession(c), c.require("cardNo", "CARD_NO_IS_NULL"));
        JsonArray list = new JsonArray();
        for (State.Pocket p : k.pockets) {
            State.Rate r = rate(p.currencyCode);
            JsonObject x = new JsonObject();
            x.addProperty("cardNo", k.cardNo);
            x.addProperty("accountOfCardNo", k.accountOfCardNo + p.currencyCode);
            x.addProperty("registerDate", p.registerDate);
            x.addProperty("currencyCode", p.currencyCode);
            x.addProperty("currencyCodeDesc", r.currencyCodeDesc);
            rateFields(x, r);
            x.addProperty("accountAvailBal", Bank.money(p.balance));
            x.addProperty("accountLedgerBal", Bank.money(p.balance));
            list.add(x);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalRec", String.valueOf(list.size()));
        o.add("cardDetailList", list);
        return o;
    }

    private static void rateFields(JsonObject x, State.Rate r) {
        x.addProperty("buyingMcpRate", r.buyingMcpRate.toPlainString());
        x.addProperty("sellingMcpRate", r.sellingMcpRate.toPlainString());
        x.addProperty("buyingRate", r.buyingRate.toPlainString());
        x.addProperty("sellingRate", r.sellingRate.toPlainString());
    }

    /** E91 */
    private JsonObject rates(Call c) {
        st.requireSession(c);
        String code = c.str("currencyCode");
        JsonArray list = new JsonArray();
        for (State.Rate r : st.rates) {
            if (!code.isEmpty() && !code.equals(r.currencyCode)) continue;
            JsonObject x = new JsonObject();
            x.addProperty("currencyCode", r.currencyCode);
            x.addProperty("currencyCodeDesc", r.currencyCodeDesc);
            rateFields(x, r);
            list.add(x);
        }
        if (list.size() == 0) throw new ApiError("MC0002", "Currency is not offered");
        JsonObject o = new JsonObject();
        o.addProperty("totalRecord", String.valueOf(list.size()));
        o.add("exchangeRateList", list);
        return o;
    }

    /** One side of an exchange: the user's bank account (THB) or the travel card's account. */
    private JsonObject side(State.User u, String acct, String prefix, JsonObject o) {
        State.TravelCard k = cardOfAccount(u, acct);
        if (k != null) {
            // The pocket's own amount, in its currency; the card's account alone names no pocket.
            State.Pocket pk = pocket(k, acct.substring(k.accountOfCardNo.length()));
            o.addProperty(prefix + "Account", acct);
            o.addProperty(prefix + "AccountDisplay", k.accountOfCardNo);
            o.addProperty(prefix + "AccountType", "MCC");
            o.addProperty(prefix + "AccountTypeDisplay", k.cardTypeDesc);
            o.addProperty(prefix + "AccountBalance", Bank.money(pk == null ? BigDecimal.ZERO : pk.balance));
            o.addProperty(prefix + "AccountIsMCPFlag", "Y");
            return o;
        }
        State.Account a = Bank.own(st, u, acct);
        o.addProperty(prefix + "Account", a.acctId);
        o.addProperty(prefix + "AccountDisplay", Bank.mask(a.acctId));
        o.addProperty(prefix + "AccountType", a.acctType);
        o.addProperty(prefix + "AccountTypeDisplay", "SDA".equals(a.acctType) ? "Savings" : "Current");
        o.addProperty(prefix + "AccountBalance", Bank.money(a.balance));
        o.addProperty(prefix + "AccountIsMCPFlag", "N");
        return o;
    }

    /** E90 */
    private JsonObject exchangeProfile(Call c) {
        State.User u = st.requireSession(c);
        String from = c.require("fromAccount", "MCC_FROM_ACCOUNT_IS_INVALID");
        String to = c.str("toAccount").isEmpty() ? c.require("accountNumber", "MCC_FROM_ACCOUNT_IS_INVALID") : c.str("toAccount");
        JsonObject o = new JsonObject();
        side(u, from, "from", o);
        side(u, to, "to", o);
        State.TravelCard k = cardOfAccount(u, to) != null ? cardOfAccount(u, to) : cardOfAccount(u, from);
        if (k == null) throw new ApiError("MC0004", "One side must be a travel card");
        o.addProperty("transferType", c.str("transferType").isEmpty() ? "transfer" : c.str("transferType"));
        o.addProperty("toCardNo", k.cardNo);
        o.addProperty("toCardType", k.cardType);
        o.addProperty("toCardTypeDisplay", k.cardTypeDesc);
        o.addProperty("toCardBalance", o.get(cardOfAccount(u, to) != null ? "toAccountBalance" : "fromAccountBalance").getAsString());
        return o;
    }

    /** THB -> currency at the card's (MCP) selling rate, currency -> THB at its buying rate, as the app shows them. */
    private static final class Quote {
        State.TravelCard card;
        State.Account account;
        boolean buying;
        String currency;
        BigDecimal thb, foreign, rate;
    }

    private Quote quote(State.User u, String from, String to, String fromCcy, String toCcy, BigDecimal amount) {
        Quote q = new Quote();
        q.buying = "THB".equals(fromCcy);
        q.card = cardOfAccount(u, q.buying ? to : from);
        if (q.card == null) throw new ApiError("MC0004", "One side must be a travel card");
        if (q.card.linkedAccount == null) throw new ApiError("MC0005", "Card has no linked account");
        q.account = Bank.own(st, u, q.buying ? from : to);
        q.currency = q.buying ? toCcy : fromCcy;
        if ("THB".equals(q.currency)) throw new ApiError("MC0002", "Currency is not offered");
        State.Rate r = rate(q.currency);
        if (q.buying) {
            q.rate = r.sellingMcpRate;
            q.thb = amount;
            q.foreign = amount.divide(q.rate, 2, RoundingMode.DOWN);
        } else {
            q.rate = r.buyingMcpRate;
            q.foreign = amount;
            q.thb = amount.multiply(q.rate).setScale(2, RoundingMode.DOWN);
        }
        if (q.foreign.signum() <= 0 || q.thb.signum() <= 0) throw new ApiError("AMOUNT_IS_INVALID", "Amount is too small");
        return q;
    }

    /** E92: quotes at today's rate; a client quote (mccAmount) off by more than 0.01 answers "5656". */
    private JsonObject exchangeSubmit(Call c) {
        State.User u = st.requireSession(c);
        BigDecimal amount = Bank.amount(c.str("amount"));
        Quote q = quote(u, c.require("fromAccount", "MCC_FROM_ACCOUNT_IS_INVALID"), c.require("toAccount", "MCC_TO_ACCOUNT_IS_INVALID"),
                c.require("fromAccountCurrencyCode", "CURRENCY_IS_NULL"), c.require("toAccountCurrencyCode", "CURRENCY_IS_NULL"), amount);
        BigDecimal counter = q.buying ? q.foreign : q.thb;
        if (!c.str("mccAmount").isEmpty() && new BigDecimal(c.str("mccAmount").replace(",", "")).subtract(counter).abs().compareTo(new BigDecimal("0.01")) > 0) {
            throw new ApiError(RATE_CHANGED, "Exchange rate has changed");
        }
        if (q.buying) Bank.checkDebit(st, u, q.account, q.thb, BigDecimal.ZERO);
        else if (pocket(q.card, q.currency) == null || pocket(q.card, q.currency).balance.compareTo(q.foreign) < 0) throw new ApiError("AC0002", "Insufficient balance");
        State.Pending p = Bank.submit(st, "MC", u, q.buying ? q.account.acctId : q.card.accountOfCardNo, amount, BigDecimal.ZERO);
        p.securityMethod = "F";
        p.toAcctId = q.buying ? q.card.accountOfCardNo : q.account.acctId;
        p.currency = q.currency;
        p.rate = q.rate;
        p.foreignAmount = q.foreign;
        JsonObject o = new JsonObject();
        fill(o, u, c.str("fromAccount"), c.str("toAccount"), c.str("fromAccountCurrencyCode"), c.str("toAccountCurrencyCode"), q);
        o.addProperty("amount", Bank.money(amount));
        o.addProperty("fee", "0.00");
        o.addProperty("totalAmount", Bank.money(amount));
        o.addProperty("mccAmount", Bank.money(counter));
        o.addProperty("exchangeRate", q.rate.toPlainString());
        o.addProperty("transferType", c.str("transferType").isEmpty() ? "transfer" : c.str("transferType"));
        o.addProperty("retrivalRefNo", p.ref);
        o.addProperty("isTransactionDuplicate", false);
        o.addProperty("securityMethod", p.securityMethod);
        return o;
    }

    private void fill(JsonObject o, State.User u, String from, String to, String fromCcy, String toCcy, Quote q) {
        side(u, from, "from", o);
        side(u, to, "to", o);
        o.addProperty("fromAccountName", q.buying ? q.account.acctName : q.card.cardHolderName);
        o.addProperty("toAccountName", q.buying ? q.card.cardHolderName : q.account.acctName);
        o.addProperty("fromAccountCurrencyCode", fromCcy);
        o.addProperty("toAccountCurrencyCode", toCcy);
        State.Pocket pk = pocket(q.card, q.currency);
        if (pk != null) o.addProperty(q.buying ? "toAccountBalance" : "fromAccountBalance", Bank.money(pk.balance));
        o.addProperty("toCardNo", q.card.cardNo);
        o.addProperty("toCardType", q.card.cardType);
        o.addProperty("toCardTypeDisplay", q.card.cardTypeDesc);
        o.addProperty("toCardBalance", pk == null ? "0.00" : Bank.money(pk.balance));
    }

    /** E93: the rate must still be the quoted one ("5656" otherwise); then THB and the pocket move. */
    private JsonObject exchangeConfirm(Call c) {
        State.User u = st.requireSession(c);
        State.Pending open = st.pending(c.require("retrivalRefNo", "RETRIEVAL_REF_NO_IS_INVALID"), "MC", u.mobile);
        if (open == null) throw new ApiError("TX0001", "Transaction reference not found");
        State.Rate r = rate(open.currency);
        boolean buying = st.account(open.fromAcctId) != null;
        if ((buying ? r.sellingMcpRate : r.buyingMcpRate).compareTo(open.rate) != 0) {
            open.done = true;
            throw new ApiError(RATE_CHANGED, "Exchange rate has changed");
        }
        State.Pending p = Bank.confirm(st, "MC", u, open.ref);
        State.TravelCard k = cardOfAccount(u, buying ? p.toAcctId : p.fromAcctId);
        State.Account a = st.account(buying ? p.fromAcctId : p.toAcctId);
        State.Pocket pk = pocket(k, p.currency);
        if (pk == null) {
            pk = new State.Pocket();
            pk.currencyCode = p.currency;
            pk.registerDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            k.pockets.add(pk);
        }
        String when;
        if (buying) {
            Bank.checkDebit(st, u, a, p.amount, BigDecimal.ZERO);
            st.post(a, p.amount.negate(), "FXB", "Buy " + p.currency + " to travel card", "ซื้อเงินตราต่างประเทศ", p.ref);
            pk.balance = pk.balance.add(p.foreignAmount);
        } else {
            if (pk.balance.compareTo(p.foreignAmount) < 0) throw new ApiError("AC0002", "Insufficient balance");
            pk.balance = pk.balance.subtract(p.foreignAmount);
            st.post(a, p.foreignAmount.multiply(p.rate).setScale(2, RoundingMode.DOWN), "FXS", "Sell " + p.currency + " from travel card", "ขายเงินตราต่างประเทศ", p.ref);
        }
        when = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
        State.Transfer t = new State.Transfer();
        t.ref = p.ref;
        t.type = "TRANSFER";
        t.userId = u.mobile;
        t.fromAcctId = p.fromAcctId;
        t.toAcctId = p.toAcctId;
        t.fromBank = Bank.OWN_BANK;
        t.toBank = Bank.OWN_BANK;
        t.amount = buying ? p.amount : BigDecimal.ZERO;
        t.fee = BigDecimal.ZERO;
        t.dateTime = Bank.now();
        st.transfers.add(t);
        Quote q = new Quote();
        q.buying = buying;
        q.card = k;
        q.account = a;
        q.currency = p.currency;
        JsonObject o = new JsonObject();
        fill(o, u, p.fromAcctId, p.toAcctId, buying ? "THB" : p.currency, buying ? p.currency : "THB", q);
        o.addProperty("resultMsg", "Success");
        o.addProperty("transactionDate", when);
        o.addProperty("transactionRefNo", p.ref);
        o.addProperty("amount", Bank.money(p.amount));
        o.addProperty("mccAmount", Bank.money(buying ? p.foreignAmount : p.foreignAmount.multiply(p.rate).setScale(2, RoundingMode.DOWN)));
        o.addProperty("exchangeRate", p.rate.toPlainString());
        o.addProperty("fee", "0.00");
        o.addProperty("totalAmount", Bank.money(p.amount));
        o.addProperty("transferType", c.str("transferType").isEmpty() ? "transfer" : c.str("transferType"));
        return o;
    }
}
