/*
 * Gson-mapped, serializable record of one redeemed promo: its code, its name and a raw redemption
 * timestamp. The only logic turns that timestamp into display text and returns an empty string
 * when it cannot be read.
 */
package in.co.ralsarix.promotion;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import kotlin.text.StringsKt;

public final class RedeemedPromo implements Serializable {

    @SerializedName("promoCode")
    private String promoCode = "";

    @SerializedName("promoName")
    private String promoName = "";

    @SerializedName("redemptionDate")
    private String redemptionDate = "";

    public RedeemedPromo() {
    }

    public String getFormattedRedemptionDate() {

        try {
            // Every "T" is replaced with a space to fit readFormat, and a null value throws here
            // and ends in the catch.
            String s = StringsKt.replace(redemptionDate, "T", " ", false);

            SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date date = readFormat.parse(s);

            // The month prints as two digits, and the hour on a 12-hour clock with an AM/PM marker
            // fixed to English.
            SimpleDateFormat printFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm aa", Locale.ENGLISH);

            return printFormat.format(date);
        } catch (Exception ex) {
            // Any failure, including an empty or badly shaped timestamp, yields "" and not an
            // exception.
            return "";
        }
    }

    public void setRedemptionDate(String redemptionDate) {
        this.redemptionDate = redemptionDate;
    }

    public String getPromoCode() {

        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getPromoName() {
        return promoName;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }
}
