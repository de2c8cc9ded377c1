// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanner (the real ML Kit needs a native
// decoder and is not a dependency). Decodes the frame's luminance (Y) plane with ZXing core. A frame with no
// readable code succeeds with an empty list; a frame that cannot be read at all fails.
package com.google.mlkit.vision.barcode;

import android.media.Image;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class BarcodeScanner {
    /** Format given to codes other than QR; the callers only look for QR codes. */
    private static final int OTHER_FORMAT = -1;

    private final MultiFormatReader reader = new MultiFormatReader();

    BarcodeScanner() {
    }

    @NonNull
    public Task<List<Barcode>> process(@NonNull InputImage image) {
        byte[] luminance;
        int width;
        int height;
        try {
            Image media = image.getMediaImage();
            width = media.getWidth();
            height = media.getHeight();
            luminance = readPlane(media.getPlanes()[0], width, height);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
        List<Barcode> barcodes = new ArrayList<>();
        try {
            PlanarYUVLuminanceSource source =
                    new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            int format = result.getBarcodeFormat() == BarcodeFormat.QR_CODE ? Barcode.FORMAT_QR_CODE : OTHER_FORMAT;
            barcodes.add(new Barcode(format, result.getText()));
        } catch (ReaderException e) {
            // nothing readable in this frame
        } finally {
            reader.reset();
        }
        return Tasks.forResult(barcodes);
    }

    /** Releases the scanner; the ZXing reader holds nothing native, so only its state is reset. */
    public void close() {
        reader.reset();
    }

    /** Copies a plane into a tight width x height array, honouring its row and pixel strides. */
    private static byte[] readPlane(Image.Plane plane, int width, int height) {
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        int base = buffer.position();
        byte[] out = new byte[width * height];
        for (int y = 0; y < height; y++) {
            int row = base + y * rowStride;
            for (int x = 0; x < width; x++) {
                out[y * width + x] = buffer.get(row + x * pixelStride);
            }
        }
        return out;
    }
}
