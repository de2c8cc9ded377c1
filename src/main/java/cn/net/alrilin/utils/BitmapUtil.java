package cn.net.alrilin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.net.alrilin.EmcpApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩。
 */
public class BitmapUtil {

    /**
     * 最长边像素
     */
    private static final int MAX_SIDE = 1280;
    /**
     * 压缩后大小上限 (KB)
     */
    private static final int MAX_KB = 300;

    /**
     * Scales the picture down to at most 1280 px on its longer side and re-encodes it as JPEG,
     * lowering the quality until it is under 300 KB (but not below 30). The result is a new file in
     * the cache dir; a file that cannot be decoded or written is returned unchanged.
     */
    public static File compressImage2(File file) {
        if (file == null || !file.exists()) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > MAX_KB && quality > 30) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        bitmap.recycle();
        File out = new File(EmcpApplication.context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            baos.writeTo(fos);
            fos.flush();
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
