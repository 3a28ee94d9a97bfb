/*
 * Supplies the intro pager with one IntroItemFragment per index, building each page fresh from its
 * position.
 */
package in.dalvirel.dalvirel.intro;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.Random;

public class IntroPageAdapter extends FragmentStatePagerAdapter
{
    private Random random;
    /**
     * Five pages, matching the indexes 0 to 4 that IntroItemFragment has text for.
     */
    private int pagerCount = 5;

    public IntroPageAdapter(FragmentManager fm)
    {
        super(fm);
        this.random = new Random();
    }

    @Override
    public Fragment getItem(int position)
    {
        return IntroItemFragment.newInstance(position);
    }

    @Override
    public int getCount()
    {
        return pagerCount;
    }
}
