// Stand-in for vn.tungdx.mediapicker.MediaItem (media picker) under the name ProductFormPresenter
// uses (items of MediaPickerActivity.getMediaItemSelected).
package unnamed;

import android.net.Uri;

public class PickedMedia extends MediaItem {

    public PickedMedia(int type, Uri uri) {
        super(type, uri);
    }
}
