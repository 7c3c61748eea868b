/*
 * Holds the four text views of an appointment row so a binder can fill customer name, phone, date
 * and time without looking them up again. The constructor resolves each view by id once, and each
 * getter returns that same cached instance.
 */
package in.co.ralsarix.orders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import in.co.ralsarix.R;

public final class AppointmentViewHolder extends BaseViewHolder {
    private final TextView customerNameText;
    private final TextView phoneText;
    private final TextView appointmentDateText;
    private final TextView appointmentTimeText;

    /**
     * All lookups run against the row view passed in. If its layout lacks one of these ids,
     * findViewById returns null, and the matching getter then returns null.
     */
    public AppointmentViewHolder(View view, Context context) {
        super(view, context);
        customerNameText = (TextView) view.findViewById(R.id.customerName);
        phoneText = (TextView) view.findViewById(R.id.phoneNumberTV);
        appointmentDateText = (TextView) view.findViewById(R.id.appointmentDateTV);
        appointmentTimeText = (TextView) view.findViewById(R.id.appointmentTimeTV);
    }

    public final TextView getAppointmentDateText() {
        return appointmentDateText;
    }

    public final TextView getAppointmentTimeText() {
        return appointmentTimeText;
    }

    public final TextView getCustomerNameText() {
        return customerNameText;
    }

    public final TextView getPhoneText() {
        return phoneText;
    }
}
