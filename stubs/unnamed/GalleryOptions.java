// Stand-in for com.tangxiaolv.telegramgallery.GalleryConfig (telegram gallery picker), under the name
// ProductFormController uses; GalleryOptions.Builder = GalleryConfig.Build with a(int) =
// limitPickPhoto, a(boolean) = singlePhoto, a(String) = hintOfPick, a(String[]) = filterMimeTypes,
// a() = build.
package unnamed;

import java.io.Serializable;

public class GalleryOptions implements Serializable {

    private final int limitPickPhoto;
    private final boolean singlePhoto;
    private final String hintOfPick;
    private final String[] filterMimeTypes;

    private GalleryOptions(Builder b) {
        limitPickPhoto = b.limit;
        singlePhoto = b.single;
        hintOfPick = b.hint;
        filterMimeTypes = b.mimeTypes.clone();
    }

    public int getLimitPickPhoto() {
        return singlePhoto ? 1 : limitPickPhoto;
    }

    public boolean isSinglePhoto() {
        return singlePhoto;
    }

    public String getHintOfPick() {
        return hintOfPick;
    }

    public String[] getFilterMimeTypes() {
        return filterMimeTypes.clone();
    }

    public static class Builder {
        private int limit = 9;
        private boolean single;
        private String hint;
        private String[] mimeTypes = new String[0];

        public Builder a(int limitPickPhoto) {
            limit = limitPickPhoto;
            return this;
        }

        public Builder a(boolean singlePhoto) {
            single = singlePhoto;
            return this;
        }

        public Builder a(String hintOfPick) {
            hint = hintOfPick;
            return this;
        }

        public Builder a(String[] filterMimeTypes) {
            mimeTypes = filterMimeTypes == null ? new String[0] : filterMimeTypes;
            return this;
        }

        public GalleryOptions a() {
            return new GalleryOptions(this);
        }
    }
}
