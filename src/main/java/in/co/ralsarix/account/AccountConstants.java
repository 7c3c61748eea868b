/*
 * Declares an empty final class; it has no fields or methods.
 */
package in.co.ralsarix.account;

public final class AccountConstants {
}
