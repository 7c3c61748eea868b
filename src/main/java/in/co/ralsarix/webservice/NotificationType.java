/*
 * Notification kinds, each identified by a string code that getCode returns; for example,
 * TRANSACTION_ALERT gives "39006".
 */
package in.co.ralsarix.webservice;

public enum NotificationType {

    TRANSACTION_ALERT("39006"),

    ONLINE_ORDER_UPDATE("50235"),


    TRANSACTION_HHISTORY("39008"),

    TRANSACTION_SETTLEMENT("39009"),

    REFER_AND_EARN("39010");

    private final String code;

    NotificationType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

}
