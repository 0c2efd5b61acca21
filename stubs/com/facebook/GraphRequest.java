// Stand-in for com.facebook.GraphRequest (Facebook Graph API) as the code uses it: newMeRequest,
// setParameters, executeAsync. The "me" object is answered from the account the token was issued
// for (see LoginManager.setAccount), limited to the "fields" parameter; no network. The callback
// runs on the main looper.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters == null ? new Bundle() : parameters;
    }

    public void executeAsync() {
        final String[] account = LoginManager.accountFor(accessToken);
        JSONObject me = null;
        String error = "Invalid OAuth access token.";
        if (account != null && !accessToken.isExpired()) {
            error = null;
            me = new JSONObject();
            String fields = parameters.getString("fields", "id,name");
            try {
                for (String field : fields.split(",")) {
                    String name = field.trim();
                    // Fields other than id, name and email are dropped, whereas the real Graph API
                    // can return others.
                    String value = "id".equals(name) ? account[0] : "name".equals(name) ? account[1]
                            : "email".equals(name) ? account[2] : null;
                    if (value != null) me.put(name, value);
                }
            } catch (JSONException e) {
                error = e.getMessage();
            }
        }
        final JSONObject object = me;
        // The error is plain text here, whereas the real GraphResponse.getError gives a
        // FacebookRequestError.
        final GraphResponse response = new GraphResponse(me, error);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onCompleted(object, response);
        });
    }
}
