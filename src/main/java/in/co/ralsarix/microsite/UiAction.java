/*
 * Names UI commands: enabling or disabling a button, showing a time picker, and setting or
 * removing an error.
 */
package in.co.ralsarix.microsite;

public enum UiAction {
    ENABLE_BUTTON,
    DISABLE_BUTTON,
    SHOW_TIME_PICKER,
    REMOVE_ERROR,
    SET_ERROR;
}
