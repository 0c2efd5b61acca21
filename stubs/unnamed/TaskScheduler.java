// Stand-in for io.branch.referral.Branch (Branch.io deep links). initSession reads the link the app
// was opened with: its query parameters (plus "+clicked_branch_link" and "~referring_link") become
// the session parameters and the custom metadata of the UniversalObject handed to the callback.
// Opened without a link, the callback gets a null object and no error. a(ctx) =
// getAutoInstance, a(ms) = enablePlayStoreReferrer, getSessionParams = getLatestReferringParams,
// getSessionLink = the referring link.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskScheduler {

    public interface UniversalReferralInitListener {
        void onInitFinished(UniversalObject universalObject, LinkProperties linkProperties, BranchError error);
    }

    /** The link's own properties: the link itself and its path. */
    public static class LinkProperties {
        private final Uri link;

        LinkProperties(Uri link) {
            this.link = link;
        }

        public Uri getLink() {
            return link;
        }
    }

    public static class BranchError {
        private final String message;

        public BranchError(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private static TaskScheduler instance;
    private static long referrerWaitMs;

    private Context context;
    private JSONObject sessionParams = new JSONObject();
    private String sessionLink;

    public static synchronized TaskScheduler a(Context context) {
        if (instance == null) instance = new TaskScheduler();
        instance.context = context.getApplicationContext();
        return instance;
    }

    public static void a(long playStoreReferrerWaitMs) {
        referrerWaitMs = playStoreReferrerWaitMs;
    }

    public static synchronized TaskScheduler getInstance() {
        if (instance == null) instance = new TaskScheduler();
        return instance;
    }

    public boolean initSession(UniversalReferralInitListener callback, Uri data, Activity activity) {
        JSONObject params = new JSONObject();
        UniversalObject universalObject = null;
        LinkProperties linkProperties = null;
        try {
            if (data != null && data.isHierarchical()) {
                params.put("+clicked_branch_link", true);
                params.put("~referring_link", data.toString());
                for (String name : data.getQueryParameterNames()) {
                    params.put(name, data.getQueryParameter(name));
                }
                sessionLink = data.toString();
                universalObject = UniversalObject.fromJson(new JSONObject(params.toString()));
                linkProperties = new LinkProperties(data);
            } else {
                params.put("+clicked_branch_link", false);
                sessionLink = null;
            }
        } catch (JSONException e) {
            if (callback != null) callback.onInitFinished(null, null, new BranchError(e.getMessage()));
            return false;
        }
        sessionParams = params;
        if (callback != null) callback.onInitFinished(universalObject, linkProperties, null);
        return true;
    }

    public JSONObject getSessionParams() {
        return sessionParams;
    }

    public String getSessionLink() {
        return sessionLink;
    }
}
