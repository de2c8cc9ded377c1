// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanning (the real ML Kit is not a dependency).
package com.google.mlkit.vision.barcode;

public class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new BarcodeScanner();
    }
}
