/*
 * Callbacks for a changed SmsModel with an int, and in the second form an extra boolean flag.
 */
package in.co.ralsarix.smsSetting;

public interface SmsModelListener {
    void onSmsModelChanged(int i, SmsModel smsModel);

    void onSmsModelChangedWithFlag(int i, SmsModel smsModel, boolean z);
}
