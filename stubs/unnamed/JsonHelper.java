// Stand-in for io.branch.referral.BranchUtil (Branch.io) as UniversalObject uses it: ValueReader =
// BranchUtil.JsonReader, which reads values out of a copy of a JSON object, removing each key it
// reads, so getJsonObject() is what is left.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    public static class ValueReader {
        private final JSONObject json;

        public ValueReader(JSONObject source) {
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

        public String readString(String key) {
            String value = json.optString(key, null);
            json.remove(key);
            return value;
        }

        public long readLong(String key) {
            long value = json.optLong(key);
            json.remove(key);
            return value;
        }

        public boolean readBoolean(String key) {
            boolean value = json.optBoolean(key);
            json.remove(key);
            return value;
        }

        public Object readObject(String key) {
            Object value = json.opt(key);
            json.remove(key);
            return value;
        }
    }
}
