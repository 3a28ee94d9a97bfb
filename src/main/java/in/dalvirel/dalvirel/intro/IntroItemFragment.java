/*
 * Displays one tutorial page whose header and description text depend on its page index.
 * newInstance puts the index into the fragment's arguments, onCreate reads it back, and
 * onCreateView picks the matching string pair when inflating the page layout.
 */
package in.dalvirel.dalvirel.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.dalvirel.dalvirel.R;

/**
 * This is screen that will get displayed when user open app for the very first time on phone
 */
public class IntroItemFragment extends Fragment {

    // the fragment initialization parameter
    private static final String SCROLL_POSITION = "position";

    /**
     * Zero-based page index; stays 0, the first page, when no arguments were set.
     */
    private int scrollPosition;

    /**
     * Public no-argument constructor lets the framework recreate the fragment; use newInstance to
     * supply the index.
     */
    public IntroItemFragment(){

    }

    public static IntroItemFragment newInstance(int scrollPosition) {

        IntroItemFragment fragment = new IntroItemFragment();
        Bundle args = new Bundle();
        // Stored in arguments rather than only a field, so the index is restored when the
        // framework recreates the fragment.
        args.putInt(SCROLL_POSITION, scrollPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            scrollPosition = getArguments().getInt(SCROLL_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.app_tutorial_fragment, container, false);

        ImageView imageView = rootView.findViewById(R.id.tutorialImage);
        TextView headerText = rootView.findViewById(R.id.intro_header_text);
        TextView subText = rootView.findViewById(R.id.intro_description);

        // Update intro text
        switch(scrollPosition)
        {
            // Indexes 0 to 4 map to string pairs 1 to 5; for example index 2 shows
            // tutorial_headerText3 and tutorial_subText3. Any other index keeps the layout's own
            // text.
            case 0:
                headerText.setText(R.string.tutorial_headerText1);
                subText.setText(R.string.tutorial_subText1);
                break;

            case 1:
                headerText.setText(R.string.tutorial_headerText2);
                subText.setText(R.string.tutorial_subText2);
                break;

            case 2:
                headerText.setText(R.string.tutorial_headerText3);
                subText.setText(R.string.tutorial_subText3);
                break;

            case 3:
                headerText.setText(R.string.tutorial_headerText4);
                subText.setText(R.string.tutorial_subText4);
                break;

            case 4:
                headerText.setText(R.string.tutorial_headerText5);
                subText.setText(R.string.tutorial_subText5);
                break;
        }

        return rootView;
    }
}
