/*
 * Connects a NotificationAdapter.ViewHolder to its item layout. Each annotated field is looked up
 * by id and cast to its declared type, and the lookup fails if any view is absent. The copy-promo
 * and row-parent views also get click listeners that forward to onCopy and onNotifItemClick. Both
 * views are kept so that unbind can remove those listeners. unbind nulls every field and may run
 * only once per binding.
 */
package in.dalvirel.dalvirel.notification;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.dalvirel.dalvirel.R;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.ViewHolder target;

  private View copyPromoCodeView;

  private View notificationParentView;

  public NotificationAdapter$ViewHolder_ViewBinding(final NotificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.notificationTitle = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'notificationTitle'", TextView.class);
    target.notificationPrimary = Utils.findRequiredViewAsType(source, R.id.notification_primarytext, "field 'notificationPrimary'", TextView.class);
    target.notificationSecondary = Utils.findRequiredViewAsType(source, R.id.notification_subtext, "field 'notificationSecondary'", TextView.class);
    target.offerImage = Utils.findRequiredViewAsType(source, R.id.offer_image, "field 'offerImage'", ImageView.class);
    target.adsImage = Utils.findRequiredViewAsType(source, R.id.ads_image, "field 'adsImage'", ImageView.class);
    target.defaultLogo = Utils.findRequiredViewAsType(source, R.id.sample_logo, "field 'defaultLogo'", ImageView.class);
    // One lookup serves both the field and the click method, and the view is kept in
    // copyPromoCodeView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.copy_promo_code, "field 'copyPromo' and method 'onCopy'");
    target.copyPromo = Utils.castView(view, R.id.copy_promo_code, "field 'copyPromo'", TextView.class);
    copyPromoCodeView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap copies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopy();
      }
    });
    // Same pattern as the copy view: the row parent gets both its field and a click forwarder, and
    // is kept for removal in unbind.
    view = Utils.findRequiredView(source, R.id.notification_parent, "field 'notificationParent' and method 'onNotifItemClick'");
    target.notificationParent = Utils.castView(view, R.id.notification_parent, "field 'notificationParent'", LinearLayout.class);
    notificationParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotifItemClick();
      }
    });
    target.offerImageContainer = Utils.findRequiredViewAsType(source, R.id.offer_image_container, "field 'offerImageContainer'", RelativeLayout.class);
    target.realtiveData = Utils.findRequiredViewAsType(source, R.id.relative_data, "field 'realtiveData'", RelativeLayout.class);
    target.contentCard = Utils.findRequiredViewAsType(source, R.id.content_card, "field 'contentCard'", CardView.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, which shows that each binding may be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationTitle = null;
    target.notificationPrimary = null;
    target.notificationSecondary = null;
    target.offerImage = null;
    target.adsImage = null;
    target.defaultLogo = null;
    target.copyPromo = null;
    target.notificationParent = null;
    target.offerImageContainer = null;
    target.realtiveData = null;
    target.contentCard = null;

    // Listeners are removed after the fields are cleared because the stored views, not the holder
    // fields, own them.
    copyPromoCodeView.setOnClickListener(null);
    copyPromoCodeView = null;
    notificationParentView.setOnClickListener(null);
    notificationParentView = null;
  }
}
