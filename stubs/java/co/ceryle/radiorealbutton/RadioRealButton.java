// Stand-in for RadioRealButtons' co.ceryle.radiorealbutton.RadioRealButton (not served): one choice of a RadioRealButtonGroup,
// its drawable above its text, shaded while selected.
package co.ceryle.radiorealbutton;

import android.content.Context;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

public class RadioRealButton extends AppCompatTextView {
    public RadioRealButton(Context context) {
        this(context, null);
    }

    public RadioRealButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setDrawable(int drawableRes) {
        setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(getContext(), drawableRes), null, null);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBackgroundColor(selected ? 0x33000000 : 0);
    }
}
