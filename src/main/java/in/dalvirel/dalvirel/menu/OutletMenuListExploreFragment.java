/*
 * Shows a vertical RecyclerView whose adapter is built from an array of titles fixed at
 * construction. onCreateView reads the position argument, inflates the list layout, hides the
 * progress bar and shows the list. onActivityCreated then builds the adapter from the titles and
 * attaches it, and notifyAdapterDataChanged later refreshes what the adapter shows.
 */
package in.dalvirel.dalvirel.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.framework.view.BaseFragment;
import in.dalvirel.dalvirel.menu.adapter.OutletMenuListExploreAdapter;
import in.dalvirel.dalvirel.menu.interfaces.IUpdatableFragment;
import in.dalvirel.dalvirel.menu.models.Product;

import java.util.List;

@SuppressLint("ValidFragment")
public class OutletMenuListExploreFragment extends BaseFragment implements IUpdatableFragment {


    /**
     * The fragment argument holding the initial position of the
     * fragment.
     */
    public static final String ARG_INITIAL_POSITION = "position";
    //The position
    protected int mPosition;
    //The list view
    protected RecyclerView mListView;
    private Session session;
    private ProgressBar progressBar;
    private OutletMenuListExploreAdapter adapter;
    /**
     * Empty when the no-argument constructor is used, which gives an adapter with no titles.
     * Otherwise it is the array passed in, kept by reference.
     */
    private final CharSequence[]  titles;
    private Context context;

    public OutletMenuListExploreFragment() {
        titles = new CharSequence[]{};
    }

    public OutletMenuListExploreFragment(Context context, CharSequence[] titles) {
        this.context = context;
        // The application context must be a Session, or this cast throws ClassCastException.
        session = (Session) context.getApplicationContext();
        this.titles = titles;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        // Arguments must be set before the view is created. If the position key is missing,
        // Bundle.getInt returns 0.
        mPosition = this.getArguments().getInt(ARG_INITIAL_POSITION);
        // Read again from the activity because the no-argument constructor never sets session.
        session = (Session) getActivity().getApplicationContext();
        int layout = R.layout.outlet_menu_fragment;
        //set the view
        View view = inflater.inflate(layout, container, false);
        //Cache list view
        mListView = (RecyclerView) view.findViewById(R.id.menu_list_view);
        // A LinearLayoutManager places the items in a single vertical column. Without a layout
        // manager the RecyclerView shows nothing.
        mListView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Builds the adapter once the activity exists and attaches it to mListView. mListView is
     * already set at this point because onCreateView runs earlier in the lifecycle.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        session = (Session) getActivity().getApplicationContext();
        //create adapter
        adapter = new OutletMenuListExploreAdapter(getActivity(), titles);
        //Set the adapter on the list view
        mListView.setAdapter(adapter);
    }


    @Override
    public void notifyAdapterDataChanged() {
        // Must only be called after onActivityCreated, since adapter is null until then.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void render(Object o) {

    }

    @Override
    protected void initializeInjector() {

    }

    @Override
    public void dataNotFound() {

    }

    @Override
    public void clearProducts() {

    }

    @Override
    public List<Product> getCurrentPageMenuItems() {
        return null;
    }
}
