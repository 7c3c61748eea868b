/*
 * Collects everything a merchant enters during registration into one object: business and address
 * details, location, bank account, PAN card number and VPA code, plus three lists of document
 * images and a profile image. Most fields map to JSON keys through Gson annotations, while the
 * profile image and status have none. The object is Serializable and holds only Serializable parts
 * (strings, primitives, ArrayList and BoardingImage), so it can pass whole through Java
 * serialization. Getters hand back the live lists, so adding an image to a returned list changes
 * this registration directly.
 */
package in.co.ralsarix.boarding;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

public final class MerchantRegistration implements Serializable {

    /**
     * Each image list starts as an empty mutable ArrayList, so code can add to the getters'
     * results at once without a null check.
     */
    public MerchantRegistration() {
        this.panCardFileList = new ArrayList<>();
        this.addressProofFilesListOne = new ArrayList<>();
        this.addressProofFilesListTwo = new ArrayList<>();
    }

    private BoardingImage profileImage;

    /**
     * The three image lists are typed ArrayList rather than List, which keeps the field type
     * Serializable. Their setters reject null, so a list is never replaced by null through them.
     */
    @SerializedName("panCardFileList")
    private ArrayList<BoardingImage> panCardFileList;

    @SerializedName("addressProofFilesListOne")
    private ArrayList<BoardingImage> addressProofFilesListOne;

    @SerializedName("addressProofFilesListTwo")
    private ArrayList<BoardingImage> addressProofFilesListTwo;

    /**
     * Has no key annotation, so its JSON name comes from the field name under Gson's naming
     * policy; it is 0 until setStatus runs.
     */
    private int status;

    @SerializedName("businessName")
    private String businessName;

    /**
     * Kept as a String, so leading zeros and any text the user typed are stored unchanged.
     */
    @SerializedName("pincode")
    private String pincode;

    /**
     * The fields stateId, districtId, businessCategoryId and addressProofId are primitive ints, so
     * an unset one is 0, not null. For example, a new registration with only setStateId(5) called
     * still reports districtId 0.
     */
    @SerializedName("stateId")
    private int stateId;

    @SerializedName("districtId")
    private int districtId;

    @SerializedName("city")
    private String city;

    @SerializedName("address")
    private String address;

    @SerializedName("address1")
    private String address1;

    @SerializedName("businessCategoryId")
    private int businessCategoryId;

    @SerializedName("merchantId")
    private String merchantId;

    /**
     * Note the capitalised "EmailId" key here and "VPACode" below; Gson matches these names
     * exactly, unlike the lower-camel-case keys around them.
     */
    @SerializedName("EmailId")
    private String emailId;

    @SerializedName("ifscCode")
    private String ifscCode;

    @SerializedName("accountNumber")
    private String accountNumber;

    @SerializedName("accountHolderName")
    private String accountHolderName;

    /**
     * The fields beneBankId, bankLogo and bankName each describe the chosen bank, but nothing here
     * keeps them consistent, so each must be set separately.
     */
    @SerializedName("beneBankId")
    private String beneBankId;

    @SerializedName("bankLogo")
    private String bankLogo;

    @SerializedName("bankName")
    private String bankName;

    @SerializedName("panCardNumber")
    private String panCardNumber;

    @SerializedName("referByCode")
    private String referByCode;

    @SerializedName("VPACode")
    private String vpaCode;

    /**
     * The coordinates are doubles that default to 0.0, so an unset position reads as latitude 0.0,
     * longitude 0.0 rather than as missing.
     */
    @SerializedName("longitude")
    private double longitude;

    @SerializedName("latitude")
    private double latitude;

    /**
     * Unlike the Integer in BankAccountRequest, this is always sent as a number, and it is 0 when
     * never set.
     */
    @SerializedName("addressProofId")
    private int addressProofId;

    public final String getAddress1() {
        return this.address1;
    }

    public final String getAccountHolderName() {
        return this.accountHolderName;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setAddressProofId(int addressProofId) {
        this.addressProofId = addressProofId;
    }

    /**
     * Stores null as given, which clears the profile image.
     */
    public final void setProfileImage(BoardingImage profileImage) {
        this.profileImage = profileImage;
    }

    public final void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    /**
     * Stores the passed list reference itself rather than a copy, so later changes to that list
     * show up here.
     */
    public final void setAddressProofFilesListOne(ArrayList<BoardingImage> array) {
        Intrinsics.checkParameterIsNotNull(array, "<set-?>");
        this.addressProofFilesListOne = array;
    }

    public final String getAccountNumber() {
        return this.accountNumber;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setBusinessCategoryId(int businessCategoryId) {
        this.businessCategoryId = businessCategoryId;
    }

    public final void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public final void setAddressProofFilesListTwo(ArrayList<BoardingImage> array) {
        Intrinsics.checkParameterIsNotNull(array, "<set-?>");
        this.addressProofFilesListTwo = array;
    }

    public final ArrayList<BoardingImage> getAddressProofFilesListOne() {
        return this.addressProofFilesListOne;
    }

    public final void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public final void setBeneBankId(String beneBankId) {
        this.beneBankId = beneBankId;
    }

    public final void setPanCardFileList(ArrayList<BoardingImage> array) {
        Intrinsics.checkParameterIsNotNull(array, "<set-?>");
        this.panCardFileList = array;
    }

    public final ArrayList<BoardingImage> getAddressProofFilesListTwo() {
        return this.addressProofFilesListTwo;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public final int getAddressProofId() {
        return this.addressProofId;
    }

    public final void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public final String getBeneBankId() {
        return this.beneBankId;
    }

    public final void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public final String getBankLogo() {
        return this.bankLogo;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public final String getBusinessName() {
        return this.businessName;
    }

    public final void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public final int getBusinessCategoryId() {
        return this.businessCategoryId;
    }

    public final void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setPanCardNumber(String panCardNumber) {
        this.panCardNumber = panCardNumber;
    }

    public final int getDistrictId() {
        return this.districtId;
    }

    public final void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public final String getEmailId() {
        return this.emailId;
    }

    public final void setReferByCode(String referByCode) {
        this.referByCode = referByCode;
    }

    public final String getIfscCode() {
        return this.ifscCode;
    }

    public final void setVpaCode(String vpaCode) {
        this.vpaCode = vpaCode;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final void setAddress1(String address1) {
        this.address1 = address1;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final ArrayList<BoardingImage> getPanCardFileList() {
        return this.panCardFileList;
    }

    public final String getPanCardNumber() {
        return this.panCardNumber;
    }

    public final String getPincode() {
        return this.pincode;
    }

    public final String getReferByCode() {
        return this.referByCode;
    }

    public final String getVpaCode() {
        return this.vpaCode;
    }

    public final String getAddress() {
        return this.address;
    }

    public final int getStateId() {
        return this.stateId;
    }

    public final BoardingImage getProfileImage() {
        return this.profileImage;
    }
}
