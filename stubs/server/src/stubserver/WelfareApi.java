// Stand-in for the app's backend: state welfare cards — card lookup, card PIN, laser-id check,
// benefits and their history, the time-limited pay QR and the holder photo (JOBS.md E46-E52).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

final class WelfareApi {
    static final long QR_TTL_MS = 5 * 60 * 1000L;

    private final State st;
    /** userId -> card whose PIN the user proved (E47), waiting for the laser check (E48). */
    private final Map<String, String> pinProven = new HashMap<>();
    /** userId -> card looked up on the forgot-PIN path (E46 with "Y"). */
    private final Map<String, String> resetCard = new HashMap<>();

    WelfareApi(State st) {
        this.st = st;
    }

    void register(StubServer.Routes r) {
        String p = "paotang-pracharat/services/v.1/";
        r.add(p + "card-info", "cardInfoReq", "cardInfoResp", this::cardInfo);
        r.add(p + "verify/pin", "validatePinReq", null, this::verifyPin);
        r.add(p + "verify/laser", "verifyLaserReq", null, this::verifyLaser);
        r.add(p + "card-detail", "cardDetailReq", "cardDetailResp", this::cardDetail);
        r.add(p + "card-detail/transaction", "cardDetailTransactionReq", "cardDetailTransactionResp", this::transactions);
        r.add(p + "qr/generate", "welfareQrReq", "welfareQrRespBody", this::generateQr);
        r.add(p + "welfare/image/customer", "content", "content", this::image);
    }

    private State.WelfareCard byNumberOrCitizen(String cardNumber, String citizenId) {
        for (State.WelfareCard k : st.welfareCards) {
            if (!cardNumber.isEmpty() && k.cardNumber.equals(cardNumber)) return k;
            if (cardNumber.isEmpty() && !citizenId.isEmpty() && k.citizenId.equals(citizenId)) return k;
        }
        throw new ApiError("WF0001", "Welfare card not found");
    }

    /** A card that is one of the user's wallets. */
    private State.WelfareCard ownCard(State.User u, String cardNumber) {
        for (State.Wallet w : u.wallets) {
            if ("WF".equals(w.sourceOfFundType) && w.sourceOfFund.equals(cardNumber)) return byNumberOrCitizen(cardNumber, "");
        }
        throw new ApiError("AC0001", "Card is not a wallet of this user");
    }

    static JsonObject benefit(State.Benefit b) {
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("title", b.title);
        o.addProperty("description", b.description);
        o.addProperty("imgCategory", b.imgCategory);
        o.addProperty("iconName", b.iconName);
        o.addProperty("amount", Bank.money(b.amount));
        o.addProperty("maxAmount", Bank.money(b.maxAmount));
        return o;
    }

    /** E46: by card number or citizen id; "Y" = forgot-PIN path for a card the user already holds. */
    private JsonObject cardInfo(Call c) {
        String number = c.str("cardNumber").replace("-", ""), cid = c.str("citizenId");
        if (number.isEmpty() && cid.isEmpty()) throw new ApiError("WF0002", "Card number or citizen id is required");
        State.WelfareCard k = byNumberOrCitizen(number, cid);
        if ("Y".equals(c.str("validateSourceOfFundFlag"))) {
            State.User u = st.requireUser(c.userId());
            ownCard(u, k.cardNumber);
            resetCard.put(u.mobile, k.cardNumber);
        } else {
            st.requireUserSession(c);
        }
        State.Benefit def = k.benefits.isEmpty() ? null : k.benefits.get(0);
        JsonObject o = new JsonObject();
        o.addProperty("amount", def == null ? "0.00" : Bank.money(def.amount));
        o.addProperty("cardNumber", k.cardNumber);
        o.addProperty("firstName", k.firstName);
        o.addProperty("lastName", k.lastName);
        o.addProperty("title", k.title);
        o.addProperty("dateOfBirth", k.dateOfBirth);
        o.addProperty("cardStatus", k.cardStatus);
        o.addProperty("welfareStatus", k.welfareStatus);
        o.addProperty("citizenId", k.citizenId);
        if (def != null) o.add("defaultBenefit", benefit(def));
        o.addProperty("changePinFlag", k.changePinFlag);
        o.addProperty("accountNumber", k.accountNumber);
        return o;
    }

