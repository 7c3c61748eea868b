package in.co.ralsarix.bpayupi;

import kotlin.Metadata;

@Metadata(
        mv = {1, 1, 16},
        d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J\u001c\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00072\n\b\u0002\u0010\b\u001a\u0004\u0018\u00010\u0001H&\u00a8\u0006\t"},
        d2 = {"Lin/co/ralsarix/bpayupi/IUpi;", "", "getPaymentRequest", "Lin/co/ralsarix/bpayupi/BPSendPaymentRequest;", "upiAction", "", "code", "", "data", "app_release"}
)
public interface UpiActionHandler {
    void upiAction(int code, Object data);

    SendPaymentRequest getPaymentRequest();

    public static final class PaymentNavigatorActions {
        // Calls upiAction with data defaulting to null when bit 2 of the mask is set.
        public static void upiAction$default(UpiActionHandler handler, int code, Object data, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: upiAction");
            }
            handler.upiAction(code, (mask & 2) != 0 ? null : data);
        }
    }
}
