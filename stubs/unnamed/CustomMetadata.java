// Stand-in for io.branch.referral.util.ContentMetadata (Branch.io) as UniversalObject uses it: the
// custom key/value metadata of a piece of content, Parcelable.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class CustomMetadata implements Parcelable {

    private final HashMap<String, String> customMetadata = new HashMap<>();

    public static final Creator<CustomMetadata> CREATOR = new Creator<CustomMetadata>() {
        @Override
        @SuppressWarnings("unchecked")
        public CustomMetadata createFromParcel(Parcel in) {
            CustomMetadata metadata = new CustomMetadata();
            HashMap<String, String> map = (HashMap<String, String>) in.readSerializable();
            if (map != null) metadata.customMetadata.putAll(map);
            return metadata;
        }

        @Override
        public CustomMetadata[] newArray(int size) {
            return new CustomMetadata[size];
        }
    };

    /** Takes the "$custom_fields" object of the content JSON, if any; the reader drops it. */
    public static CustomMetadata createFrom(JsonHelper.ValueReader reader) {
        CustomMetadata metadata = new CustomMetadata();
        Object fields = reader.readObject("$custom_fields");
        if (fields instanceof org.json.JSONObject) {
            org.json.JSONObject json = (org.json.JSONObject) fields;
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                metadata.addCustomMetadata(key, json.optString(key));
            }
        }
        return metadata;
    }

    public CustomMetadata addCustomMetadata(String key, String value) {
        customMetadata.put(key, value);
        return this;
    }

    public HashMap<String, String> getCustomMetadata() {
        return customMetadata;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(customMetadata);
    }
}
