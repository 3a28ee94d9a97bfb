/*
 * Shows each question of a rating range as a toggleable label whose selection lives in the range's
 * question map, keyed by question text. Row positions index into a copy of the map's key set taken
 * on every bind. A tap flips that question's flag and redraws all rows, so the map itself carries
 * the user's answers back to whoever holds the range.
 */
package in.dalvirel.dalvirel.outlet.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.outlet.models.ReviewModel;
import in.dalvirel.dalvirel.util.StringUtil;

import java.util.ArrayList;

class RatingQuestionsRecyclerAdapter extends RecyclerView.Adapter<RatingQuestionsRecyclerAdapter.ViewHolder> {
    /**
     * Shared with the caller, so toggles are written directly into its question map.
     */
    private ReviewModel.OrderRating.RateType.RateRange rateRange;
    private Context context;

    RatingQuestionsRecyclerAdapter(Context context, ReviewModel.OrderRating.RateType type, ReviewModel.OrderRating.RateType.RateRange rateRange) {
        // Questions without a flag start unselected; existing selections are kept. The question map must
        // be non-null here, although getItemCount allows null.
        for (String question : rateRange.getQuestions().keySet()) {
            if (rateRange.getQuestions().get(question) == null) {
                rateRange.getQuestions().put(question, false);
            }
        }
        this.rateRange = rateRange;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Copies the keys on every bind. The count stays the same because toggling only replaces
        // the values of existing keys and never adds or removes one.
        final String title = new ArrayList<>(rateRange.getQuestions().keySet()).get(position);
        if (StringUtil.isNotEmpty(title)) {
            // Both branches pad the text the same way, with three leading spaces and one trailing
            // space.
            holder.orderQuestion.setText("   " + title + " ");
        } else {
            holder.orderQuestion.setText("   " + title + " ");
        }
        // Unboxing works for keys present at construction, since the constructor replaced every
        // null flag with false.
        if (rateRange.getQuestions().get(title)) {
            holder.orderQuestion.setBackgroundResource(R.drawable.menu_item_rating_selected);
            holder.orderQuestion.setTextColor(ContextCompat.getColor(context, R.color.black));
        } else {
            holder.orderQuestion.setBackgroundResource(R.drawable.menu_item_weight_unselected);
            holder.orderQuestion.setTextColor(ContextCompat.getColor(context, R.color.light_black));
        }

        holder.orderQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored Boolean, so false becomes true and true becomes false.
                // notifyDataSetChanged then rebinds every row rather than just this one.
                rateRange.getQuestions().put(title, !rateRange.getQuestions().get(title));
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null question map yields no rows.
        if (rateRange.getQuestions() != null) {
            return rateRange.getQuestions().size();
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rating_question, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView orderQuestion;

        ViewHolder(View view) {
            super(view);
            orderQuestion = (TextView) view.findViewById(R.id.suggestions);
        }
    }
}
