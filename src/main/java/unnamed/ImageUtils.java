/*
 * Static image helpers: capturing a view's root as a bitmap, getting a Demo folder in the app's
 * external pictures directory, and saving a bitmap as a JPEG file.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {

    public static Bitmap captureView(View view)
    {
        View v1 = view.getRootView();
        v1.setDrawingCacheEnabled(true);
        // Copying the cache bitmap keeps it usable after the drawing cache is disabled on the next
        // line.
        Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
        v1.setDrawingCacheEnabled(false);
        return bitmap;
    }


    public static File getDemoFolder(Context context) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Demo");
        if (!file.exists()) {
            if (file.mkdir()) {
                Log.e("Create Directory", "Main Directory Created : " + file);
            }
        }

        return file;

    }


    /**
     * Writes JPEG at quality 85; errors are only logged and the File is returned anyway, so the
     * file may be missing or incomplete.
     */
    public static File saveBitmap(Bitmap bitmap, String name, File folder) {

        File root = new File(folder.getAbsolutePath());
        if (!root.exists()) {
            root.mkdirs();
        }

        File file = new File(folder.getAbsolutePath(), name);


        try (FileOutputStream fOut = new FileOutputStream(file)) {

            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return file;
    }

}
