package in.co.ralsarix.webservice;

/**
 * Delivers the reply to saving the store profile; failures go to reportError.
 */
public interface IAddBusiness extends ErrorListener {
    void onAddBusiness(GeneralResponse resp);
}
