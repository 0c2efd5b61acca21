/*
 * Extends the map fragment so a host can learn when the user touches the map. onCreateView lays a
 * transparent, full-size overlay over the map's view. The overlay calls the listener on each touch
 * down and touch up, and still passes every event on to the map. The listener is read at touch
 * time, so it can be set or replaced after the view exists; while it is null, touches are only
 * forwarded.
 */
package com.ns.rentt.features.addProduct.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class ScrollGoogleMap extends SupportMapFragment {
    public interface OnMapTouchListener
    {
        public void onMapTouch();
    }
    private OnMapTouchListener listener;
    public void setListener(OnMapTouchListener listener)
    {
        this.listener = listener;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        TouchInterceptLayout touchLayout = new TouchInterceptLayout(
                getActivity());
        touchLayout.setBackgroundColor(getResources().getColor(
                android.R.color.transparent));

        // If the map view is null, no overlay is added and no touches are reported.
        if (v != null) {
            ((ViewGroup) v).addView(touchLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        return v;
    }

    // Transparent overlay that notifies the listener on touch down and up.
    public class TouchInterceptLayout extends FrameLayout {

        public TouchInterceptLayout(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {

            // getAction is compared unmasked, so a second finger's down or up (pointer actions)
            // and moves do not reach the listener.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if(listener!=null)
                        listener.onMapTouch();
                    break;

                case MotionEvent.ACTION_UP:
                    if(listener!=null)
                        listener.onMapTouch();
                    break;

            }

            // Returning the normal dispatch result keeps the map's own panning and zooming
            // working; the overlay only observes.
            return super.dispatchTouchEvent(ev);

        }

    }
}
