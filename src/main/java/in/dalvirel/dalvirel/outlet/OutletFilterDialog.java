/*
 * Shows a dialog with a grid of outlet filter options, relays each option tap to a listener
 * supplied by the caller, and lets the user clear all filters. The grid adapter receives this
 * dialog as its IOutletFilter, so taps come back through onItemClick. onItemClick updates the
 * clear row's visibility before forwarding the tap to the caller's listener. Filter state lives in
 * the application's SharedContext: the clear action empties its filter list, resets the applied
 * flag and sends the listener an "ALL_CLEAR" sentinel. On dismissal, the hosting activity is
 * notified if it implements OnDismissListener.
 */
package in.dalvirel.dalvirel.outlet;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.common.ToastMessage;
import in.dalvirel.dalvirel.outlet.adapters.OutletListFilterAdapter;
import in.dalvirel.dalvirel.outlet.interfaces.IOutletFilter;

/**
 * With the no-argument constructor, filters and iOutletFilter stay null. onItemClick checks for a
 * null listener, and so does onClearFilterClick. The adapter does not.
 */
@SuppressLint("ValidFragment")
public class OutletFilterDialog extends DialogFragment implements IOutletFilter {
  /**
   * Clear-filter row. onResume shows it when SharedContext reports filters applied, onItemClick
   * toggles it, and clearing hides it.
   */
  @BindView(R.id.clear_filter_layout)
  LinearLayout refreshButton;

  String[] filters;
  IOutletFilter iOutletFilter;
  private ToastMessage toastMessage;
  private SharedContext sharedContext;

  public OutletFilterDialog(String[] filters, IOutletFilter iOutletFilter) {
    this.filters = filters;
    this.iOutletFilter = iOutletFilter;
  }

  public OutletFilterDialog() {}

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    toastMessage = new ToastMessage(getActivity());
    View view = inflater.inflate(R.layout.outlet_fragment_filter_fragment, container, false);
    ButterKnife.bind(this, view);
    // sharedContext is read from the application object here, so onResume and both click handlers
    // need onCreateView to have run first. The cast requires the application class to be Session.
    sharedContext = ((Session) getActivity().getApplicationContext()).sharedContext;
    GridView gridView = (GridView) view.findViewById(R.id.gridview);
    gridView.setAdapter(new OutletListFilterAdapter(filters, getActivity(), this));
    // Removes the title bar from the dialog's window.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    return view;
  }

  @Override
  public void onResume() {
    // This can only make the row visible. When the flag is false, the row keeps whatever
    // visibility the layout or an earlier tap left.
    if (sharedContext.getIsOutletFilterApplied()) {
      refreshButton.setVisibility(View.VISIBLE);
    }
    super.onResume();
  }

  @OnClick(R.id.clear_filter_layout)
  public void onClearFilterClick(View view) {
    // The shared list is cleared in place, so every holder of that same list sees it empty. The
    // listener then gets the "ALL_CLEAR" sentinel with a null view, so it can reset its own
    // filtering before the dialog closes.
    sharedContext.getOutletFilters().clear();
    sharedContext.setIsOutletFilterApplied(false);
    refreshButton.setVisibility(View.GONE);
    if (iOutletFilter != null) {
      iOutletFilter.onItemClick("ALL_CLEAR", null);
    }
    dismiss();
  }

  @Override
  public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams windowParams = window.getAttributes();
    // A dimAmount of 0 turns off the darkening behind the dialog. It is applied in onStart, after
    // super.onStart, when the dialog window exists.
    windowParams.dimAmount = 0.0f;
    window.setAttributes(windowParams);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    final FragmentActivity activity = this.getActivity();
    if (activity != null && activity instanceof DialogInterface.OnDismissListener) {
      ((DialogInterface.OnDismissListener)activity).onDismiss(dialog);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Sets the enter and exit animation style on the dialog window once the activity is created.
    getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
  }

  @Override
  public void onItemClick(String category, View view) {
    if (iOutletFilter != null) {
      // The tapped view is cast to CheckBox, so the adapter must pass one. The row hides only when
      // no filter is applied and the tapped box ends up unchecked. For example, with applied=false
      // and the box unchecked the row becomes GONE; with applied=false and the box checked it
      // becomes VISIBLE; with applied=true it becomes VISIBLE whatever the box state.
      if (!sharedContext.getIsOutletFilterApplied() && !((CheckBox) view).isChecked()) {
        refreshButton.setVisibility(View.GONE);
      } else {
        refreshButton.setVisibility(View.VISIBLE);
      }
      iOutletFilter.onItemClick(category, view);
    }
  }
}
