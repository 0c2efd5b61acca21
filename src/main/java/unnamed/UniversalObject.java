/*
 * Holds a content record that can be rebuilt from a Branch referring-params JSON object and passed
 * between Android components as a Parcelable. The record covers title, identifiers, URLs,
 * keywords, index modes, expiry and creation times, plus a ContentMetadata. getLatestReferred
 * picks the current Branch session's params and hands them to fromJson. writeToParcel and the
 * private Parcel constructor move the same fields in the same order, and CREATOR links that
 * constructor to the Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import io.branch.referral.Branch;
import io.branch.referral.BranchUtil;
import io.branch.referral.Defines;
import io.branch.referral.util.ContentMetadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class UniversalObject implements Parcelable {
    private ContentMetadata metadata = new ContentMetadata();
    private final ArrayList<String> keywords = new ArrayList<>();
    /**
     * The strings start empty except imageUrl, which stays null until set from JSON or a parcel.
     */
    private String canonicalIdentifier = "";
    private String canonicalUrl = "";
    private String title = "";
    private String description = "";
    private String imageUrl;
    private IndexMode contentIndexMode = IndexMode.PUBLIC;
    private IndexMode localIndexMode = IndexMode.PUBLIC;
    private long expiryTime = 0;
    /**
     * Stamped at construction and overwritten by fromJson or unparcelling.
     */
    private long creationTimestamp = System.currentTimeMillis();

    /**
     * Declared with the raw Creator type; createFromParcel hands the parcel to the private
     * constructor.
     */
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
     * Reads in exactly writeToParcel's order: long, five strings, long, int, serializable list,
     * parcelable, int. Any change to one side must be mirrored in the other.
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
        // Index modes travel as ordinals, so reordering IndexMode changes what parcelled data
        // means, and an out-of-range value throws ArrayIndexOutOfBoundsException.
        contentIndexMode = IndexMode.values()[in.readInt()];
        final ArrayList<String> keys = (ArrayList<String>) in.readSerializable();
        // A null list leaves keywords empty instead of failing.
        if (keys != null) keywords.addAll(keys);
        // ContentMetadata's class loader is used to resolve the parcelled metadata class.
        metadata = (ContentMetadata) in.readParcelable(ContentMetadata.class.getClassLoader());
        localIndexMode = IndexMode.values()[in.readInt()];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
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
     * Returns null when there is no Branch instance, when there are no referring params, or when
     * any exception is thrown. It also returns null when there is neither a true
     * +clicked_branch_link flag nor a non-empty session link. Otherwise both branches feed the
     * same params to fromJson.
     */
    public static UniversalObject getLatestReferred() {
        final Branch schedulerInstance = Branch.getInstance();
        if (schedulerInstance != null) {
            try {
                if (schedulerInstance.getLatestReferringParams() != null) {
                    JSONObject jsonObj = null;
                    // has is checked first because JSONObject.getBoolean throws on a missing key.
                    if (schedulerInstance.getLatestReferringParams().has("+clicked_branch_link") && schedulerInstance.getLatestReferringParams().getBoolean("+clicked_branch_link")) {
                        jsonObj = schedulerInstance.getLatestReferringParams();
                    } else if (schedulerInstance.getSessionLink() != null && schedulerInstance.getSessionLink().length() > 0) {
                        jsonObj = schedulerInstance.getLatestReferringParams();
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

    /**
     * obj is created before any read, so an exception part way through returns it with only the
     * fields read up to that point and the rest at their defaults.
     */
    public static UniversalObject fromJson(final JSONObject contentJsonObj) {
        UniversalObject obj = null;
        JSONArray keywordsJAr = null;
        try {
            obj = new UniversalObject();

            BranchUtil.JsonReader contextData = new BranchUtil.JsonReader(contentJsonObj);

            obj.title = contextData.readOutString(Defines.Jsonkey.ContentTitle.getKey());
            obj.canonicalIdentifier = contextData.readOutString(Defines.Jsonkey.CanonicalIdentifier.getKey());
            obj.canonicalUrl = contextData.readOutString(Defines.Jsonkey.CanonicalUrl.getKey());
            obj.description = contextData.readOutString(Defines.Jsonkey.ContentDesc.getKey());
            obj.imageUrl = contextData.readOutString(Defines.Jsonkey.ContentImgUrl.getKey());
            obj.expiryTime = contextData.readOutLong(Defines.Jsonkey.ContentExpiryTime.getKey());

            final Object keywordsObj = contextData.readOut(Defines.Jsonkey.ContentKeyWords.getKey());
            // Keywords may arrive as a JSON array or as a string that parses as one; any other
            // type leaves the list empty.
            if (keywordsObj instanceof JSONArray) {
                keywordsJAr = (JSONArray) keywordsObj;
            } else if (keywordsObj instanceof String) {
                keywordsJAr = new JSONArray((String) keywordsObj);
            }
            if (keywordsJAr != null) {
                for (int i = 0; i < keywordsJAr.length(); i++) {
                    // A non-string element throws ClassCastException, which ends parsing through
                    // the outer catch.
                    obj.keywords.add((String) keywordsJAr.get(i));
                }
            }

            final Object indexMode = contextData.readOut(Defines.Jsonkey.PublicallyIndexable.getKey());
            // true or 1 gives PUBLIC, while false or any other integer, such as 0, gives PRIVATE;
            // any other type, including null, keeps the PUBLIC default.
            if (indexMode instanceof Boolean) {
                obj.contentIndexMode = !(Boolean) indexMode ? IndexMode.PRIVATE : IndexMode.PUBLIC;
            } else if (indexMode instanceof Integer) {
                obj.contentIndexMode = (Integer) indexMode != 1 ? IndexMode.PRIVATE : IndexMode.PUBLIC;
            }

            obj.localIndexMode = contextData.readOutBoolean(Defines.Jsonkey.LocallyIndexable.getKey()) ? IndexMode.PUBLIC : IndexMode.PRIVATE;

            obj.creationTimestamp = contextData.readOutLong(Defines.Jsonkey.CreationTimestamp.getKey());

            obj.metadata = ContentMetadata.createFromJson(contextData);

            // Capture any metadata that was added in directly in JSON format
            JSONObject pairs = contextData.getJsonObject();
            // Every key of the reader's JSON object is then added as a string pair on top of what
            // createFromJson collected. optString stores non-string values in their string form.
            for (Iterator<String> iterator = pairs.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                obj.metadata.addCustomMetadata(key, pairs.optString(key));
            }
        } catch (final Exception ignored) {
        }

        return obj;
    }

    /**
     * Only the custom string pairs are exposed, including those fromJson copied in from the raw
     * JSON.
     */
    public HashMap<String, String> getMetadata() {
        return metadata.getCustomMetadata();
    }
}
