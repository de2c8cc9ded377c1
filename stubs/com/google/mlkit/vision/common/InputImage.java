// Stand-in for ML Kit's com.google.mlkit.vision.common.InputImage (the real ML Kit is not a dependency):
// a camera frame handed to a detector, with its rotation.
package com.google.mlkit.vision.common;

import android.media.Image;

import androidx.annotation.NonNull;

public class InputImage {
    private final Image mediaImage;
    private final int rotationDegrees;

    private InputImage(Image mediaImage, int rotationDegrees) {
        this.mediaImage = mediaImage;
        this.rotationDegrees = rotationDegrees;
    }

    @NonNull
    public static InputImage fromMediaImage(@NonNull Image image, int rotationDegrees) {
        return new InputImage(image, rotationDegrees);
    }

    public Image getMediaImage() {
        return mediaImage;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
