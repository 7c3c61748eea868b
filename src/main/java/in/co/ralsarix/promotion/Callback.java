/*
 * Single-method listener that receives one result typed only as Object.
 */
package in.co.ralsarix.promotion;

public interface Callback {
    void onResult(Object result);
}
