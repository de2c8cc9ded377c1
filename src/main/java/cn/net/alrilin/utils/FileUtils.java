/*
 * File helpers: an app-specific external folder, recursive copying of an asset tree to disk, and
 * extension lookup from a file name.
 */
package cn.net.alrilin.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils {
    public static File getTBSFileDir(Context context){
        // Gives a "TBSFile" folder under the app's external files area; Android returns null here
        // when shared storage is not available.
        return context.getExternalFilesDir("TBSFile");
    }

    public static boolean copyAssets(Context context, String assetsURL, String outURL) {
        try {
            // A path with listed children is handled as a directory and its children are copied
            // one by one, stopping at the first failure and leaving files already copied in place;
            // a path with none is opened as a single file.
            String[] filenames = context.getAssets().list(assetsURL);
            if (filenames.length > 0) {
                File file = new File(outURL);
                file.mkdirs();
                for (String filename : filenames) {
                    if (!copyAssets(context, assetsURL + "/" + filename, outURL + "/" + filename)) {
                        return false;
                    }
                }
                return true;
            } else {
                InputStream is = context.getAssets().open(assetsURL);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(new File(outURL));
                    byte[] buffer = new byte[1024];
                    int byteCount = 0;
                    while ((byteCount = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, byteCount);
                    }
                    fos.flush();
                } finally {
                    // The output is closed before the input, and the nested finally still closes
                    // the input if closing the output throws.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } finally {
                        is.close();
                    }
                }
                return true;
            }
        } catch (Exception e) {
            // Any exception, including an asset that cannot be opened, is printed and returned as
            // false.
            e.printStackTrace();
            return false;
        }
    }

    public static String getSuffix(String filename){
        String suffix = "";
        if(filename != null){
            if(filename.length() > 0){
                int dotIndex = filename.lastIndexOf('.');
                // Text after the last dot, only when a dot exists and is not the last character:
                // "a.tar.gz" gives "gz", "name." and "name" give "", ".rc" gives "rc".
                if(dotIndex > -1 && dotIndex < filename.length() - 1){
                    suffix = filename.substring(dotIndex + 1);
                }
            }

        }
        return suffix;
    }

}
