/*
 * Callbacks from the side drawer list: a profile tap or an item position.
 */
package in.dalvirel.dalvirel.main.interfaces;

public interface ISideDrawerAdapterCallback {
    void selectUserProfile();
    void selectSidePanelItem(int position);
}
