// Stand-in for vn.tungdx.mediapicker.MediaOptions (media picker): what the picker may return (one
// photo unless multiple selection is enabled) and whether it offers the camera (kept; the stand-in
// picker lists the device's pictures only).
package vn.tungdx.mediapicker;

import java.io.Serializable;

public class MediaOptions implements Serializable {

    private final boolean camera;
    private final boolean multiple;
    private final int maxPhotos;

    private MediaOptions(Builder b) {
        camera = b.camera;
        multiple = b.multiple;
        maxPhotos = b.maxPhotos;
    }

    public boolean canCaptureImage() {
        return camera;
    }

    public int getMaxPhotos() {
        return multiple ? maxPhotos : 1;
    }

    public static class Builder {
        private boolean camera, multiple;
        private int maxPhotos = Integer.MAX_VALUE;

        public Builder enableCamera() {
            camera = true;
            return this;
        }

        public Builder canSelectMultiPhoto(boolean multiple) {
            this.multiple = multiple;
            return this;
        }

        public Builder setMaxPhotos(int max) {
            maxPhotos = max;
            return this;
        }

        public MediaOptions build() {
            return new MediaOptions(this);
        }
    }
}
