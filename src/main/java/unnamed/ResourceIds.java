/*
 * Re-exposes Android resource ids from R as static final int constants, grouped into nested
 * classes by resource kind, so other code can reach them by kind. Each constant is assigned when
 * its nested class is initialized. The ids are plain int handles: turning one into a real value,
 * image or view needs a Context and its Resources. The outer class declares no members of its own.
 */
package unnamed;

public final class ResourceIds {

    /**
     * The id only names the boolean resource; its actual true or false comes from
     * Resources.getBoolean at run time and can differ per device configuration.
     */
    public static final class BoolRes {
        public static final int isTablet = R.bool.isTablet;
    }

    /**
     * Drawable ids; each is an int handle handed to calls such as getDrawable or setImageResource,
     * not the image itself, and each field name matches its R field exactly.
     */
    public static final class DrawableRes {
        public static final int bar_selector_style = R.drawable.bar_selector_style;
        public static final int camera = R.drawable.camera;
        public static final int checkbig = R.drawable.checkbig;
        public static final int header_shadow = R.drawable.header_shadow;
        public static final int ic_ab_back = R.drawable.ic_ab_back;
        public static final int ic_ab_other = R.drawable.ic_ab_other;
        public static final int ic_ab_search = R.drawable.ic_ab_search;
        public static final int ic_arrow_drop_down = R.drawable.ic_arrow_drop_down;
        public static final int ic_close_white = R.drawable.ic_close_white;
        public static final int ic_done = R.drawable.ic_done;
        public static final int layer_shadow = R.drawable.layer_shadow;
        public static final int list_selector = R.drawable.list_selector;
        public static final int nophotos = R.drawable.nophotos;
        public static final int photo_crop = R.drawable.photo_crop;
        public static final int photobadge = R.drawable.photobadge;
        public static final int photobadge_new = R.drawable.photobadge_new;
        public static final int photoview_placeholder = R.drawable.photoview_placeholder;
        public static final int popup_fixed = R.drawable.popup_fixed;
        public static final int search_carret = R.drawable.search_carret;
        public static final int search_gif = R.drawable.search_gif;
        public static final int search_web = R.drawable.search_web;
        public static final int selectphoto_large = R.drawable.selectphoto_large;
        public static final int tool_rotate = R.drawable.tool_rotate;
        public static final int transparent = R.drawable.transparent;

    }

    /**
     * The field name mian matches R.id.mian exactly; renaming the field here leaves the view id in
     * layout XML unchanged.
     */
    public static final class IdRes2 {
        public static final int mian = R.id.mian;
    }

    /**
     * Layout ids for inflation; Android names each after the XML file under res/layout that
     * defines it.
     */
    public static final class LayoutRes {
        public static final int activity_gallery = R.layout.activity_gallery;
        public static final int media_loading_layout = R.layout.media_loading_layout;
    }

    /**
     * String ids; resolve them with getString so the text follows the device locale. Field names
     * keep the mixed casing of the R fields they copy, because each must match its R field name
     * exactly.
     */
    public static final class StringRes {
        public static final int Album = R.string.Album;
        public static final int AllPhotos = R.string.AllPhotos;
        public static final int AllVideo = R.string.AllVideo;
        public static final int AttachPhoto = R.string.AttachPhoto;
        public static final int Cancel = R.string.Cancel;
        public static final int ClearButton = R.string.ClearButton;
        public static final int ClearSearch = R.string.ClearSearch;
        public static final int Crop = R.string.Crop;
        public static final int MostSelect = R.string.MostSelect;
        public static final int NoPhotos = R.string.NoPhotos;
        public static final int NoRecentGIFs = R.string.NoRecentGIFs;
        public static final int NoRecentPhotos = R.string.NoRecentPhotos;
        public static final int NoResult = R.string.NoResult;
        public static final int NoVideo = R.string.NoVideo;
        public static final int Of = R.string.Of;
        public static final int PickerPhotos = R.string.PickerPhotos;
        public static final int PickerVideo = R.string.PickerVideo;
        public static final int Preview = R.string.Preview;
        public static final int SearchGifs = R.string.SearchGifs;
        public static final int SearchGifsTitle = R.string.SearchGifsTitle;
        public static final int SearchImages = R.string.SearchImages;
        public static final int SearchImagesInfo = R.string.SearchImagesInfo;
        public static final int SearchImagesTitle = R.string.SearchImagesTitle;
        public static final int Send = R.string.Send;
        public static final int Set = R.string.Set;
        public static final int album_read_fail = R.string.album_read_fail;
        public static final int app_name = R.string.app_name;
    }

    /**
     * Style ids. Two entries take R.style fields, while the other two are written as literal ints,
     * which stay the same even if the generated R values change.
     */
    public static final class StyleRes {
        public static final int ActionBar_Transparent_TMessages_Item = 2131951619;
        public static final int PopupAnimation = R.style.PopupAnimation;
        public static final int Theme_TMessages = 2131952051;
        public static final int Theme_TMessages_ListView = 2131952052;
    }
}
