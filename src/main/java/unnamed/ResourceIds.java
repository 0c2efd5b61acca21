package unnamed;

/**
 * These are compile-time constants, so referencing classes inline their values. If any number
 * changes, those classes must be recompiled or they keep the old value.
 */
public final class ResourceIds {

    /**
     * The nested classes group IDs by resource kind. Each kind lives in its own class, so the same
     * simple name can appear in two kinds without clashing.
     */
    public static final class BoolRes {
        public static final int isTablet = 2131034118;
    }

    /**
     * Names here are used as they stand. Adding a drawable means adding a constant whose value the
     * other ID kinds do not already use.
     */
    public static final class DrawableRes {
        public static final int bar_selector_style = 2131230821;
        public static final int camera = 2131230830;
        public static final int checkbig = 2131230833;
        public static final int header_shadow = 2131232525;
        public static final int ic_ab_back = 2131232526;
        public static final int ic_ab_other = 2131232527;
        public static final int ic_ab_search = 2131232528;
        public static final int ic_arrow_drop_down = 2131232541;
        public static final int ic_close_white = 2131232572;
        public static final int ic_done = 2131232580;
        public static final int layer_shadow = 2131232787;
        public static final int list_selector = 2131232789;
        public static final int nophotos = 2131232823;
        public static final int photo_crop = 2131232867;
        public static final int photobadge = 2131232868;
        public static final int photobadge_new = 2131232869;
        public static final int photoview_placeholder = 2131232870;
        public static final int popup_fixed = 2131232874;
        public static final int search_carret = 2131232884;
        public static final int search_gif = 2131232885;
        public static final int search_web = 2131232886;
        public static final int selectphoto_large = 2131232896;
        public static final int tool_rotate = 2131232912;
        public static final int transparent = 2131232915;

    }

    public static final class IdRes2 {
        /**
         * The name is kept exactly as is. Renaming it breaks every caller, because lookups are by
         * field name.
         */
        public static final int mian = 2131362518;
    }

    public static final class LayoutRes {
        public static final int activity_gallery = 2131558440;
        public static final int media_loading_layout = 2131558660;
    }

    /**
     * Keys keep their original mixed casing, as with "Of" and "album_read_fail". Callers match
     * these exact names.
     */
    public static final class StringRes {
        public static final int Album = 2131886080;
        public static final int AllPhotos = 2131886081;
        public static final int AllVideo = 2131886082;
        public static final int AttachPhoto = 2131886083;
        public static final int Cancel = 2131886095;
        public static final int ClearButton = 2131886096;
        public static final int ClearSearch = 2131886097;
        public static final int Crop = 2131886098;
        public static final int MostSelect = 2131886104;
        public static final int NoPhotos = 2131886105;
        public static final int NoRecentGIFs = 2131886106;
        public static final int NoRecentPhotos = 2131886107;
        public static final int NoResult = 2131886108;
        public static final int NoVideo = 2131886109;
        public static final int Of = 2131886110;
        public static final int PickerPhotos = 2131886112;
        public static final int PickerVideo = 2131886113;
        public static final int Preview = 2131886114;
        public static final int SearchGifs = 2131886117;
        public static final int SearchGifsTitle = 2131886118;
        public static final int SearchImages = 2131886119;
        public static final int SearchImagesInfo = 2131886120;
        public static final int SearchImagesTitle = 2131886121;
        public static final int Send = 2131886122;
        public static final int Set = 2131886123;
        public static final int album_read_fail = 2131886202;
        public static final int app_name = 2131886209;
    }

    /**
     * Style names use underscores where dotted style names would have dots.
     */
    public static final class StyleRes {
        public static final int ActionBar_Transparent_TMessages_Item = 2131951619;
        public static final int PopupAnimation = 2131951895;
        public static final int Theme_TMessages = 2131952051;
        public static final int Theme_TMessages_ListView = 2131952052;
    }
}
