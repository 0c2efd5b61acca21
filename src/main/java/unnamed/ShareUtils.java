/*
 * Holds shared extra-key names, a broadcast action string and the product share URL builder.
 */
package unnamed;

import com.ns.rentt.utils.RenttApp;

public class ShareUtils {
    public static String categoryIdKey = "categoryId";
    public static String productIdKey = "productId";
    public static String positionKey = "position";
    public static String isFavouriteKey = "isFavourite";
    /**
     * Computed once, at class load, from the app's package name.
     */
    public static final String broadcastAction = RenttApp.getInstance().getPackageName()+".Activity.android.action.broadcast";
    public static String buildProductShareUrl(int productId) {
        // Appends the id as the last query value, so 42 ends the URL with id=42.
        return "https://app.example/Share/App?type=Products&id=" + productId;
    }
}
