// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps), under the name the code
// uses. Its implementers name onMapReady setMap (SecondStepBookingFragment), onFeatureLoaded
// (AddProductActivity) or onCommentSubmitted (MyProductDetailsActivity); each overrides one, and
// onMapReady hands the map to all three.
package unnamed;

public interface CommentListener {

    default void onMapReady(CommentRequest map) {
        setMap(map);
        onFeatureLoaded(map);
        onCommentSubmitted(map);
    }

    default void setMap(CommentRequest map) {
    }

    default void onFeatureLoaded(CommentRequest map) {
    }

    default void onCommentSubmitted(CommentRequest map) {
    }
}
