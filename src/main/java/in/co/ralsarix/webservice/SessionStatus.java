/*
 * Two session states; SessionStatusMapping gives LOGIN_AGAIN switch case 1.
 */
package in.co.ralsarix.webservice;

public enum SessionStatus {
    NONE,
    LOGIN_AGAIN
}
