/*
 * Replaces the normal text drawing. onDraw takes the line breaks the view's Layout has already
 * computed and draws each line itself, word by word, with the current text colour and drawable
 * state.
 */
package in.dalvirel.dalvirel.common;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import in.dalvirel.dalvirel.ui.controls.AppTextView;

/**
 * Text justified to both edges: every wrapped line but the last of a paragraph has its words
 * spread to fill the width. Text style spans are not drawn.
 */
public class JustifyTextView extends AppTextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        Layout layout = getLayout();
        String text = getText().toString();
        float left = getCompoundPaddingLeft();
        float width = getWidth() - left - getCompoundPaddingRight();
        for (int i = 0; i < layout.getLineCount(); i++) {
            String line = text.substring(layout.getLineStart(i), layout.getLineEnd(i));
            float y = getExtendedPaddingTop() + layout.getLineBaseline(i);
            // Runs of spaces collapse when splitting, so extra spacing in the text does not widen
            // the gaps.
            String[] words = line.trim().split(" +");
            // The last line, a line ending in a newline and a line with a single word are drawn
            // flush left. In these cases there is no gap to stretch, or the paragraph ends there.
            if (i == layout.getLineCount() - 1 || line.endsWith("\n") || words.length < 2) {
                canvas.drawText(line.trim(), left, y, paint);
                continue;
            }
            float wordsWidth = 0;
            for (String word : words) {
                wordsWidth += paint.measureText(word);
            }
            // The leftover width is split evenly between the words. For example, width 300 with
            // three words measuring 60, 80 and 40 gives a gap of (300 - 180) / 2 = 60.
            float gap = (width - wordsWidth) / (words.length - 1);
            float x = left;
            for (String word : words) {
                canvas.drawText(word, x, y, paint);
                x += paint.measureText(word) + gap;
            }
        }
    }
}
