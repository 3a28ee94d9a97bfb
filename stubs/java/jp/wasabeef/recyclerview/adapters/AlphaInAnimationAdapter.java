// Stand-in for recyclerview-animators' jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter (support-library era, not
// served): items fade in the first time they are bound.
package jp.wasabeef.recyclerview.adapters;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AlphaInAnimationAdapter extends AnimationAdapter {
    public AlphaInAnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super(adapter);
    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)};
    }
}