    /** E47: the card's own PIN. */
    private JsonObject verifyPin(Call c) {
        String cardNo = c.require("cardNo", "CARD_NO_IS_NULL").replace("-", "");
        // On the forgot-PIN path the user has no session: the card looked up with "Y" stands for it.
        State.User u = cardNo.equals(resetCard.get(c.userId())) ? st.requireUser(c.userId()) : st.requireUserSession(c);
        State.WelfareCard k = byNumberOrCitizen(cardNo, "");
        if (!k.pinMatches(c.str("mobilePin"))) throw new ApiError("WF0004", "Card PIN is incorrect");
        pinProven.put(u.mobile, k.cardNumber);
        return null;
    }

    /**
     * E48: laser id (back of the ID card) with the holder's citizen id; a scan that read no laser id
     * answers "MOI4" (manual entry of name and birth date follows, isKeyIn true).
     */
    private JsonObject verifyLaser(Call c) {
        String cid = c.require("citizenId", "CID_IS_NULL");
        String laser = c.str("citizenLaser").replace("-", "").toUpperCase();
        boolean keyIn = c.bool("isKeyIn", false);
        if (laser.isEmpty() && !keyIn) throw new ApiError("MOI4", "Laser id could not be read, please enter the details");
        State.WelfareCard k = byNumberOrCitizen("", cid);
        boolean match = laser.equals(k.laserId.replace("-", "").toUpperCase());
        if (keyIn) {
            match = match && k.firstName.equalsIgnoreCase(c.str("firstName")) && k.lastName.equalsIgnoreCase(c.str("lastName"))
                    && Bank.sameDate(k.dateOfBirth, c.str("birthDay"));
        }
        if (!match) throw new ApiError("MOI1", "Citizen details do not match the ID card");
        String user = c.userId();
        boolean pinOk = k.cardNumber.equals(pinProven.remove(user));
        if (pinOk) st.provenWelfareCard.put(user, k.cardNumber);
        if (k.cardNumber.equals(resetCard.remove(user)) && pinOk) {
            State.User u = st.requireUser(user);
            u.identityVerifiedAt = System.currentTimeMillis();
        }
        return null;
    }

    /** E49 */
    private JsonObject cardDetail(Call c) {
        State.User u = st.requireUserSession(c);
        State.WelfareCard k = ownCard(u, c.require("cardNumber", "CARD_NUMBER_IS_NULL"));
        JsonArray list = new JsonArray();
        for (State.Benefit b : k.benefits) list.add(benefit(b));
        JsonObject o = new JsonObject();
        o.add("benefitList", list);
        o.addProperty("infoDate", Bank.now());
        return o;
    }

    /** E50: the benefit's entries in the month yearMonth (yyyyMM), newest first. */
    private JsonObject transactions(Call c) {
        State.User u = st.requireUserSession(c);
        String cardNo = c.str("cardNo").isEmpty() ? byNumberOrCitizen("", c.require("citizenId", "CID_IS_NULL")).cardNumber : c.str("cardNo");
        State.WelfareCard k = ownCard(u, cardNo);
        String ym = c.require("yearMonth", "YEAR_MONTH_IS_NULL");
        String month = ym.length() >= 6 ? ym.substring(0, 4) + "-" + ym.substring(4, 6) : ym;
        String benefitId = c.str("benefitId");
        JsonArray list = new JsonArray();
        for (int i = k.transactions.size() - 1; i >= 0; i--) {
            State.WelfareTxn t = k.transactions.get(i);
            if (!t.transactionDate.startsWith(month) || !benefitId.isEmpty() && !benefitId.equals(t.benefitId)) continue;
            JsonObject x = new JsonObject();
            x.addProperty("amount", t.amount);
            x.addProperty("description", t.description);
            x.addProperty("title", t.title);
            // WelfareViewHolder reads "yyyyMMdd HH:mm:ss".
            x.addProperty("transactionDate", t.transactionDate.substring(0, 10).replace("-", "") + " " + t.transactionDate.substring(11, 19));
            list.add(x);
        }
        JsonObject o = new JsonObject();
        o.addProperty("appId", c.appId());
        o.addProperty("userId", u.mobile);
        o.addProperty("uuId", c.uuId());
        o.add("transactionList", list);
        return o;
    }

