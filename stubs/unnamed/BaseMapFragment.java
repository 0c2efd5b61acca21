// Stand-in for com.google.android.gms.maps.SupportMapFragment (Google Maps), under the name the code
// uses: a support Fragment showing a plain FrameLayout in place of the map tiles, holding one
// CommentRequest (GoogleMap) and handing it to each getMapAsync callback once the view exists
// (posted on the main looper). setListener(CommentListener) and setMapListener are the code's
// other names for getMapAsync.
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BaseMapFragment extends Fragment {

    private final CommentRequest map = new CommentRequest();
    private final List<CommentListener> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout mapView = new FrameLayout(inflater.getContext());
        mapView.setBackgroundColor(0xFFE5E3DF);
        return mapView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ready = true;
        for (CommentListener callback : pending) post(callback);
        pending.clear();
    }

    @Override
    public void onDestroyView() {
        ready = false;
        super.onDestroyView();
    }

    public void getMapAsync(CommentListener callback) {
        if (ready) post(callback);
        else pending.add(callback);
    }

    public void setListener(CommentListener callback) {
        getMapAsync(callback);
    }

    public void setMapListener(CommentListener callback) {
        getMapAsync(callback);
    }

    private void post(CommentListener callback) {
        handler.post(() -> callback.onMapReady(map));
    }
}
