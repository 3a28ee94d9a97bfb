package in.dalvirel.dalvirel.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Map fragment whose view is the map wrapped in a CustomMapWrapperLayout, so the screens get the
 * touches and drags on the map. Listeners set before the view exists are applied when it is made.
 */
public class CustomMapFragment extends SupportMapFragment {

    private CustomMapWrapperLayout mCustomMapWrapperLayout;
    private CustomMapWrapperLayout.OnDragListener mOnDragListener;
    private CustomMapWrapperLayout.OnTouchListener mOnTouchListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, container, savedInstanceState);
        mCustomMapWrapperLayout = new CustomMapWrapperLayout(inflater.getContext());
        mCustomMapWrapperLayout.addView(mapView);
        mCustomMapWrapperLayout.setOnDragListener(mOnDragListener);
        mCustomMapWrapperLayout.setOnTouchListener(mOnTouchListener);
        return mCustomMapWrapperLayout;
    }

    public void setOnDragListener(CustomMapWrapperLayout.OnDragListener onDragListener) {
        mOnDragListener = onDragListener;
        if (mCustomMapWrapperLayout != null) {
            mCustomMapWrapperLayout.setOnDragListener(onDragListener);
        }
    }

    public void setOnTouchListener(CustomMapWrapperLayout.OnTouchListener onTouchListener) {
        mOnTouchListener = onTouchListener;
        if (mCustomMapWrapperLayout != null) {
            mCustomMapWrapperLayout.setOnTouchListener(onTouchListener);
        }
    }
}
