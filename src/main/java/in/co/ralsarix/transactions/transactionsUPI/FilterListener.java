/*
 * Receives taps from FilterAdapter, which passes the adapter position and always 2 as type.
 */
package in.co.ralsarix.transactions.transactionsUPI;

public interface FilterListener {
    void onItemSelected(int position, int type);
}
