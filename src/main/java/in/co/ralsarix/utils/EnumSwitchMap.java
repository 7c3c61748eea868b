/*
 * Declares an empty final class with no members or behavior.
 */
package in.co.ralsarix.utils;

public final class EnumSwitchMap {
}
