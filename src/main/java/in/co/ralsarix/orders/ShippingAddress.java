/*
 * A delivery address that is mapped from JSON and also placed in the detail list as an ADDRESS
 * item. getFullAddress joins the non-empty parts into a multi-line block, and getMobileLabel
 * prefixes the number. Fields without SerializedName use their own names as JSON keys.
 */
package in.co.ralsarix.orders;

import com.google.gson.annotations.SerializedName;
import kotlin.text.StringsKt;

public final class ShippingAddress extends BaseOrderItem {
    private String recipientName;
    @SerializedName("mobileNumber")
    private String mobileNumber = "";
    @SerializedName("address")
    private String address = "";
    @SerializedName("district")
    private String district = "";
    @SerializedName("state")
    private String state = "";
    @SerializedName("city")
    private String city = "";
    @SerializedName("pincode")
    private String pincode = "";
    private String landmark;
    private String alternatePhone;

    public ShippingAddress() {
        super(OrderItemType.ADDRESS);
    }

    public final void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    // One part per line: address, district, city with pincode, then state.
    public final String getFullAddress() {
        StringBuilder sb = new StringBuilder();
        // A non-empty part gets a trailing comma and then a line separator from appendln; an empty
        // part is skipped entirely. If any of these fields is null, length() throws
        // NullPointerException.
        if (address.length() > 0) {
            sb.append(address + ",");
            StringsKt.appendln(sb);
        }
        if (district.length() > 0) {
            sb.append(district + ",");
            StringsKt.appendln(sb);
        }
        if (city.length() > 0) {
            // A city C with pincode P gives the line "C P", with no comma. With an empty pincode,
            // the line is "C " with a trailing space.
            sb.append(city + " " + (pincode.length() > 0 ? pincode : ""));
            StringsKt.appendln(sb);
        } else if (pincode.length() > 0) {
            sb.append("Pincode " + pincode);
            StringsKt.appendln(sb);
        }
        // State is always appended last, with no comma and no line break, even when it is empty.
        // For example, address "A", district "", city "C", pincode "P" and state "S" give "A,"
        // then "C P" then "S" on three lines.
        return sb.append(state).toString();
    }

    public final void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public final String getMobileLabel() {
        // The empty default gives "Mobile : ", with nothing after the label.
        return "Mobile : " + mobileNumber;
    }

    public final void setAlternatePhone(String alternatePhone) {
        this.alternatePhone = alternatePhone;
    }

    public final String getRecipientName() {
        return recipientName;
    }

    public final String getLandmark() {
        return landmark;
    }

    public final String getAlternatePhone() {
        return alternatePhone;
    }

    public final String getMobileNumber() {
        return mobileNumber;
    }
}
