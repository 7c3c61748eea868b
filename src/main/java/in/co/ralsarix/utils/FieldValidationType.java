/*
 * Lists four field check kinds: empty, email, phone and password.
 */
package in.co.ralsarix.utils;

public enum FieldValidationType
{
    EMPTY,
    EMAIL,
    PHONE,
    PASSWORD

}
