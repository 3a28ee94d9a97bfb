/*
 * Feeds a BaseAdapter-backed list with one row per outlet review, showing the reviewer's name,
 * comment, rating and a formatted date beside a default profile picture. Rows are recycled through
 * a holder stored as the view's tag, so findViewById runs only when a row is first inflated.
 */
package in.dalvirel.dalvirel.outlet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.squareup.picasso.Picasso;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.outlet.models.OutletReviewInfoModel;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.ui.controls.CircleImageView;
import in.dalvirel.dalvirel.util.DateUtil;

import java.text.ParseException;
import java.util.List;

public class OutletAllReviewListAdapter extends BaseAdapter {

    /**
     * Scratch value reused by each getView call; it holds only the date text for the row currently
     * being bound.
     */
    private String isoFormatDate;
    LayoutInflater inflater;
    List<OutletReviewInfoModel> outletReviewInfoModels;
    Context context;

    /**
     * The list is kept by reference and must be non-null, since getCount reads its size directly.
     */
    public OutletAllReviewListAdapter(Context context, List<OutletReviewInfoModel> outletReviewInfoModels) {
        this.outletReviewInfoModels = outletReviewInfoModels;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return this.outletReviewInfoModels.size();
    }

    @Override
    public OutletReviewInfoModel getItem(int i) {
        return this.outletReviewInfoModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
   public View getView(int position, View convertView, ViewGroup viewGroup) {
        MyViewHolder holder;
        // A null convertView means a fresh row, which gets inflated with a new holder attached as
        // its tag; a recycled row already carries its holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.outlet_all_review_recycler_item, viewGroup, false);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (MyViewHolder) convertView.getTag();
        }
        OutletReviewInfoModel reviewInfoModel = getItem(position);
        // Always loads the default profile drawable, which is also the placeholder, so a recycled
        // row never keeps the previous reviewer's picture.
        Picasso.with(context).load(R.drawable.default_profile).placeholder(R.drawable.default_profile).into(holder.prifileImage);
        // The name, comment, date and rating are set on every bind, so no text or stars from a
        // recycled row's earlier review remain visible.
        holder.userName.setText(reviewInfoModel.getUserName());
        holder.userComments.setText(reviewInfoModel.getComments());
        // If parsing throws, the review's own unparsed date is shown.
        try {
            // Reformats the review date through DateUtil, passing the arguments yyyy-MM-dd and
            // ISO.
            isoFormatDate = DateUtil.formattedIsoToLegacy(reviewInfoModel.getDate(), "yyyy-MM-dd", "ISO");
        } catch (ParseException e) {
            e.printStackTrace();
            isoFormatDate = String.valueOf(reviewInfoModel.getDate());
        }
        holder.ratingDate.setText(isoFormatDate);
        holder.userRating.setRating(reviewInfoModel.getRatings());
        return convertView;
    }

    /**
     * Caches one row's views, so the lookups happen once per inflated row.
     */
    private class MyViewHolder {
        CircleImageView prifileImage;
        AppTextView userName;
        RatingBar userRating;
        AppTextView userComments;
        AppTextView ratingDate;
        ImageView ivIcon;

        public MyViewHolder(View view) {
            prifileImage = (CircleImageView) view.findViewById(R.id.user_profile_image);
            userName = (AppTextView) view.findViewById(R.id.user_profile_name);
            userRating = (RatingBar) view.findViewById(R.id.user_rating_value);
            userComments = (AppTextView) view.findViewById(R.id.user_rating_comments);
            ratingDate = (AppTextView) view.findViewById(R.id.user_rating_date);
        }
    }

}
