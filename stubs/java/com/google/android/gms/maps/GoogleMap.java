// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps): no tiles are drawn; the map
// keeps its camera, padding and settings, projects screen points around the camera target, and the
// my-location layer reads the platform LocationManager's last known fix.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;

public final class GoogleMap {
    private final ViewGroup view;
    private final UiSettings uiSettings = new UiSettings(this);
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2f;
    private int left, top, right, bottom;
    private boolean myLocationEnabled;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;

    GoogleMap(ViewGroup view) {
        this.view = view;
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    /**
     * The camera jumps to the target at once here, while the library animates the move.
     */
    public void animateCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        float density = view.getResources().getDisplayMetrics().density;
        return new Projection(target, zoom, density,
                (left + view.getWidth() - right) / 2f, (top + view.getHeight() - bottom) / 2f);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * The style is never applied and true is always returned, whereas the library returns false
     * when it can't parse the style.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        return true;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateMyLocationButton();
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    @Deprecated
    @SuppressWarnings("MissingPermission")
    public Location getMyLocation() {
        if (!myLocationEnabled) throw new IllegalStateException("MyLocation layer not enabled");
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return fix != null ? fix : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    // The my-location button (view id 2) is shown while the layer and the button are both enabled.
    void updateMyLocationButton() {
        View button = view.findViewById(2);
        boolean show = myLocationEnabled && uiSettings.myLocationButtonEnabled;
        if (show && button == null) {
            button = new Button(view.getContext());
            button.setId(2);
            ((Button) button).setText("My location");
            button.setOnClickListener(v -> {
                if (myLocationButtonClickListener != null && myLocationButtonClickListener.onMyLocationButtonClick()) return;
                Location fix = getMyLocation();
                if (fix != null) animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(fix.getLatitude(), fix.getLongitude()), zoom));
            });
            view.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        } else if (!show && button != null) {
            view.removeView(button);
        }
    }
}
