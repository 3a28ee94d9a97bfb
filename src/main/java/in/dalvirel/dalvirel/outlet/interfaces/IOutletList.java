/*
 * Callbacks a list screen exposes to its items: open a tile's details or menu page, open ratings
 * for an id, filter menus while updating a description label, and open the search view with the
 * views it is given.
 */
package in.dalvirel.dalvirel.outlet.interfaces;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import in.dalvirel.dalvirel.common.materialSearchView.MaterialSearchView;
import in.dalvirel.dalvirel.outlet.models.TileContent;
import in.dalvirel.dalvirel.ui.controls.AppTextView;

public interface IOutletList {
	void navigateHotelDetails(TileContent data);

	void navigateOutletRating(String id);

    void filterMenus(String menu, AppTextView menuFilterDesc);

    void navigateToOutletMenuListPage(TileContent data);

    void openMaterialSearch(MaterialSearchView view, Toolbar toolbar, LinearLayout topLayout, AppTextView btnLocation);
}
