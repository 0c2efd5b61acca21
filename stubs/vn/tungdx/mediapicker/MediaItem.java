// Stand-in for vn.tungdx.mediapicker.MediaItem (media picker): one picked photo, by Uri (a file Uri
// from the stand-in picker, or a content Uri); getPathOrigin resolves it to a file path.
package vn.tungdx.mediapicker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaItem {

    public static final int PHOTO = 1;

    private final int type;
    private final Uri uri;

    public MediaItem(int type, Uri uri) {
        this.type = type;
        this.uri = uri;
    }

    public int getType() {
        return type;
    }

    public Uri getUriOrigin() {
        return uri;
    }

    public String getPathOrigin(Context context) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    @Override
    public String toString() {
        return "MediaItem{" + uri + "}";
    }
}
