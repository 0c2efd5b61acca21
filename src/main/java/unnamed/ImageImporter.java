/*
 * Copies images given as URI strings into downsized, upright JPEG files in a folder on external
 * storage, off the main thread. process stores the callback and mode in fields and starts a
 * ResizeTask, whose background step runs scaleImage on each input. scaleImage resolves the URI to
 * a file path, decodes the image sampled down, draws it to fit 612x816, turns it by its EXIF
 * orientation and writes it under a timestamp name. Results return on the main thread through
 * Callback, and clearImages deletes the folder tree that holds these copies.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageImporter {
    Context context;
    List<String> imagePaths = new ArrayList<>();
    boolean singleMode;
    Callback listener;

    public ImageImporter(Context context) {
        this.context = context;
    }

    /**
     * Returns the new JPEG's path, or null when decoding, allocation, EXIF reading or opening the
     * output fails; the first decode reads only the bounds so the real decode can be sampled.
     */
    private String scaleImage(String uri) {

        String realPath = resolveUriPath(uri);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(realPath, options);

        int destHeight, destWidth;


        // Get original width and height
        float originalHeight = options.outHeight;
        float originalWidth = options.outWidth;
        float imageRatio = originalWidth / originalHeight;

        // Maximum output size
        float maxHeight = 816;
        float maxWidth = 612;


        // if the original image exceeds the maximum size
        if (originalHeight > maxHeight || originalWidth > maxWidth) {

            // and then if its more vertical adjust height first...
            if (imageRatio < maxWidth / maxHeight) {
                destWidth = (int) (originalWidth * (maxHeight / originalHeight));
                destHeight = (int) maxHeight;

            // if its more horizontal adjust width first
            } else if (imageRatio > maxWidth / maxHeight) {
                destWidth = (int) maxWidth;
                destHeight = (int) (originalHeight * (maxWidth / originalWidth));
            } else {
                destWidth = (int) maxWidth;
                destHeight = (int) maxHeight;
            }


        } else {
            destWidth = (int) originalWidth;
            destHeight = (int) originalHeight;
        }

        // inSampleSize shrinks the decode by a whole factor so the full-size image is not held in
        // memory; the canvas step below then scales to the exact target size.
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, destWidth, destHeight);
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];


        Bitmap scaledBitmap, b2;

        try {
           b2 = BitmapFactory.decodeFile(realPath, options);
        } catch (OutOfMemoryError e) {
            ErrorLogger.log(e);
            return null;
        }

        if (b2 == null) {
            return null;
        }

        try {
            scaledBitmap = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            ErrorLogger.log(e);
            return null;
        }

        // After the real decode, outWidth and outHeight hold the sampled bitmap's size, so these
        // ratios stretch it exactly onto destWidth by destHeight, scaled about the centre where it
        // is drawn.
        float ratioX = destWidth / (float) options.outWidth;
        float ratioY = destHeight / (float) options.outHeight;
        float middleX = destWidth / 2.0f;
        float middleY = destHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(b2, middleX - b2.getWidth() / 2, middleY - b2.getHeight() / 2,
                new Paint(Paint.FILTER_BITMAP_FLAG));

        //check the rotation of the image and display it properly

        ExifInterface exifInterface;

        Bitmap rotatedBitmap;

        try {

            exifInterface = new ExifInterface(realPath);
            // Values 6, 3 and 8 turn the copy by 90, 180 and 270 degrees; any other value leaves
            // the matrix as identity, so the copy is not rotated.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            // A 90 or 270 degree turn swaps width and height, so a 612x459 scaled image is saved
            // as 459x612.
            rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(),
                    matrix, true);
        } catch (IOException e) {
            ErrorLogger.log(e);
            return null;
        }


        String newPath = createImagePath();

        FileOutputStream out;
        try {
            out = new FileOutputStream(newPath);
        } catch (FileNotFoundException e) {
            ErrorLogger.log(e);
            return null;
        }

        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            out.close();
        } catch (IOException e) {
            ErrorLogger.log(e);
            return null;
        }

        return newPath;

    }

    /**
     * Depth-first: children go before their directory, since a directory must be empty to be
     * deleted; it stops and returns false at the first entry that cannot be removed.
     */
    private static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                if (!deleteRecursive(new File(fileOrDirectory, child))) {
                    return false;
                }
            }
        }
        return fileOrDirectory.delete();
    }

    /**
     * Creates the Images subfolder on demand; each file is named after the current time in
     * milliseconds.
     */
    private String createImagePath() {

        File dest = new File(Environment.getExternalStorageDirectory().getPath(),
                "RentIt/Images");

        if (!dest.exists()) {
            dest.mkdirs();
        }

        return dest.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Looks up the MediaStore DATA column for the URI; with no cursor, no row or no such column it
     * falls back to the URI's own path, and the cursor is closed on every return.
     */
    private String resolveUriPath(String input) {
        Uri uri = Uri.parse(input);

        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

        if (cursor == null) {
            return uri.getPath();
        } else {
            try {
                boolean hasRow = cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (!hasRow || idx < 0) {
                    return uri.getPath();
                }
                return cursor.getString(idx);
            } finally {
                cursor.close();
            }
        }

    }

    /**
     * The task reads listener and singleMode only when it delivers, so they are set before execute
     * starts it.
     */
    public void process(boolean singleMode, List<String> paths, Callback callback) {
        imagePaths = paths;
        this.singleMode = singleMode;
        this.listener = callback;
        new ResizeTask().execute(paths);

    }

    /**
     * Deletes the parent folder, including the Images subfolder scaleImage writes to; returns
     * false if any entry remains or an exception is thrown.
     */
    public boolean clearImages() {
        File dest = new File(Environment.getExternalStorageDirectory().getPath(),
                "RentIt");

        try {
            return deleteRecursive(dest);
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }

    }

    @SuppressLint("StaticFieldLeak")
    class ResizeTask extends AsyncTask<List<String>, Integer, List<String>> {


        /**
         * Only the first list passed to execute is processed; inputs for which scaleImage returns
         * null are dropped, so the result can be shorter than the input.
         */
        protected List<String> resizeAll(List<String>... list) {


            List<String> newPaths = new ArrayList<>();

            for (int i = 0; i < list[0].size(); i++) {
                String newPath = scaleImage(list[0].get(i));

                if (newPath != null) {
                    newPaths.add(newPath);
                }

            }

            return newPaths;

        }


        @Override
        protected List<String> doInBackground(List<String>... list) {
            return resizeAll(list);
        }

        /**
         * Runs on the main thread: singleMode selects onSuccess, otherwise onComplete, and a null
         * list is reported through onError with a string resource.
         */
        protected void deliverResult(List<String> paths) {
            super.onPostExecute(paths);
            if (listener != null) {
                if (paths != null) {
                    if (singleMode) {
                        listener.onSuccess(paths);
                    } else {
                        listener.onComplete(paths);
                    }
                } else {
                    listener.onError(context.getString(R.string.error_saving_photos));
                }
            }
        }

        @Override
        protected void onPostExecute(List<String> paths) {

            deliverResult(paths);

        }

    }

    public interface Callback {
        void onComplete(List<String> paths);

        void onSuccess(List<String> paths);

        void onError(String error);
    }

}
