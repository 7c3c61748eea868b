package in.co.ralsarix.dashboard;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public final class QrCodeFragment extends Fragment {
    private ImageView qrImageView;

    /**
     * Static accessor that returns the field as it stands, null if never assigned.
     */
    public static final ImageView getQrImageView(QrCodeFragment fragment) {
        return fragment.qrImageView;
    }
}
