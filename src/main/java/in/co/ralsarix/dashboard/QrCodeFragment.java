/*
 * Inflates the QR layout and caches its image view. The view is exposed through an instance getter
 * and an equivalent static one.
 */
package in.co.ralsarix.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import in.co.ralsarix.R;

/** The merchant's QR code in the side bar; QrCodeRenderer draws into its image. */
public final class QrCodeFragment extends Fragment {
    /**
     * Null until onCreateView has run, so reading it earlier yields null.
     */
    private ImageView qrImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qr_code, container, false);
        qrImageView = view.findViewById(R.id.qr_image_view);
        return view;
    }

    public ImageView getQrImageView() {
        return qrImageView;
    }

    /**
     * Returns the same result as the instance getter. A null fragment argument throws a
     * NullPointerException.
     */
    public static final ImageView getQrImageView(QrCodeFragment fragment) {
        return fragment.qrImageView;
    }
}
