/*
 * An empty marker interface, so implementing it requires no methods at all.
 */
package in.co.ralsarix.orders;

public interface IOrderFragmentListner {
}
