/*
 * Full-screen camera scanner that returns the decoded text to the caller. onCreate reads the
 * barcode flag and two optional mode strings from the launching intent. onResume registers this
 * activity as the result handler and starts the camera once permission is held; onPause stops it.
 * On a decode, handleResult may also read JSON fields from the text, depending on which mode
 * string is set, then returns everything with RESULT_OK and closes.
 */
package in.co.ralsarix.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONException;
import org.json.JSONObject;

public class DmScannerActivity extends Activity implements ZXingScannerView.ResultHandler {
    protected ZXingScannerView scannerView;
    private boolean isBarCode;
    private String createNewBillKey = "";
    private String instorePromoTag = "";
    /**
     * Set once the user refuses the camera permission; onResume reads it so it does not issue the
     * request again.
     */
    private boolean cameraPermissionDenied;

    /**
     * Returns true only when the camera permission is already held. Otherwise it starts an
     * asynchronous request with code 500, whose answer arrives in onRequestPermissionsResult, and
     * returns false.
     */
    private boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA}, 500);
            return false;
        }
        return true;
    }

    protected void startScanning() {
        scannerView.setResultHandler(this);
        if (checkCameraPermission()) {
            scannerView.startCamera();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void handleResult(Result result) {
        String strRes = result.getText();
        Intent data = new Intent();
        // TextUtils.isEmpty also covers null, which getStringExtra gives when the caller did not
        // pass the key. A JSON error here only logs and skips these extras; the raw text is still
        // returned below.
        if (!TextUtils.isEmpty(createNewBillKey)) {
            try {
                String mobileNumber = new JSONObject(result.getText()).getString("mobilenumber");
                String tableId = new JSONObject(result.getText()).getString("tableId");
                data.putExtra("mobileNumber", mobileNumber);
                data.putExtra("tableId", tableId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(instorePromoTag)) {
            try {
                double discountValue = new JSONObject(result.getText()).getDouble("discountValue");
                String promoCode = new JSONObject(result.getText()).getString("promoCode");
                data.putExtra("discountValue", discountValue);
                data.putExtra("promoCode", promoCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The raw text always goes back, under bar or qr; with the default isBar of true, it goes
        // under bar.
        data.putExtra(isBarCode ? "bar" : "qr", strRes);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scannerView = new ZXingScannerView(this);   // Programmatically initialize the scanner view
        setContentView(scannerView);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        isBarCode = intent.getBooleanExtra("isBar", true);
        createNewBillKey = intent.getStringExtra("create_new_bill_key");
        instorePromoTag = intent.getStringExtra("instore_tag");
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();          // Stop camera on pause
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 500: {
                // an interrupted request delivers empty results
                if (grantResults.length == 0) {
                    return;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scannerView.startCamera();
                } else {
                    cameraPermissionDenied = true;
                    // Rationale is checked only above API level M. There, a refusal for which the
                    // system advises no rationale ends the screen with a hint to enable the
                    // permission in app settings; otherwise the screen stays open with the camera
                    // off.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        boolean showRationale = shouldShowRequestPermissionRationale( permissions[0] );
                        if (!showRationale) {
                            Toast.makeText(this, "Camera Permission is denied. Go to App Setting and enable it", Toast.LENGTH_LONG).show();
                            finish();
                            return;
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        // The permission dialog pauses and resumes this activity, so without this check a refusal
        // would trigger a fresh request on every return.
        if (cameraPermissionDenied && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            return;
        if (checkCameraPermission())
            scannerView.startCamera();
    }
}
