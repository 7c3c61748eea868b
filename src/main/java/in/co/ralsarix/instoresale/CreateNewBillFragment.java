package in.co.ralsarix.instoresale;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import in.co.ralsarix.DialogHelper;
import in.co.ralsarix.webservice.ICreateEmptyOrder;
import in.co.ralsarix.webservice.IGetEmptyOrderList;
import in.co.ralsarix.webservice.SessionStatus;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Bill-creation screen that receives the new bill and the open bills through the two listener
 * interfaces; its host's dialog helper shows the progress and the errors.
 */
public final class CreateNewBillFragment extends Fragment implements ICreateEmptyOrder, IGetEmptyOrderList {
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DialogHelper) binding = (DialogHelper) context;
    }

    @Override
    public void onCreateSuccess(CreateEmptyOrderModelResponse response) {
        new OnCreateSuccessTask(this).run();
    }

    @Override
    public void onGetEmptyOrderList(InstoreBillModelResponse response) {
        new OnCreateSuccessTask(this).run();
    }

    @Override
    public void reportError(String msg, SessionStatus errorType) {
        new OnErrorTask(this).run();
        if (binding != null) binding.showMessage(msg);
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
