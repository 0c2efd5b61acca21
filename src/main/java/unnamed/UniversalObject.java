package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Content description that travels between components as a Parcel and can be built from session
 * JSON.
 */
public class UniversalObject implements Parcelable {
    private CustomMetadata metadata = new CustomMetadata();
    private final ArrayList<String> keywords = new ArrayList<>();
    private String canonicalIdentifier = "";
    private String canonicalUrl = "";
    private String title = "";
    private String description = "";
    private String imageUrl;
    private IndexMode contentIndexMode = IndexMode.PUBLIC;
    private IndexMode localIndexMode = IndexMode.PUBLIC;
    private long expiryTime = 0;
    private long creationTimestamp = System.currentTimeMillis();

    public static final Creator CREATOR = new Creator() {
        @Override
        public UniversalObject createFromParcel(final Parcel in) {
            return new UniversalObject(in);
        }

        @Override
        public UniversalObject[] newArray(final int size) {
            return new UniversalObject[size];
        }
    };

    public enum IndexMode {
        PUBLIC,
        PRIVATE
    }

    public UniversalObject() {
        // Do nothing.
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change must be made in
     * both places.
     */
    private UniversalObject(final Parcel in) {
        this();
        creationTimestamp = in.readLong();
        canonicalIdentifier = in.readString();
        canonicalUrl = in.readString();
        title = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        expiryTime = in.readLong();
        // Enums travel as ordinals, so reordering IndexMode changes how parcelled values decode.
        contentIndexMode = IndexMode.values()[in.readInt()];
        final ArrayList<String> keys = (ArrayList<String>) in.readSerializable();
        if (keys != null) keywords.addAll(keys);
        metadata = (CustomMetadata) in.readParcelable(CustomMetadata.class.getClassLoader());
        localIndexMode = IndexMode.values()[in.readInt()];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // creationTimestamp is written first and localIndexMode last; keep this in step with the
        // Parcel constructor.
        dest.writeLong(creationTimestamp);
        dest.writeString(canonicalIdentifier);
        dest.writeString(canonicalUrl);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeLong(expiryTime);
        dest.writeInt(contentIndexMode.ordinal());
        dest.writeSerializable(keywords);
        dest.writeParcelable(metadata, flags);
        dest.writeInt(localIndexMode.ordinal());
    }

    /**
     * Returns an object only when the session params flag a clicked link or a non-empty session
     * link exists. Otherwise, or on any exception, it returns null.
     */
    public static UniversalObject getLatestReferred() {
        final TaskScheduler schedulerInstance = TaskScheduler.getInstance();
        if (schedulerInstance != null) {
            try {
                if (schedulerInstance.getSessionParams() != null) {
                    JSONObject jsonObj = null;
                    if (schedulerInstance.getSessionParams().has("+clicked_branch_link") && schedulerInstance.getSessionParams().getBoolean("+clicked_branch_link")) {
                        jsonObj = schedulerInstance.getSessionParams();
                    } else if (schedulerInstance.getSessionLink() != null && schedulerInstance.getSessionLink().length() > 0) {
                        jsonObj = schedulerInstance.getSessionParams();
                    }

                    if (jsonObj != null) {
                        return UniversalObject.fromJson(jsonObj);
                    }
                }
            } catch (final Exception suppressed) {
            }
        }
        return null;
    }

    public static UniversalObject fromJson(final JSONObject contentJsonObj) {
        UniversalObject obj = null;
        JSONArray keywordsJAr = null;
        try {
            // obj is created first, so a failure later returns a partly filled object rather than
            // null.
            obj = new UniversalObject();

            JsonHelper.ValueReader contextData = new JsonHelper.ValueReader(contentJsonObj);

            obj.title = contextData.readString(Constants.JsonKey.ContentTitle.getKey());
            obj.canonicalIdentifier = contextData.readString(Constants.JsonKey.CanonicalIdentifier.getKey());
            obj.canonicalUrl = contextData.readString(Constants.JsonKey.CanonicalUrl.getKey());
            obj.description = contextData.readString(Constants.JsonKey.ContentDesc.getKey());
            obj.imageUrl = contextData.readString(Constants.JsonKey.ContentImgUrl.getKey());
            obj.expiryTime = contextData.readLong(Constants.JsonKey.ContentExpiryTime.getKey());

            // Keywords may arrive as a JSON array or as a string holding array text. A non-string
            // element throws, which ends parsing there.
            final Object keywordsObj = contextData.readObject(Constants.JsonKey.ContentKeyWords.getKey());
            if (keywordsObj instanceof JSONArray) {
                keywordsJAr = (JSONArray) keywordsObj;
            } else if (keywordsObj instanceof String) {
                keywordsJAr = new JSONArray((String) keywordsObj);
            }
            if (keywordsJAr != null) {
                for (int i = 0; i < keywordsJAr.length(); i++) {
                    obj.keywords.add((String) keywordsJAr.get(i));
                }
            }

            // Boolean false, or any Integer other than 1, makes the content private. A missing or
            // other-typed value keeps the PUBLIC default.
            final Object indexMode = contextData.readObject(Constants.JsonKey.PublicallyIndexable.getKey());
            if (indexMode instanceof Boolean) {
                obj.contentIndexMode = !(Boolean) indexMode ? IndexMode.PRIVATE : IndexMode.PUBLIC;
            } else if (indexMode instanceof Integer) {
                obj.contentIndexMode = (Integer) indexMode != 1 ? IndexMode.PRIVATE : IndexMode.PUBLIC;
            }

            // true makes local indexing public; anything else makes it private.
            obj.localIndexMode = contextData.readBoolean(Constants.JsonKey.LocallyIndexable.getKey()) ? IndexMode.PUBLIC : IndexMode.PRIVATE;

            // Replaces the construction-time default with the value from the JSON.
            obj.creationTimestamp = contextData.readLong(Constants.JsonKey.CreationTimestamp.getKey());

            obj.metadata = CustomMetadata.createFrom(contextData);

            // Capture any metadata that was added in directly in JSON format
            JSONObject pairs = contextData.getJsonObject();
            // Every key of the reader's JSON object is then added as a string pair on top of what
            // createFrom collected. optString stores non-string values in their string form.
            for (Iterator<String> iterator = pairs.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                obj.metadata.addCustomMetadata(key, pairs.optString(key));
            }
        } catch (final Exception ignored) {
        }

        return obj;
    }

    public HashMap<String, String> getMetadata() {
        return metadata.getCustomMetadata();
    }
}
