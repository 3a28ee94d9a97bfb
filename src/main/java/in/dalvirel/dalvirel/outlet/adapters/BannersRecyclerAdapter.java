/*
 * Binds promotions into a RecyclerView of banner images, each scaled to fit and center-cropped by
 * Picasso. A tap follows the same path as the pager cards. A cart-opening promotion goes to the
 * hosting OutletListActivity's cart. Otherwise, unless that activity confirms a store for the
 * promotion's brand, the message is shown in a dialog with its promo code copied to the clipboard,
 * or a toast appears when there is no message. clearAndAdd replaces the contents in place and
 * redraws every row.
 */
package in.dalvirel.dalvirel.outlet.adapters;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.location.models.PromotionsModel;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.List;

public class BannersRecyclerAdapter extends RecyclerView.Adapter<BannersRecyclerAdapter.ViewHolder> {

    private Context context;
    /**
     * Mutated in place by clearAndAdd, so the list passed to the constructor must be modifiable.
     */
    private List<PromotionsModel> finalAds;
    /**
     * Overwritten on each tap, so it carries no per-row state.
     */
    private boolean isStoreAvail;

    public BannersRecyclerAdapter(Context context, List<PromotionsModel> finalAds) {
        this.context = context;
        this.finalAds = finalAds;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.
                banner_recycler_item, parent, false);
        // Replaces the constructor's context with the RecyclerView's own; the click handler then
        // checks that context for an OutletListActivity.
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured as final so the click listener acts on the promotion bound at this position.
        final PromotionsModel model = finalAds.get(position);
        // A null image URL skips loading. An empty one loads the wip drawable.
        if (model.getImage() != null) {
            String imageUrl = model.getImage();
            if (StringUtil.isEmpty(imageUrl)) {
                Picasso.with(context).load(R.drawable.wip).
                        fit().centerCrop().error(R.drawable.image_na).into(holder.bannerImage);
            } else {
                Picasso.with(context).load(Utils.urlEncodedImagePath(imageUrl)).
                        fit().centerCrop().error(R.drawable.image_na).into(holder.bannerImage);
            }
        }

        // Unlike the pager adapter, no analytics event is sent from this handler.
        holder.bannerImage.setOnClickListener(view -> {
            if (context instanceof OutletListActivity && model.getOpenCart()) {
                ((OutletListActivity) context).onCartClicked();
                return;
            }
            // A host other than OutletListActivity, or an empty brand, counts as no store without
            // validateStorePresent being called.
            isStoreAvail = context instanceof OutletListActivity && StringUtil.isNotEmpty(model.getBrand())
                    && ((OutletListActivity) context).validateStorePresent(model.getBrand(), null);
            if (!isStoreAvail) {
                if (StringUtil.isNotEmpty(model.getMessage())) {
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.banner_message_dialog, null);
                    AppTextView title = (AppTextView) dialogView.findViewById(R.id.title);
                    AppTextView message = (AppTextView) dialogView.findViewById(R.id.message);
                    Button confirm = (Button) dialogView.findViewById(R.id.confirm);
                    title.setVisibility(View.VISIBLE);
                    confirm.setVisibility(View.VISIBLE);
                    title.setText(model.getTitle());
                    message.setText(model.getMessage());
                    // Copied when the dialog opens, not when it is confirmed.
                    if (StringUtil.isNotEmpty(model.getPromoCode()))
                        copyPromoCode(model.getPromoCode());
                    final AlertDialog imgDialog = new AlertDialog.Builder(context).create();
                    imgDialog.setView(dialogView);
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
        });
    }

    private void copyPromoCode(String promoCode) {
        // Does nothing when the clipboard service is unavailable.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) return;
        ClipData clip = ClipData.newPlainText("PromoCode", promoCode);
        clipboard.setPrimaryClip(clip);
    }

    @Override
    public int getItemCount() {
        return finalAds.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerImage;

        public ViewHolder(View itemView) {
            super(itemView);
            bannerImage = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    public void clearAndAdd(List<PromotionsModel> items) {
        // Clears before adding, so passing the adapter's own list here would leave it empty.
        // notifyDataSetChanged then rebinds every row, because no finer-grained change is
        // reported.
        finalAds.clear();
        finalAds.addAll(items);
        notifyDataSetChanged();
    }
}
