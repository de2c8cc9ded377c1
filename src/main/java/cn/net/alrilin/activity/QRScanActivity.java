/*
 * Shows a full-screen back-camera preview and scans frames for a QR code, returning its raw text
 * to the caller. setupCamera waits for the camera provider, then binds a Preview to the
 * PreviewView and an ImageAnalysis whose analyzer sends each frame to an ML Kit barcode scanner.
 * When a QR-format barcode is found, its value is put under "qrCode" with result code 1005 and the
 * activity finishes. The analyzer and onDestroy share the scanner, and onDestroy closes it.
 */
package cn.net.alrilin.activity;

import android.content.Intent;
import android.media.Image;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ExperimentalGetImage;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import cn.net.alrilin.R;
import cn.net.alrilin.utils.Log;
import cn.net.alrilin.widget.MyToast;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.common.InputImage;

import java.util.concurrent.ExecutionException;

public class QRScanActivity extends AppCompatActivity {
    /**
     * Completes asynchronously. Its listener, run on the main executor, does all the camera
     * binding.
     */
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    private PreviewView previewView;
    /**
     * Created inside the provider listener, so it stays null if setup fails or has not yet run.
     */
    BarcodeScanner barcodeScanner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_qrscan);
        setupCamera();
    }

    private void setupCamera() {
        previewView = findViewById(R.id.preview_view);
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                Preview preview = new Preview.Builder().build();

                CameraSelector cameraSelector = new CameraSelector.Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                        .build();
                // Binding to this activity's lifecycle lets CameraX start and stop the camera
                // along with the activity.
                Camera camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview);
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                barcodeScanner =BarcodeScanning.getClient();

                // KEEP_ONLY_LATEST drops frames that arrive while one is still being analysed, so
                // slow scanning does not build up a queue.
                ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
                // The analyzer runs on the main thread's executor, so it and the listeners below
                // all run on the UI thread.
                imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(this), new ImageAnalysis.Analyzer() {
                    @ExperimentalGetImage
                    @Override
                    public void analyze(@NonNull ImageProxy imageProxy) {
                        Image mediaImage = imageProxy.getImage();
                        if (mediaImage != null) {
                            // The frame's rotation is passed along so ML Kit reads the image in
                            // upright orientation whatever way the device is held.
                            InputImage image = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());
                            // The frame is closed in the complete listener, after either success
                            // or failure, because analysis gets no further frames until the
                            // current ImageProxy is closed.
                            barcodeScanner.process(image)
                                    .addOnSuccessListener(barcodes -> {
                                        for (Barcode barcode : barcodes) {
                                            // Only the QR_CODE format is accepted. Other barcode
                                            // formats in the same frame are ignored.
                                            if (barcode.getFormat() == Barcode.FORMAT_QR_CODE) {
                                                // Handle QR code scan result
                                                String qrCodeValue = barcode.getRawValue();
                                                runOnUiThread(() -> {
                                                    Intent intent = new Intent();
                                                    intent.putExtra("qrCode", qrCodeValue);
                                                    // The caller receives the value in its result
                                                    // callback and must check for result code 1005
                                                    // rather than RESULT_OK.
                                                    setResult(1005, intent);
                                                    finish();
                                                });
                                            }
                                        }
                                    })
                                    .addOnFailureListener(e -> {
                                        // A failed scan only shows a toast. Frames keep coming, so
                                        // scanning goes on.
                                        MyToast.showToastEvery(QRScanActivity.this, getResources().getString(R.string.scan_qr_failed));
                                    })
                                    .addOnCompleteListener(task -> imageProxy.close());
                        } else {
                            // Frames with no underlying image must still be closed for analysis to
                            // continue.
                            imageProxy.close();
                        }
                    }
                });

                cameraProvider.bindToLifecycle(this, cameraSelector, imageAnalysis);
            } catch (ExecutionException | InterruptedException e) {
                // Setup errors are only logged, and the screen stays open with no preview.
                Log.e("QrScanActivity","Failed to initialize camera" + e);
            }
        }, ContextCompat.getMainExecutor(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the provider listener never got as far as creating the scanner.
        if (barcodeScanner != null) {
            barcodeScanner.close();
        }
    }

}
