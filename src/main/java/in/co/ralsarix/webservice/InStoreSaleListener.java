package in.co.ralsarix.webservice;

import in.co.ralsarix.instoresale.SearchTextHolder;

/**
 * Delivers a SearchTextHolder from the instoresale package.
 */
public interface InStoreSaleListener extends ErrorListener {
    void onInStoreSale(SearchTextHolder searchTextHolder);
}
