// Stand-in for io.branch.referral.Branch (Branch.io deep links). initSession reads the link the app
// was opened with: its query parameters (plus "+clicked_branch_link" and "~referring_link") become
// the session parameters and the custom metadata of the UniversalObject handed to the callback.
// Opened without a link, the callback gets a null object and no error. getSessionLink = the
// referring link.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import io.branch.referral.util.LinkProperties;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UniversalObject;

public class Branch {

    public interface BranchUniversalReferralInitListener {
        void onInitFinished(UniversalObject universalObject, LinkProperties linkProperties, BranchError error);
    }

    private static Branch instance;
    private static long referrerWaitMs;

    private Context context;
    private JSONObject sessionParams = new JSONObject();
    private String sessionLink;

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) instance = new Branch();
        instance.context = context.getApplicationContext();
        return instance;
    }

    public static void enablePlayStoreReferrer(long playStoreReferrerWaitMs) {
        referrerWaitMs = playStoreReferrerWaitMs;
    }

    public static synchronized Branch getInstance() {
        if (instance == null) instance = new Branch();
        return instance;
    }

    public boolean initSession(BranchUniversalReferralInitListener callback, Uri data, Activity activity) {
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

    public JSONObject getLatestReferringParams() {
        return sessionParams;
    }

    public String getSessionLink() {
        return sessionLink;
    }
}
