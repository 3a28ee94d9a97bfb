/*
 * Hosts the first-run tutorial: a pager of five intro pages with a dot indicator and a get-started
 * button. onCreateView inflates the layout, binds views, then attaches an IntroPageAdapter built
 * on the child fragment manager and links the indicator to the pager. Tapping the button asks the
 * hosting activity to hide the intro and show the action bar. The remaining IFragment and
 * base-class callbacks do nothing here.
 */
package in.dalvirel.dalvirel.intro;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.common.DummyModel;
import in.dalvirel.dalvirel.framework.view.BaseFragment;
import in.dalvirel.dalvirel.interfaces.IFragment;
import in.dalvirel.dalvirel.main.interfaces.IMainActivity;
import in.dalvirel.dalvirel.ui.controls.AppButton;

public class IntroFragment extends BaseFragment<DummyModel> implements IFragment
{
    FragmentManager fragmentManager;
    private View myFragmentView;

    @BindView(R.id.viewpager_default)
    ViewPager viewPager;

    @BindView(R.id.indicator_default)
    CircleIndicator circleIndicator;

    @BindView(R.id.tutorial_get_started)
    AppButton button;

    @Override
    protected void initializeInjector()
    {
    }

    @Override
    public void render(DummyModel dummyModel)
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // Inflated without attaching; the framework adds the returned view to container itself.
        myFragmentView = inflater.inflate(R.layout.intro_fragment, container, false);
        bindViews(myFragmentView);

        // Child manager, since the page fragments live inside this fragment rather than directly
        // in the activity.
        fragmentManager = getChildFragmentManager();
        IntroPageAdapter adapter = new IntroPageAdapter(fragmentManager);

        viewPager.setAdapter(adapter);
        circleIndicator.setViewPager(viewPager);

        return myFragmentView;
    }

    @Override
    public void dataNotFound()
    {

    }

    @Override
    public void Initialize()
    {

    }

    @Override
    public void updateTotalPriceInCartUI()
    {

    }

    @Override
    public boolean onBackPressed()
    {
        return false;
    }

    @Override
    public void showOkCancelDialog(int messageId, boolean showOkButton, boolean redirect)
    {
    }

    @OnClick(R.id.tutorial_get_started)
    public void OnGettingStartedClick(View view)
    {
        // The host activity must implement IMainActivity, or this cast throws ClassCastException.
        IMainActivity mainActivity = (IMainActivity)getActivity();
        mainActivity.hideAppIntroScreen();
        mainActivity.enableActionBar();
    }
}
