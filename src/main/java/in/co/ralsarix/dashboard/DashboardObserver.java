/*
 * Has no members, so implementing it imposes nothing on a class.
 */
package in.co.ralsarix.dashboard;

public interface DashboardObserver {
}
