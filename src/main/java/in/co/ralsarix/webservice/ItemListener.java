/*
 * Callback receiving a MerchantBoardingStatus; errors arrive through inherited ErrorListener
 * methods.
 */
package in.co.ralsarix.webservice;

public interface ItemListener extends ErrorListener {
    void onItem(MerchantBoardingStatus response);
}
