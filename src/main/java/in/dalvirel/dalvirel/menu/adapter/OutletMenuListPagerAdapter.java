/*
 * Supplies the pages of a store's tabbed menu, one page per title. When there are more than three
 * titles, the first page is an explore page that gets the titles without blanks, "All" or
 * "Explore". Every other page is a list page that gets the full title array, and each page
 * receives its position and the store id as arguments. Live fragments are tracked by position
 * between instantiateItem and destroyItem, so that notifyRegisteredFragment and
 * clearProductFromCart can reach the pages on screen. Since getItemPosition returns POSITION_NONE,
 * setTitles rebuilds every page.
 */
package in.dalvirel.dalvirel.menu.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import in.dalvirel.dalvirel.menu.OutletMenuListExploreFragment;
import in.dalvirel.dalvirel.menu.OutletMenuListFragment;
import in.dalvirel.dalvirel.menu.interfaces.IUpdatableFragment;
import in.dalvirel.dalvirel.outlet.models.Store;

import java.util.ArrayList;
import java.util.List;

public class OutletMenuListPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Gives both the page count and the tab labels; it is replaced only through setTitles.
     */
    private CharSequence[] titles;
    /**
     * Pages the pager currently holds, keyed by position, so that only attached fragments receive
     * updates.
     */
    private SparseArray<Fragment> registeredFragments = new SparseArray<>();
    Context context;
    private final Store currentStore;

    public OutletMenuListPagerAdapter(FragmentManager fm, CharSequence[] titles, Context context, Store outlet) {
        super(fm);
        this.titles = titles;
        this.context = context;
        this.currentStore = outlet;
    }

    public void setTitles(CharSequence[] titles){
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Example: titles {"Explore","All","Veg","Drinks"} has length 4, so position 0 becomes an
        // explore page given {"Veg","Drinks"}. With three titles or fewer, position 0 is an
        // ordinary list page.
        if(position == 0 && titles.length > 3) {
            fragment = new OutletMenuListExploreFragment(context, getFilteredTitles(titles));
            Bundle args = new Bundle();
            args.putInt("position", position);
            args.putString("outletId", currentStore.getId());
            fragment.setArguments(args);
        }else {
            fragment = new OutletMenuListFragment(context, titles);
            Bundle args = new Bundle();
            args.putInt("position", position);
            args.putCharSequenceArray("titles", titles);
            args.putString("outletId", currentStore.getId());
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Drops null or empty titles through TextUtils.isEmpty, and matches "All" and "Explore" in any
     * letter case.
     */
    private CharSequence[] getFilteredTitles(CharSequence[] titles) {
        List<CharSequence> charSeqList = new ArrayList<>();
        for (CharSequence title: titles) {
            if(!TextUtils.isEmpty(title)){
                if(title.toString().equalsIgnoreCase("All")|| title.toString().equalsIgnoreCase("Explore")){
                    continue;
                }
                charSeqList.add(title);
            }
        }
        return charSeqList.toArray(new CharSequence[charSeqList.size()]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The super call may return a fragment restored from saved state instead of calling
        // getItem, so registering here covers both new and restored pages.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Unregisters the page first, so the update loops never reach a fragment the pager has
        // released.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null for any position whose page is not currently instantiated.
     */
    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }


    public void notifyRegisteredFragment() {
        //notify fragments when this adapter is notified
        for (int i = 0; i < registeredFragments.size(); i++) {
            int key = registeredFragments.keyAt(i);
            // The cast requires every registered page to implement IUpdatableFragment, or it
            // throws ClassCastException.
            IUpdatableFragment outletMenuListFragment = (IUpdatableFragment)registeredFragments.get(key);
            outletMenuListFragment.notifyAdapterDataChanged();
        }
    }

    /**
     * Walks the same live pages and asks each one to clear its products.
     */
    public void clearProductFromCart(){
        for (int i = 0; i < registeredFragments.size(); i++) {
            int key = registeredFragments.keyAt(i);
            IUpdatableFragment outletMenuListFragment = (IUpdatableFragment)registeredFragments.get(key);
            outletMenuListFragment.clearProducts();
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // Each page the pager asks about is told to refresh first. Returning POSITION_NONE then
        // makes the pager drop and recreate the page on notifyDataSetChanged, for example after
        // setTitles.
        if(object instanceof IUpdatableFragment)
            ((IUpdatableFragment)object).notifyAdapterDataChanged();
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must lie inside titles, or an ArrayIndexOutOfBoundsException is thrown.
        return titles[position];
    }
}
