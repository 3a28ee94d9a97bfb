/*
 * Supplies a ViewPager with one inflated banner card per promotion, loading each banner image with
 * Picasso and setting a tap handler on it. On a tap, a promotion flagged to open the cart hands
 * off to the hosting OutletListActivity. Otherwise, unless that activity confirms a store for the
 * promotion's brand, the adapter shows the promotion's title and message in a dialog and copies
 * any promo code to the clipboard. When there is no message, it shows a toast instead. Apart from
 * the cart case, each tap ends with an analytics event.
 */
package in.dalvirel.dalvirel.outlet.adapters;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.location.models.PromotionsModel;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import in.dalvirel.dalvirel.outlet.interfaces.CardAdapter;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class BannerCardPagerAdapter extends PagerAdapter implements CardAdapter {

    private Context context;
    /**
     * Holds only the single null entry that the constructor adds, so getCardViewAt(0) returns
     * null.
     */
    private List<CardView> mViews;
    private List<PromotionsModel> validAds = new ArrayList<>();
    /**
     * Stays zero until the first card is instantiated, then holds that card's elevation from its
     * layout; getBaseElevation reports it.
     */
    private float mBaseElevation;
    private Tracker appTracker;
    /**
     * Overwritten on every tap by whichever banner was tapped last, so it is not kept per
     * position.
     */
    private boolean isStoreAvail = false;

    /**
     * The tracker is looked up only when an application context exists, and the cast requires that
     * application to be a Session. The ads list is kept by reference, so later changes the caller
     * makes to it show up here.
     */
    public BannerCardPagerAdapter(Context context, List<PromotionsModel> ads) {
        mViews = new ArrayList<>();
        mViews.add(null);
        if (context != null && context.getApplicationContext() != null)
            appTracker = ((Session) context.getApplicationContext()).getAppTracker();
        this.validAds = ads;
        this.context = context;
    }

    /**
     * Encodes only spaces, each as %20; for example, "my banner.png" becomes "my%20banner.png". A
     * null input yields an empty string. Image loading below calls Utils.urlEncodedImagePath
     * rather than this method.
     */
    public static String urlEncodedImagePath(String input) {
        if (input != null) {
            String encodedUrl = input.replace(" ", "%20");
            return encodedUrl;
        } else
            return "";
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(final int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        if (validAds != null)
            return validAds.size();
        else
            return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Inflated with attachToRoot false, so the view is added to the container explicitly
        // below.
        View view = inflater.inflate(R.layout.banner_card_adpater, container, false);

        // The card is attached to the container and filled only when there are ads and a context;
        // otherwise the bare inflated view is returned.
        if (validAds.size() != 0) {
            if (context != null) {

                CardView cardView = (CardView) view.findViewById(R.id.cardView);
                container.addView(view);

                final ImageView image = (ImageView) view.findViewById(R.id.image);

                if (validAds.get(position).getImage() != null) {
                    String imageUrl = validAds.get(position).getImage();
                    // A null image URL skips loading altogether. An empty one loads the wip
                    // drawable resource.
                    (StringUtil.isEmpty(imageUrl) ? Picasso.with(context).load(R.drawable.wip) :
                            Picasso.with(context).load(Utils.urlEncodedImagePath(imageUrl))).error(R.drawable.image_na).into(image);
                }
                // Records the elevation only once, from the first card created, since every card
                // inflates the same layout.
                if (mBaseElevation == 0) {
                    mBaseElevation = cardView.getCardElevation();
                }

                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cart-opening promotions go straight to the activity's cart and return
                        // before the analytics event is sent.
                        if (context instanceof OutletListActivity && validAds.get(position).getOpenCart()) {
                            ((OutletListActivity) context).onCartClicked();
                            return;
                        }

                        // Short-circuits, so the cast and the store lookup run only when the host
                        // is an OutletListActivity and the ad names a brand; any other case counts
                        // as no store.
                        isStoreAvail = (context instanceof OutletListActivity && StringUtil.isNotEmpty(validAds.get(position).getBrand())) && ((OutletListActivity) context).validateStorePresent(validAds.get(position).getBrand(), null);

                        if (!isStoreAvail) {
                            if (StringUtil.isNotEmpty(validAds.get(position).getMessage())) {
                                View dialogView = LayoutInflater.from(context).inflate(R.layout.banner_message_dialog, null);
                                AppTextView title = (AppTextView) dialogView.findViewById(R.id.title);
                                AppTextView message = (AppTextView) dialogView.findViewById(R.id.message);
                                Button confirm = (Button) dialogView.findViewById(R.id.confirm);
                                title.setVisibility(View.VISIBLE);
                                confirm.setVisibility(View.VISIBLE);
                                title.setText(validAds.get(position).getTitle());
                                message.setText(validAds.get(position).getMessage());
                                // The promo code is copied as soon as the dialog is built, before
                                // the user confirms anything.
                                if (StringUtil.isNotEmpty(validAds.get(position).getPromoCode()))
                                    copyPromoCode(validAds.get(position).getPromoCode());
                                final AlertDialog imgDialog = new AlertDialog.Builder(context).create();
                                imgDialog.setView(dialogView);
                                // Cancelable, so the back key also dismisses it besides the
                                // confirm button.
                                imgDialog.setCancelable(true);
                                imgDialog.show();

                                confirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        imgDialog.cancel();
                                    }
                                });
                            } else {
                                Toast.makeText(context, "No descriptions available", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Sent for every tap that reaches here, whether a store was found, a
                        // dialog was shown or a toast appeared.
                        Session.trackEvent(appTracker, "Banner", "Click", "Auto scroll", context);
                    }
                });
            }
        }
        return view;
    }

    private void copyPromoCode(String promoCode) {
        // Returns silently when no clipboard service is available; the clip carries the label
        // PromoCode.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) return;
        ClipData clip = ClipData.newPlainText("PromoCode", promoCode);
        clipboard.setPrimaryClip(clip);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view that instantiateItem returned, because that view is the page
        // key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so an identity comparison is enough.
        return view == object;
    }

}
