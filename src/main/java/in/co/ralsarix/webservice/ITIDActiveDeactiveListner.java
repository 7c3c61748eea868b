package in.co.ralsarix.webservice;

/**
 * The reply to activating or deactivating a terminal (TID).
 */
public interface ITIDActiveDeactiveListner extends ErrorListener {
    void onTIDActiveDeactiveSucess(GeneralResponse resp);
}
