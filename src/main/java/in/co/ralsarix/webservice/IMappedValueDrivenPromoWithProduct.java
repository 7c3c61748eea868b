package in.co.ralsarix.webservice;

/**
 * The reply to products being attached to a promotion; failures come through the inherited
 * reportError.
 */
public interface IMappedValueDrivenPromoWithProduct extends ErrorListener {
    void onMapped(GeneralResponse response);
}
