/*
 * Merchant profile fields, each keyed by a three-digit string code that getCode returns.
 */
package in.co.ralsarix.webservice;

public enum MerchantField {

    UPDATE_MERCHANT_DETAILS("200"),
    MERCHANT_LEGAL_NAME("201"),
    BUSINESS_NAME("202"),
    REGISTERED_MOBILE_NUMBER("203"),
    EMAIL("205"),
    PRIMARY_CONTACT_NAME("206"),
    ACCOUNT_NO("207"),
    REGISTEREDADDRESS("208"),
    ADDITIONALNUMBER("209"),
    ADDRESS2("210"),
    CITY("211"),
    PINCODE("212"),
    STATEID("213"),
    DISTRICT("214"),
    DISTRICTNAMe("215");


    /**
     * Stored as a String, so callers compare it with equals; for example, EMAIL.getCode() is
     * "205".
     */
    private final String code;

    MerchantField(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

}
