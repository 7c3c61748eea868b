/*
 * Immutable value describing one customer's subscription: a mobile number, a subscription value, a
 * next delivery date kept as text, and an active flag, all fixed when it is built.
 */
package in.co.ralsarix.subscription;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionRecord {
    private String customerMobileNo;
    private String subscriptionValue;
    private String nextDeliveryDate;
    private boolean active;

    /**
     * A null for any of the three strings throws at once. The failure message names the parameter
     * subcriptionValue, exactly as spelled here, even though it is stored in subscriptionValue.
     */
    public SubscriptionRecord(String customerMobileNo, String subcriptionValue, String nextDeliveryDate, boolean active) {
        Intrinsics.checkParameterIsNotNull(customerMobileNo, "customerMobileNo");
        Intrinsics.checkParameterIsNotNull(subcriptionValue, "subcriptionValue");
        Intrinsics.checkParameterIsNotNull(nextDeliveryDate, "nextDeliveryDate");
        this.customerMobileNo = customerMobileNo;
        this.subscriptionValue = subcriptionValue;
        this.nextDeliveryDate = nextDeliveryDate;
        this.active = active;
    }

    public final String getCustomerMobileNo() {
        return this.customerMobileNo;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final String getNextDeliveryDate() {
        return this.nextDeliveryDate;
    }

    public final String getSubscriptionValue() {
        return this.subscriptionValue;
    }
}
