/*
 * The constructor inflates the layout into this frame and wires every control once. After that,
 * openSearch and closeSearch switch the view between shown and gone, keep open in step and tell
 * the SearchViewListener each time. Every text change is passed to OnQueryTextListener, and the
 * search key hands the current text to onQueryTextSubmit. The voice result is not read in this
 * class; the hosting activity receives it.
 */
package in.dalvirel.dalvirel.common.materialSearchView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import in.dalvirel.dalvirel.R;

/**
 * Search bar (back, query field, clear and voice buttons) over a dark tint for the rest of its
 * area. It starts closed (gone). Voice search starts the recogniser for the activity's
 * onActivityResult with request code 42.
 */
public class MaterialSearchView extends FrameLayout {

    /**
     * Request code passed to startActivityForResult, so the activity can tell the voice result
     * apart by it.
     */
    private static final int REQUEST_VOICE = 42;

    /**
     * Public so callers can read or set the query directly; it holds the msv_text field from the
     * inflated layout.
     */
    public EditText mSearchEditText;
    private final View clearButton;
    private final View voiceButton;
    private final View tint;
    private boolean open;
    private OnQueryTextListener onQueryTextListener;
    private SearchViewListener searchViewListener;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.material_search_view, this, true);
        mSearchEditText = (EditText) findViewById(R.id.msv_text);
        clearButton = findViewById(R.id.msv_clear);
        voiceButton = findViewById(R.id.msv_voice);
        tint = findViewById(R.id.msv_tint);
        // Starts gone; in this class only openSearch makes it visible.
        setVisibility(GONE);

        findViewById(R.id.msv_back).setOnClickListener(v -> closeSearch());
        tint.setOnClickListener(v -> closeSearch());
        // Clearing goes through setText, so the text watcher fires and the query listener sees the
        // empty text.
        clearButton.setOnClickListener(v -> mSearchEditText.setText(""));
        // The view's context must be an Activity, because the recogniser is started through it.
        voiceButton.setOnClickListener(v -> {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // Asks the recogniser for at most one result.
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
            ((Activity) getContext()).startActivityForResult(intent, REQUEST_VOICE);
        });
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clear shows while there is text, voice while there is none.
                clearButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                voiceButton.setVisibility(s.length() > 0 ? GONE : VISIBLE);
                if (onQueryTextListener != null) {
                    // The return value of onQueryTextChange is ignored here.
                    onQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action matters, and only when a listener is set. If the listener
            // returns false the keyboard is hidden; if it returns true, nothing more is done here.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && onQueryTextListener != null
                    && !onQueryTextListener.onQueryTextSubmit(mSearchEditText.getText().toString())) {
                hideKeyboard();
            }
            // Returning true consumes every editor action, so the input method's default handling
            // of other actions does not run.
            return true;
        });
    }

    /**
     * alpha of the tint below the bar, from 0 (clear) to 1 (black).
     */
    public void adjustTintAlpha(float alpha) {
        tint.setAlpha(alpha);
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Shows the view, focuses the query field and raises the keyboard; with showAnimation it fades
     * in.
     */
    public void openSearch(boolean showAnimation) {
        setVisibility(VISIBLE);
        if (showAnimation) {
            setAlpha(0f);
            // Fades from alpha 0 to 1 over 250 ms.
            animate().alpha(1f).setDuration(250);
        }
        // The field gets focus first, so the soft keyboard comes up for the query field.
        mSearchEditText.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mSearchEditText, 0);
        // open is set after the view is shown and before the listener is told, so the listener
        // sees isOpen as true.
        open = true;
        if (searchViewListener != null) {
            searchViewListener.onSearchViewOpened();
        }
    }

    /**
     * Hides the view and the keyboard; the query text stays.
     */
    private void closeSearch() {
        // The keyboard is hidden before the view goes, while the field still has its window token.
        hideKeyboard();
        setVisibility(GONE);
        open = false;
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
    }

    private void hideKeyboard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
    }

    public void setOnQueryTextListener(OnQueryTextListener onQueryTextListener) {
        // Only one listener is kept at a time; passing null stops the change and submit callbacks.
        this.onQueryTextListener = onQueryTextListener;
    }

    public void setSearchViewListener(SearchViewListener searchViewListener) {
        this.searchViewListener = searchViewListener;
    }

    public interface OnQueryTextListener {
        /**
         * Search key pressed; return true when handled, false to just hide the keyboard.
         */
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewOpened();

        void onSearchViewClosed();
    }
}
