package in.co.ralsarix.webservice;

/**
 * The error half of every listener. Implementers override either reportError or onError (both
 * names are in use); each defaults to the other, and a missing error type means NONE.
 */
public interface ErrorListener {
    default void reportError(String msg, SessionStatus errorType) {
        onError(msg, errorType);
    }

    default void onError(String msg, SessionStatus errorType) {
        reportError(msg, errorType);
    }

    default void reportError(String msg) {
        reportError(msg, SessionStatus.NONE);
    }

    /** Reports msg to the listener as an error of type NONE, under each name callers use. */
    static void reportError(ErrorListener listener, String msg) {
        listener.reportError(msg, SessionStatus.NONE);
    }

    static void showError(ErrorListener listener, String msg) {
        reportError(listener, msg);
    }

    static void showErrorDialog(ErrorListener listener, String msg) {
        reportError(listener, msg);
    }

    static void handleError(ErrorListener listener, String msg) {
        reportError(listener, msg);
    }

    static void handleErrorResponse(ErrorListener listener, String msg) {
        reportError(listener, msg);
    }

    static void show(ErrorListener listener, String msg) {
        reportError(listener, msg);
    }

    public static final class DefaultImpls {
        // Falls back to SessionStatus.NONE when bit 2 of the mask marks the error type as omitted.
        public static void reportError$default(ErrorListener listener, String msg, SessionStatus errorType, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onError");
            }
            listener.reportError(msg, (mask & 2) != 0 ? SessionStatus.NONE : errorType);
        }
    }
}
