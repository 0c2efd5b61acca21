// Stand-in for vn.tungdx.mediapicker.MediaItem (media picker) under its obfuscated name (items of
// MediaPickerActivity.a(data)): b() = getUriOrigin.
package unnamed;

import android.net.Uri;

public class feq extends MediaItem {

    public feq(int type, Uri uri) {
        super(type, uri);
    }

    public Uri b() {
        return getUri();
    }
}