    /** E51: a pay QR (tag 31: card and a one-time token) valid for five minutes. */
    private JsonObject generateQr(Call c) {
        State.User u = st.requireSession(c);
        State.WelfareCard k = ownCard(u, c.require("cardNumber", "CARD_NUMBER_IS_NULL"));
        if (!"Active".equalsIgnoreCase(k.cardStatus)) throw new ApiError("WF0005", "Card is not active");
        long until = System.currentTimeMillis() + QR_TTL_MS;
        String token = State.digits(12);
        String qr = Bank.withCrc(Bank.tlv("00", "01") + Bank.tlv("01", "12")
                + Bank.tlv("31", Bank.tlv("00", "A000000677010113") + Bank.tlv("01", k.cardNumber) + Bank.tlv("02", token))
                + Bank.tlv("53", "764") + Bank.tlv("58", "TH"));
        JsonObject o = new JsonObject();
        o.addProperty("expiryDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(until)));
        o.addProperty("qr", qr);
        return o;
    }

    /** E52: the holder's photo as base64 PNG (drawn from the holder's initials). */
    private JsonObject image(Call c) {
        st.requireUserSession(c);
        c.require("refId", "REF_ID_IS_NULL");
        State.WelfareCard k = byNumberOrCitizen("", c.require("citizenId", "CID_IS_NULL"));
        JsonObject o = new JsonObject();
        o.addProperty("customerPic", portrait(k.firstName.substring(0, 1) + k.lastName.substring(0, 1), k.citizenId.hashCode()));
        return o;
    }

    /** A registered shop takes amount from the card's benefit (the card reader at the till): balance and history move. */
    static JsonObject shopPayment(State st, JsonObject in) {
        String card = in.has("cardNumber") ? in.get("cardNumber").getAsString() : "";
        String benefitId = in.has("benefitId") ? in.get("benefitId").getAsString() : "";
        State.WelfareCard k = null;
        for (State.WelfareCard z : st.welfareCards) if (z.cardNumber.equals(card)) k = z;
        if (k == null) throw new ApiError("WF0001", "Welfare card not found");
        State.Benefit b = null;
        for (State.Benefit x : k.benefits) if (x.id.equals(benefitId)) b = x;
        if (b == null) throw new ApiError("WF0006", "Benefit not found");
        java.math.BigDecimal amount = Bank.amount(in.has("amount") ? in.get("amount").getAsString() : "");
        if (b.amount.compareTo(amount) < 0) throw new ApiError("WF0007", "Benefit balance is not enough");
        b.amount = b.amount.subtract(amount);
        State.WelfareTxn t = new State.WelfareTxn();
        t.benefitId = b.id;
        t.title = in.has("shop") ? in.get("shop").getAsString() : "Shop";
        t.description = b.title;
        t.transactionDate = Bank.now();
        t.amount = amount.negate();
        k.transactions.add(t);
        return benefit(b);
    }

    static String portrait(String initials, int seed) {
        try {
            BufferedImage img = new BufferedImage(96, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x406080 ^ (seed & 0x3F3F3F)));
            g.fillRect(0, 0, 96, 120);
            g.setColor(Color.WHITE);
            g.fillOval(28, 20, 40, 40);
            g.fillRoundRect(16, 66, 64, 54, 24, 24);
            g.setColor(Color.BLACK);
            g.drawString(initials, 40, 45);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
