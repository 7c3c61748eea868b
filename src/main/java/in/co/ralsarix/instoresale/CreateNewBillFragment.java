package in.co.ralsarix.instoresale;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import in.co.ralsarix.DialogHelper;
import in.co.ralsarix.webservice.InStoreItemListener;
import in.co.ralsarix.webservice.InStoreSaleListener2;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Bill-creation screen that receives in-store sale and item callbacks through the two listener
 * interfaces.
 */
public final class CreateNewBillFragment extends Fragment implements InStoreSaleListener2, InStoreItemListener {
    private DialogHelper binding;

    static {
        new CreateNewBillFragment.Companion(null);
    }

    /**
     * Gives code outside the fragment access to its dialog helper.
     */
    public static final DialogHelper getBinding(CreateNewBillFragment fragment) {
        return fragment.binding;
    }

    public final TextInputEditText getCustomerMobileInput() {
        // No input view is held, so this always fails.
        throw new NullPointerException();
    }

    /**
     * Has no state or members; its one instance is created in the static initializer.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
