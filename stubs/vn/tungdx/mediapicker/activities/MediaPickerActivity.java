// Stand-in for vn.tungdx.mediapicker.activities.MediaPickerActivity (media picker): the same picture
// list as the stand-in GalleryActivity, limited by the MediaOptions; returns RESULT_OK with the file
// Uris of the chosen pictures (extra "EXTRA_MEDIA_SELECTED"), read back as items by
// getMediaItemSelected(data); null when there are none.
package vn.tungdx.mediapicker.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tangxiaolv.telegramgallery.GalleryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;

/**
 * Picks device pictures via GalleryActivity, capped by the options' photo limit (one without
 * options), and returns their file Uris; unlike the library's picker, this stub ignores the camera
 * option.
 */
public class MediaPickerActivity extends GalleryActivity {

    public static final String EXTRA_MEDIA_OPTIONS = "extra_media_options";
    public static final String EXTRA_MEDIA_SELECTED = "EXTRA_MEDIA_SELECTED";

    public static void open(Activity activity, int requestCode, MediaOptions options) {
        activity.startActivityForResult(new Intent(activity, MediaPickerActivity.class)
                .putExtra(EXTRA_MEDIA_OPTIONS, options), requestCode);
    }

    public static ArrayList<MediaItem> getMediaItemSelected(Intent data) {
        ArrayList<Uri> uris = uris(data);
        if (uris == null) return null;
        ArrayList<MediaItem> items = new ArrayList<>();
        for (Uri uri : uris) items.add(new MediaItem(MediaItem.PHOTO, uri));
        return items;
    }

    private static ArrayList<Uri> uris(Intent data) {
        if (data == null) return null;
        ArrayList<Uri> uris = data.getParcelableArrayListExtra(EXTRA_MEDIA_SELECTED);
        return uris == null || uris.isEmpty() ? null : uris;
    }

    @Override
    protected int limit() {
        MediaOptions options = (MediaOptions) getIntent().getSerializableExtra(EXTRA_MEDIA_OPTIONS);
        return options == null ? 1 : Math.max(1, options.getMaxPhotos());
    }

    @Override
    protected String hint() {
        return null;
    }

    @Override
    protected void deliver(List<File> chosen) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : chosen) uris.add(Uri.fromFile(file));
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_MEDIA_SELECTED, uris));
    }
}
