/*
 * Runs a camera2 barcode scanner that shows a live preview, grabs a JPEG still when the lens is
 * steady, decodes it with ZXing and returns the text to the caller. Control runs from onStart
 * through the permission check and startProcess to openCamera, then onOpened and startCamHelper
 * start a repeating preview. Each preview frame checks the volatile isToRead gate; when it is set,
 * the gate is cleared and createCameraPreview takes one still. onImageAvailable decodes that still
 * in a coroutine. On failure it reopens the gate so a later frame retries, and on success
 * onScanningDone finishes the activity with the result.
 */
package `in`.co.ralsarix.scan

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.Image
import android.media.ImageReader
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Display
import android.view.Surface
import android.view.TextureView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.DecodeHintType
import com.google.zxing.FormatException
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.utils.checkCamera
import `in`.co.ralsarix.utils.logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.EnumMap
import java.util.EnumSet

class ScannerActivity : BaseActivity(), TextureView.SurfaceTextureListener {

    companion object {
        private val TAG = ScannerActivity::class.java.simpleName
    }

    private var surface: Surface? = null
    /**
     * Read from the "type" intent extra, with QR_CODE as the default; valueOf throws
     * IllegalArgumentException if the extra names no EScanType constant.
     */
    private val scanType: EScanType by lazy {
        val stringExtra = intent.getStringExtra("type") ?: EScanType.QR_CODE.name
        EScanType.valueOf(stringExtra)
    }

    /**
     * Device callbacks arrive on the main looper because openCamera passes a null handler; on
     * disconnect or error the device is closed and dropped so later steps see null.
     */
    private val mCamStateCallback = object : CameraDevice.StateCallback() {
        override fun onDisconnected(camera: CameraDevice) {
            mCameraDevice?.close()
            mCameraDevice = null
        }

        override fun onError(camera: CameraDevice, error: Int) {
            mCameraDevice?.close()
            mCameraDevice = null
        }

        override fun onOpened(camera: CameraDevice) {
            this@ScannerActivity.mCameraDevice = camera
            startCamHelper()
        }
    }
    /**
     * Runs on mBgHandler for each JPEG still. The compressed bytes from plane 0 are copied into an
     * array, and decoding moves to a coroutine so the camera thread is not held.
     */
    private val onImageAvailableListener = object : ImageReader.OnImageAvailableListener {
        override fun onImageAvailable(imageReader: ImageReader) {
            val image: Image = imageReader.acquireNextImage()
            val planes = image.planes
            val buffer = planes[0].buffer
            val data = ByteArray(buffer.remaining())
            buffer.get(data)
            buffer.clear()
            GlobalScope.launch {
                try {
                    val bitMap = BitmapFactory.decodeByteArray(data, 0, data.size)
                    val width = bitMap.width
                    val height = bitMap.height
                    // One ARGB int per pixel, so a 1920x1080 still needs 2,073,600 ints.
                    val pixels = IntArray(width * height)
                    bitMap.getPixels(pixels, 0, width, 0, 0, width, height)
                    bitMap.recycle()
                    val source: LuminanceSource = RGBLuminanceSource(width, height, pixels)
                    val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
                    // QR scans use QRCodeReader with no hints; other types try every ZXing format
                    // in TRY_HARDER mode, and PURE_BARCODE false lets the code sit anywhere in a
                    // larger picture.
                    val result: Result = if (scanType == EScanType.QR_CODE) {
                        QRCodeReader().decode(binaryBitmap)
                    } else {
                        val hints = EnumMap<DecodeHintType, Any>(DecodeHintType::class.java)
                        hints[DecodeHintType.TRY_HARDER] = true
                        hints[DecodeHintType.POSSIBLE_FORMATS] = EnumSet.allOf(BarcodeFormat::class.java)
                        hints[DecodeHintType.PURE_BARCODE] = false
                        MultiFormatReader().decode(binaryBitmap, hints)
                    }
                    if (result.text != null) {
                        onScanningDone(result.text)
                    }else{
                        // With no text, the gate reopens so the next completed preview frame
                        // triggers another still.
                        isToRead = true
                    }
                } catch (e: NotFoundException) {
                    e.printStackTrace()
                    isToRead = true
                } catch (e: ChecksumException) {
                    e.printStackTrace()
                    isToRead = true
                } catch (e: FormatException) {
                    e.printStackTrace()
                    isToRead = true
                } finally {
                    // Each still gets its own reader from createCameraPreview, so both the image
                    // and that reader are closed here, whether decoding succeeded or not.
                    image.close()
                    imageReader.close()
                }
            }

        }
    }

