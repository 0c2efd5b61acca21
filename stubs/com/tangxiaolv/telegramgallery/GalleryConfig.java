// Stand-in for com.tangxiaolv.telegramgallery.GalleryConfig (telegram gallery picker), made with
// GalleryConfig.Build.
package com.tangxiaolv.telegramgallery;

import java.io.Serializable;

public class GalleryConfig implements Serializable {

    private final int limitPickPhoto;
    private final boolean singlePhoto;
    private final String hintOfPick;
    private final String[] filterMimeTypes;

    private GalleryConfig(Build b) {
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

    public static class Build {
        private int limit = 9;
        private boolean single;
        private String hint;
        private String[] mimeTypes = new String[0];

        public Build limitPickPhoto(int limitPickPhoto) {
            limit = limitPickPhoto;
            return this;
        }

        public Build singlePhoto(boolean singlePhoto) {
            single = singlePhoto;
            return this;
        }

        public Build hintOfPick(String hintOfPick) {
            hint = hintOfPick;
            return this;
        }

        public Build filterMimeTypes(String[] filterMimeTypes) {
            mimeTypes = filterMimeTypes == null ? new String[0] : filterMimeTypes;
            return this;
        }

        public GalleryConfig build() {
            return new GalleryConfig(this);
        }
    }
}
