package in.co.ralsarix.webservice;

import kotlin.Metadata;

@Metadata(
        d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u001a\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\b\b\u0002\u0010\u0006\u001a\u00020\u0007H&\u00a8\u0006\b"},
        d2 = {"Lin/co/ralsarix/webservice/IError;", "", "onError", "", "msg", "", "typeE", "Lin/co/ralsarix/webservice/EErrorType;", "app_release"},
        mv = {1, 1, 16}
)
public interface ErrorListener {
    void reportError(String msg, ErrorType errorType);

    public static final class DefaultImpls {
        // Falls back to ErrorType.NONE when bit 2 of the mask marks the error type as omitted.
        public static void reportError$default(ErrorListener listener, String msg, ErrorType errorType, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onError");
            }
            listener.reportError(msg, (mask & 2) != 0 ? ErrorType.NONE : errorType);
        }
    }
}
