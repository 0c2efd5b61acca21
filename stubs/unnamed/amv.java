// Stand-in for com.google.android.gms.analytics.Tracker (Google Analytics) under its obfuscated
// name: a(String) = setScreenName, a(Map) = send. Every hit sent is kept (with the screen name
// set at the time under "&cd"), nothing leaves the device.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class amv {

    private final int configResId;
    private String screenName;
    private final List<Map<String, String>> hits = new ArrayList<>();

    protected amv(int configResId) {
        this.configResId = configResId;
    }

    public void a(String screenName) {
        this.screenName = screenName;
    }

    public void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(hit);
        if (screenName != null && !sent.containsKey("&cd")) sent.put("&cd", screenName);
        hits.add(sent);
    }

    public String getScreenName() {
        return screenName;
    }

    /** The hits sent so far, oldest first. */
    public List<Map<String, String>> getSentHits() {
        return new ArrayList<>(hits);
    }

    /** The XML configuration resource the tracker was made from. */
    public int getConfigResId() {
        return configResId;
    }
}
