/*
 * Operations the main screen exposes to collaborators: drawer and action bar control, cart updates
 * and clearing, retry and exit prompts, and access to the SharedContext.
 */
package in.dalvirel.dalvirel.main.interfaces;

import in.dalvirel.dalvirel.application.SharedContext;

public interface IMainActivity {
    void declareSideDrawerMenu();

    void hideAppIntroScreen();

    void updateCartValue();

    void exitFromApp();

    void showRetryAgain();

    void closeDrawer();

    void onCartClicked();

    void onClearCart();

    void setDrawerLocked(boolean enabled);

    SharedContext getSharedContext();

    void enableActionBar();
}
