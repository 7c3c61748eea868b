/*
 * Payment states, each pairing a numeric code with a display title; CANCELLED's title reads
 * "Failed". The codes do not follow declaration order, so compare getCode rather than the ordinal.
 */
package in.co.ralsarix.bpayupi;

public enum PaymentStatus {
    NONE(0, "None"),
    SETTLED(26012, "Settled"),
    PENDING(26014, "Pending"),
    UNSETTLED(26013, "Un-Settled"),
    REQUESTED(26003, "Requested"),
    SUCCESS(26007, "Success"),
    CANCELLED(26006, "Failed");

    private final int code;
    private final String title;

    public final int getCode() {
        return this.code;
    }

    public final String getTitle() {
        return this.title;
    }

    private PaymentStatus(int code, String title) {
        this.code = code;
        this.title = title;
    }
}
