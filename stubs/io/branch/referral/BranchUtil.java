// Stand-in for io.branch.referral.BranchUtil (Branch.io) as UniversalObject uses it: JsonReader
// reads values out of a copy of a JSON object, removing each key it reads, so getJsonObject() is
// what is left.
package io.branch.referral;

import org.json.JSONException;
import org.json.JSONObject;

public class BranchUtil {

    public static class JsonReader {
        private final JSONObject json;

        public JsonReader(JSONObject source) {
            JSONObject copy;
            try {
                copy = new JSONObject(source.toString());
            } catch (JSONException e) {
                copy = new JSONObject();
            }
            json = copy;
        }

        public JSONObject getJsonObject() {
            return json;
        }

        public String readOutString(String key) {
            String value = json.optString(key, null);
            json.remove(key);
            return value;
        }

        public long readOutLong(String key) {
            long value = json.optLong(key);
            json.remove(key);
            return value;
        }

        public boolean readOutBoolean(String key) {
            boolean value = json.optBoolean(key);
            json.remove(key);
            return value;
        }

        public Object readOut(String key) {
            Object value = json.opt(key);
            json.remove(key);
            return value;
        }
    }
}
