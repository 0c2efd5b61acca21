// Stand-in for vn.tungdx.mediapicker.activities.MediaPickerActivity (media picker): the same picture
// list as the stand-in GalleryActivity, limited by the MediaPickerConfig (MediaOptions); returns
// RESULT_OK with the file Uris of the chosen pictures (extra "EXTRA_MEDIA_SELECTED"), read back as
// items by getMediaItemSelected(data) (and a(data), its obfuscated name); null when there are none.
package vn.tungdx.mediapicker.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tangxiaolv.telegramgallery.GalleryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.MediaItem;
import unnamed.MediaPickerConfig;
import unnamed.PickedMedia;
import unnamed.feq;

public class MediaPickerActivity extends GalleryActivity {

    public static final String EXTRA_MEDIA_OPTIONS = "extra_media_options";
    public static final String EXTRA_MEDIA_SELECTED = "EXTRA_MEDIA_SELECTED";

    public static void open(Activity activity, int requestCode, MediaPickerConfig options) {
        activity.startActivityForResult(new Intent(activity, MediaPickerActivity.class)
                .putExtra(EXTRA_MEDIA_OPTIONS, options), requestCode);
    }

    public static ArrayList<PickedMedia> getMediaItemSelected(Intent data) {
        ArrayList<Uri> uris = uris(data);
        if (uris == null) return null;
        ArrayList<PickedMedia> items = new ArrayList<>();
        for (Uri uri : uris) items.add(new PickedMedia(MediaItem.PHOTO, uri));
        return items;
    }

    public static ArrayList<feq> a(Intent data) {
        ArrayList<Uri> uris = uris(data);
        if (uris == null) return null;
        ArrayList<feq> items = new ArrayList<>();
        for (Uri uri : uris) items.add(new feq(MediaItem.PHOTO, uri));
        return items;
    }

    private static ArrayList<Uri> uris(Intent data) {
        if (data == null) return null;
        ArrayList<Uri> uris = data.getParcelableArrayListExtra(EXTRA_MEDIA_SELECTED);
        return uris == null || uris.isEmpty() ? null : uris;
    }

    @Override
    protected int limit() {
        MediaPickerConfig options = (MediaPickerConfig) getIntent().getSerializableExtra(EXTRA_MEDIA_OPTIONS);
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
