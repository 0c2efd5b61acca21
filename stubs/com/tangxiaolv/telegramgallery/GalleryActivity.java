// Stand-in for com.tangxiaolv.telegramgallery.GalleryActivity (telegram gallery picker): lists the
// device's pictures (MediaStore images, then image files in the app's pictures directory; only files
// that decode as a picture with a size, so an empty file a cancelled camera left is not offered), lets the
// user tick up to the configured number and, on Done (android.R.id.button1), returns RESULT_OK
// with their paths as the Serializable ArrayList<String> extra "PHOTOS". Back cancels.
package com.tangxiaolv.telegramgallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class GalleryActivity extends Activity {

    public static final String EXTRA_CONFIG = "GALLERY_CONFIG";
    public static final String EXTRA_PHOTOS = "PHOTOS";

    protected final List<File> images = new ArrayList<>();
    protected ListView listView;

    public static void openActivity(Activity activity, int requestCode, GalleryConfig config) {
        activity.startActivityForResult(new Intent(activity, GalleryActivity.class)
                .putExtra(EXTRA_CONFIG, config), requestCode);
    }

    /** How many pictures may be ticked. */
    protected int limit() {
        GalleryConfig config = (GalleryConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        return config == null ? 1 : Math.max(1, config.getLimitPickPhoto());
    }

    protected String hint() {
        GalleryConfig config = (GalleryConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        return config == null ? null : config.getHintOfPick();
    }

    /** Sets the result for the chosen pictures. */
    protected void deliver(List<File> chosen) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : chosen) paths.add(file.getAbsolutePath());
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_PHOTOS, paths));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images.addAll(findImages(this));
        final int limit = limit();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView hintView = new TextView(this);
        hintView.setText(hint());
        root.addView(hintView);
        listView = new ListView(this);
        listView.setId(android.R.id.list);
        List<String> names = new ArrayList<>();
        for (File file : images) names.add(file.getName());
        listView.setChoiceMode(limit == 1 ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, limit == 1
                ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (limit > 1 && listView.getCheckedItemCount() > limit) listView.setItemChecked(position, false);
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button done = new Button(this);
        done.setId(android.R.id.button1);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> {
            List<File> chosen = new ArrayList<>();
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            for (int i = 0; i < images.size() && chosen.size() < limit; i++) {
                if (checked != null && checked.get(i)) chosen.add(images.get(i));
            }
            if (chosen.isEmpty()) {
                setResult(RESULT_CANCELED);
            } else {
                deliver(chosen);
            }
            finish();
        });
        root.addView(done);
        setContentView(root);
    }

    /** The device's pictures, newest first: MediaStore images, then the app's pictures directory. */
    public static List<File> findImages(Context context) {
        Set<File> found = new LinkedHashSet<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && isPicture(new File(path))) found.add(new File(path));
            }
        } catch (RuntimeException noMediaStore) {
            // no readable media store: the app's own pictures still count
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            List<File> own = new ArrayList<>();
            for (File file : files) {
                String name = file.getName().toLowerCase(Locale.ROOT);
                if (isPicture(file) && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                        || name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".bmp"))) {
                    own.add(file);
                }
            }
            own.sort((x, y) -> Long.compare(y.lastModified(), x.lastModified()));
            found.addAll(own);
        }
        return new ArrayList<>(found);
    }

    /** A file that decodes as a picture with a size, as a media store lists (not an empty camera file). */
    private static boolean isPicture(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(file)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException unreadable) {
            return false;
        }
        return bounds.outWidth > 0 && bounds.outHeight > 0;
    }
}
