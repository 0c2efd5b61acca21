// Stand-in for io.branch.referral.util.ContentMetadata (Branch.io) as UniversalObject uses it: the
// custom key/value metadata of a piece of content, Parcelable.
package io.branch.referral.util;

import android.os.Parcel;
import android.os.Parcelable;

import io.branch.referral.BranchUtil;

import java.util.HashMap;

/**
 * Holds only the custom key/value map, while Branch's ContentMetadata also carries the schema,
 * price, product and address fields.
 */
public class ContentMetadata implements Parcelable {

    private final HashMap<String, String> customMetadata = new HashMap<>();

    public static final Creator<ContentMetadata> CREATOR = new Creator<ContentMetadata>() {
        @Override
        @SuppressWarnings("unchecked")
        public ContentMetadata createFromParcel(Parcel in) {
            ContentMetadata metadata = new ContentMetadata();
            HashMap<String, String> map = (HashMap<String, String>) in.readSerializable();
            if (map != null) metadata.customMetadata.putAll(map);
            return metadata;
        }

        @Override
        public ContentMetadata[] newArray(int size) {
            return new ContentMetadata[size];
        }
    };

    /** Takes the "$custom_fields" object of the content JSON, if any; the reader drops it. */
    public static ContentMetadata createFromJson(BranchUtil.JsonReader reader) {
        ContentMetadata metadata = new ContentMetadata();
        Object fields = reader.readOut("$custom_fields");
        if (fields instanceof org.json.JSONObject) {
            org.json.JSONObject json = (org.json.JSONObject) fields;
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                metadata.addCustomMetadata(key, json.optString(key));
            }
        }
        return metadata;
    }

    public ContentMetadata addCustomMetadata(String key, String value) {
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
