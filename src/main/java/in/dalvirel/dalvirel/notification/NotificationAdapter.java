/*
 * Feeds the notification list: notification rows come first, sorted newest first, followed by one
 * row per ad. Row count and position mapping both rely on that order: a position below data.size()
 * is a notification, and anything at or past it is ad index position minus data.size(). A tap on a
 * notification row reads that row's screen and params and calls
 * NotificationActivity.navigateToStorePage. Binding resets the visibility, text, padding and tag
 * of each view on every call, because one holder may show a notification row one time and an ad
 * row the next. The adapter-wide pushOpenLogged flag limits the Facebook push-open log to one
 * entry.
 */
package in.dalvirel.dalvirel.notification;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.location.models.PromotionsModel;
import in.dalvirel.dalvirel.notification.model.NotificationData;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private List<NotificationData> data;
    /**
     * May be null when the activity had no ads to pass; getItemCount then counts notification rows
     * only.
     */
    private List<PromotionsModel> ads;
    private Callback mCallback;
    private Bundle payload;
    private Context context;
    private boolean pushOpenLogged;

    NotificationAdapter(Context context, List<NotificationData> data, Bundle payload, List<PromotionsModel> ads) {
        this.data = data;
        this.ads = ads;
        this.payload = payload;
        this.context = context;
        // The context must implement Callback, or this cast throws ClassCastException.
        mCallback = (Callback) this.context;
    }

    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_list_recycler_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Sorting before each bind keeps positions in timestamp order even after addAll appends
        // unsorted rows; the click listener reads the same sorted list by position.
        Collections.sort(data, recentNotifications);
        viewHolder.bind(data, ads, position);

    }

    @Override
    public int getItemCount() {
        // Example: 3 notifications and 2 ads give 5 rows, and positions 3 and 4 show ads 0 and 1.
        if (ads != null && ads.size() > 0)
            return data.size() + ads.size();
        else
            return data.size();
    }

    void addAll(List<NotificationData> value) {
        data.addAll(value);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notification_title)
        TextView notificationTitle;
        @BindView(R.id.notification_primarytext)
        TextView notificationPrimary;
        @BindView(R.id.notification_subtext)
        TextView notificationSecondary;
        @BindView(R.id.offer_image)
        ImageView offerImage;
        @BindView(R.id.ads_image)
        ImageView adsImage;
        @BindView(R.id.sample_logo)
        ImageView defaultLogo;
        @BindView(R.id.copy_promo_code)
        TextView copyPromo;
        @BindView(R.id.notification_parent)
        LinearLayout notificationParent;

        @BindView(R.id.offer_image_container)
        RelativeLayout offerImageContainer;

        @BindView(R.id.relative_data)
        RelativeLayout realtiveData;

        @BindView(R.id.content_card)
        CardView contentCard;

        String screen, storeId, itemId, pushId;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // screen, storeId and itemId are holder fields, cleared on each click so an item that
            // leaves one empty does not reuse the value from this holder's previous click.
            itemView.setOnClickListener(view -> {

                // The bound limits clicks to notification rows, so tapping an ad row does nothing
                // here.
                if (getAdapterPosition() < adapter().data.size() && adapter().data.get(getAdapterPosition()) != null) {
                    screen = null;
                    storeId = null;
                    itemId = null;
                    if (StringUtil.isNotEmpty(adapter().data.get(getAdapterPosition()).getScreen())) {
                        if (adapter().data.get(getAdapterPosition()).getScreen().toLowerCase().equals("checkout")) {
                            // Checkout notifications are not navigated from here
                            screen = "checkout";
                            return;
                        }
                        // Lowercased before it is passed on, so "Store" and "STORE" both arrive as
                        // "store".
                        screen = adapter().data.get(getAdapterPosition()).getScreen().toLowerCase();
                    }
                    if (StringUtil.isNotEmpty(adapter().data.get(getAdapterPosition()).getParam1())) {
                        storeId = adapter().data.get(getAdapterPosition()).getParam1();
                    }
                    if (StringUtil.isNotEmpty(adapter().data.get(getAdapterPosition()).getParam2())) {
                        // The second param is URL-decoded before it is used as the item id.
                        itemId = Utils.urlDecodedImagePath(adapter().data.get(getAdapterPosition()).getParam2());
                    }
                    if (adapter().context != null)
                        ((NotificationActivity) adapter().context).navigateToStorePage(screen, storeId, itemId);
                }
            });

        }

        public void bind(List<NotificationData> data, List<PromotionsModel> ads, int position) {

            // Facebook-sourced rows log the payload once, the first time such a row is bound.
            if (!pushOpenLogged && !data.isEmpty() && data.size() > position
                    && StringUtil.isNotEmpty(data.get(position).getSource())
                    && data.get(position).getSource().equals("facebook")) {

                Session application = (Session) context.getApplicationContext();
                if (application != null && payload != null) {
                    application.getFBLogger().logPushNotificationOpen(payload);
                    pushOpenLogged = true;
                }

            }

            // The size check guards the ad range: positions at or past data.size() fall through to
            // the ad branch.
            if (!data.isEmpty() && data.size() > position) {
                notificationTitle.setText(StringUtil.isNotEmpty(data.get(position).getTitle())
                        ? data.get(position).getTitle().trim() : "");
                notificationPrimary.setText(StringUtil.isNotEmpty(data.get(position).getDescription())
                        ? data.get(position).getDescription().trim() : "");
                notificationPrimary.setVisibility(View.VISIBLE);
                notificationSecondary.setText(StringUtil.isNotEmpty(data.get(position).getAdditionalInfo())
                        ? data.get(position).getAdditionalInfo().trim() : "");
                // Empty additional info hides the subtext line entirely rather than leaving a
                // blank gap.
                if (StringUtil.isNotEmpty(data.get(position).getAdditionalInfo()))
                    notificationSecondary.setVisibility(View.VISIBLE);
                else
                    notificationSecondary.setVisibility(View.GONE);
                notificationTitle.setTextColor(context.getResources().getColor(R.color.light_black));
                notificationTitle.setBackgroundColor(context.getResources().getColor(R.color.text_white));
                // These pixel paddings are the defaults for a row with an image; the branches
                // below may tighten them to 10.
                realtiveData.setPadding(20, 30, 20, 30);
                notificationTitle.setPadding(20, 0, 0, 0);
                notificationPrimary.setPadding(23, 0, 0, 0);
                notificationSecondary.setPadding(23, 0, 0, 0);
                realtiveData.setBackgroundColor(context.getResources().getColor(R.color.text_white));

                // With a URL, only the offer image is shown; without one, the image container is
                // hidden in favour of the default logo, and padding is reduced.
                if (data.get(position).getUrl() != null &&
                        StringUtil.isNotEmpty(data.get(position).getUrl())) {
                    offerImageContainer.setVisibility(View.VISIBLE);
                    offerImage.setVisibility(View.VISIBLE);
                    adsImage.setVisibility(View.GONE);
                    defaultLogo.setVisibility(View.GONE);
                    Picasso.with(context).load(Utils.urlEncodedImagePath(data.get(position).getUrl())).into(offerImage);
                } else {
                    offerImageContainer.setVisibility(View.GONE);
                    defaultLogo.setVisibility(View.VISIBLE);
                    realtiveData.setPadding(10, 10, 10, 10);
                    notificationTitle.setPadding(20, 0, 0, 0);
                    notificationPrimary.setPadding(23, 0, 0, 0);
                    notificationSecondary.setPadding(23, 0, 0, 0);
                }

                // A promo code shows the copy button and tightens the padding again, overriding
                // the value set by the image branch.
                if (StringUtil.isNotEmpty(data.get(position).getPromoCode())) {
                    copyPromo.setVisibility(View.VISIBLE);
                    realtiveData.setPadding(10, 10, 10, 10);
                } else
                copyPromo.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(7, 5, 7, 5);
                contentCard.setLayoutParams(params);
                contentCard.setCardElevation(4.0F);
                // This replaces the debouncing listener attached during view binding, so later
                // copy taps go straight to onCopy.
                copyPromo.setOnClickListener(v -> onCopy());
                // The row's NotificationData is stored as the tag so onCopy can read its promo
                // code.
                notificationParent.setTag(data.get(position));
            } else if (!ads.isEmpty() && data.size() <= position) {

                // The ad index is the position minus the notification count; with 3 notifications,
                // position 4 reads ads.get(1).
                if (StringUtil.isNotEmpty(ads.get(position - data.size()).getImage())) {
                    Picasso.with(context).load(Utils.urlEncodedImagePath(ads.get(position - data.size()).getImage())).into(adsImage);
                } else {
                    // Cancelling stops a load started for an earlier row that used this holder
                    // from landing here, and clearing the drawable removes the old picture.
                    Picasso.with(context).cancelRequest(adsImage);
                    adsImage.setImageDrawable(null);
                }

                notificationTitle.setText(StringUtil.isNotEmpty(ads.get(position - data.size()).getTitle())
                        ? ads.get(position - data.size()).getTitle().trim() : "");
                notificationPrimary.setVisibility(View.GONE);
                notificationSecondary.setVisibility(View.GONE);
                offerImageContainer.setVisibility(View.VISIBLE);
                adsImage.setVisibility(View.VISIBLE);
                offerImage.setVisibility(View.GONE);
                defaultLogo.setVisibility(View.GONE);
                // Ad rows tag the whole ads list rather than a single item.
                notificationParent.setTag(ads);
                copyPromo.setVisibility(View.GONE);
                notificationTitle.setTextColor(context.getResources().getColor(R.color.black));
                notificationTitle.setBackgroundColor(context.getResources().getColor(R.color.text_white));
                realtiveData.setBackgroundColor(context.getResources().getColor(R.color.text_white));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(7, 5, 7, 5);
                realtiveData.setPadding(20, 30, 20, 30);
                notificationTitle.setPadding(20, 0, 0, 0);
                notificationPrimary.setPadding(23, 0, 0, 0);
                notificationSecondary.setPadding(23, 0, 0, 0);
                contentCard.setLayoutParams(params);
                contentCard.setCardElevation(4.0F);

            }
        }

        @OnClick(R.id.copy_promo_code)
        void onCopy() {
            // The promo code comes from the tag set in bind, so it reflects the row this holder
            // last displayed.
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("PromoCode", ((NotificationData) notificationParent.getTag()).getPromoCode());
            if (clipboard != null)
                clipboard.setPrimaryClip(clip);
            // The toast shows even when no clipboard service was returned.
            Toast.makeText(context, "Promocode copied to clipboard", Toast.LENGTH_SHORT).show();
        }

        @OnClick(R.id.notification_parent)
        void onNotifItemClick() {
        }

        /**
         * Returns the enclosing adapter so the click lambda reads its current data list and
         * context.
         */
        private NotificationAdapter adapter() {
            return NotificationAdapter.this;
        }

    }

    public interface Callback {
        void displayOffer(NotificationData data);
    }

    /**
     * Compares record2 against record1, giving descending order: timestamp 200 sorts before 100.
     */
    private Comparator<NotificationData> recentNotifications = (record1, record2) -> Long.valueOf(record2.getTimestamp())
            .compareTo(Long.valueOf(record1.getTimestamp()));
}