    private var mBgHandler: Handler? = null
    private var mBgHandlerThread: HandlerThread? = null
    private lateinit var iDimen: Size
    private var mCameraDevice: CameraDevice? = null
    private var mCamCapSess: CameraCaptureSession? = null
    /**
     * Gate that keeps at most one still capture and decode in flight; written from the camera
     * handler thread and from coroutine threads, so it is volatile.
     */
    @Volatile
    private var isToRead = true

    /**
     * Takes a single still: a one-image JPEG reader sized to iDimen plus the preview surface form
     * a new session, and the request targets only the reader.
     */
    private fun createCameraPreview() {
        try {
            val imageReader: ImageReader = ImageReader.newInstance(iDimen.width, iDimen.height, ImageFormat.JPEG, 1)
            val textureView: TextureView = findViewById(R.id.scanner_ttv)
            val texture: SurfaceTexture? = textureView.surfaceTexture
            val surface2 = Surface(texture)
            val surfaces = arrayListOf(imageReader.surface, surface2)
            val capReq: CaptureRequest.Builder? = mCameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            capReq?.addTarget(imageReader.surface)
            capReq?.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
            val defaultDisplay: Display = windowManager.defaultDisplay
            val rotation = defaultDisplay.rotation
            logger(TAG, "Rotation = $rotation ", "e")
            // rotation is one of the Surface.ROTATION_* constants, 0 to 3, and indexes the degree
            // table.
            capReq?.set(CaptureRequest.JPEG_ORIENTATION, degreesByRotation[rotation])
            imageReader.setOnImageAvailableListener(onImageAvailableListener, mBgHandler)
            val cameraCaptureSessionCallback = object : CameraCaptureSession.CaptureCallback() {
                override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
                    super.onCaptureCompleted(session, request, result)
                    // Once the still completes, the preview session is rebuilt so frames keep
                    // arriving.
                    startCamHelper()
                }
            }
            mCameraDevice?.createCaptureSession(surfaces, object : CameraCaptureSession.StateCallback() {
                override fun onConfigureFailed(session: CameraCaptureSession) {
                    // Reopens the gate when the still session cannot be configured.
                    isToRead = true
                }

                override fun onConfigured(session: CameraCaptureSession) {
                    try {
                        capReq?.build()?.let {
                            session.capture(it, cameraCaptureSessionCallback, mBgHandler)
                        }
                    } catch (e: CameraAccessException) {
                        // If the capture cannot be submitted, the reader is closed, the gate
                        // reopens and preview restarts.
                        e.printStackTrace()
                        imageReader.close()
                        isToRead = true
                        startCamHelper()
                    }
                }
            }, mBgHandler)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
            isToRead = true
        }
    }

    /**
     * Returns false while a request with code 100 is pending; onRequestPermissionsResult then
     * calls startProcess if the user grants it.
     */
    private fun checkCamPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 100)
            return false
        }
        return true
    }

    /**
     * Builds the preview session with the TextureView surface as its only output, its buffer sized
     * to iDimen. It is called after the device opens and after each still capture.
     */
    private fun startCamHelper() {
        try {
            val textureView: TextureView = findViewById(R.id.scanner_ttv)
            val surfaceTexture: SurfaceTexture? = textureView.surfaceTexture
            surfaceTexture?.setDefaultBufferSize(iDimen.width, iDimen.height)
            surface = Surface(surfaceTexture)
            val builder: CaptureRequest.Builder? = mCameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            if (builder != null) {
                builder.addTarget(surface!!)
            }
            val surfaces = listOfNotNull(surface)
            // A null handler delivers these callbacks on the calling thread's looper.
            mCameraDevice?.createCaptureSession(surfaces, object : CameraCaptureSession.StateCallback() {
                override fun onConfigureFailed(session: CameraCaptureSession) {
                    logger(TAG, "----Failed to configure the-----")
                }

                override fun onConfigured(session: CameraCaptureSession) {
                    // The device may have been cleared by onStop or a disconnect before
                    // configuration finished, so the session is only kept while it still exists.
                    if (mCameraDevice != null) {
                        mCamCapSess = session
                        updatePreview(builder)
                    }
                }
            }, null)

        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the first id in cameraIdList and the first SurfaceTexture output size it lists, which
     * sizes both the preview and the JPEG reader.
     */
    private fun openCamera() {
        if (checkCamera(this)) {
            val cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
            try {
                val camId: String = cameraManager.cameraIdList[0]
                val cameraCharacteristics: CameraCharacteristics = cameraManager.getCameraCharacteristics(camId)
                cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)?.let {
                    iDimen = it.getOutputSizes(SurfaceTexture::class.java)[0]
                }

                if (checkCamPermission())
                    cameraManager.openCamera(camId, mCamStateCallback, null)
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        } else {
            showMessage("No Camera found!!!")
        }
    }

    /**
     * Starts the thread whose looper runs capture callbacks and image delivery.
     */
    private fun startBgProcess() {
        mBgHandlerThread = HandlerThread("Camera Background")
        mBgHandlerThread?.start()
        mBgHandler = Handler(mBgHandlerThread?.looper)
    }

    /**
     * If the TextureView already has its surface, the camera opens at once; otherwise
     * onSurfaceTextureAvailable opens it later.
     */
    private fun startProcess() {
        startBgProcess()
        val ttv = findViewById<TextureView>(R.id.scanner_ttv)
        if (ttv.isAvailable) openCamera() else ttv.surfaceTextureListener = this
    }

    /**
     * quitSafely lets queued messages finish, and join waits for the thread to end; the fields are
     * cleared only if the join is not interrupted.
     */
    private fun stopBgProcess() {
        mBgHandlerThread?.quitSafely()
        try {
            mBgHandlerThread?.join()
            mBgHandlerThread = null
            mBgHandler = null
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the repeating preview request. Each completed frame checks the gate, and only the
     * frame that finds it set clears it and goes on to processCaptureResult.
     */
    private fun updatePreview(capReqBldr: CaptureRequest.Builder?) {

        if (mCameraDevice == null) return
        capReqBldr?.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
        try {
            capReqBldr?.build()?.let {
                mCamCapSess?.setRepeatingRequest(it, object : CameraCaptureSession.CaptureCallback() {
                    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
                        super.onCaptureCompleted(session, request, result)
                        if (isToRead) {
                            isToRead = false
                            processCaptureResult(result)
                        }
                    }
                }, mBgHandler)
            }

        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }


    private fun processCaptureResult(result: TotalCaptureResult?) {
        // Take a still picture only while the lens is not moving
        val integer = result?.get(CaptureResult.LENS_STATE)
        // A device that does not report LENS_STATE gives null, which counts as stationary. If the
        // lens is moving, the gate reopens and the next frame tries again.
        if (integer == null || integer != CaptureResult.LENS_STATE_MOVING) {
            createCameraPreview()
        } else {
            isToRead = true
        }
    }

    /**
     * setResult and finish run on the main dispatcher because decoding finishes on a background
     * coroutine. The text goes under "qr" for QR scans and "bar" for every other type.
     */
    private fun onScanningDone(n: String) {
        GlobalScope.launch(Dispatchers.Main) {
            val key = if (scanType == EScanType.QR_CODE) "qr" else "bar"
            val intent = Intent()
            intent.putExtra(key, n)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scanner)
    }

    /**
     * Only request code 100 with a first result of granted starts scanning; a denial leaves the
     * screen idle.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 100 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            startProcess()
    }

    /**
     * Reopening the gate on each start lets a resumed session take stills again.
     */
    override fun onStart() {
        super.onStart()
        isToRead = true
        if (checkCamPermission()) startProcess()
    }

    /**
     * The session is closed before the device, and the background thread stops last, so no camera
     * work is left on a thread that has quit.
     */
    override fun onStop() {
        mCamCapSess?.close()
        mCamCapSess = null
        mCameraDevice?.close()
        mCameraDevice = null
        stopBgProcess()
        super.onStop()
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        openCamera()
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        logger(TAG, "width = $width and height = $height")
    }

    /**
     * Returning false tells TextureView not to release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        return false
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {

    }

}
