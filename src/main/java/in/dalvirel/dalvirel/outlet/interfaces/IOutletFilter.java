/*
 * Click callback passing the chosen filter text and the clicked view.
 */
package in.dalvirel.dalvirel.outlet.interfaces;

import android.view.View;

public interface IOutletFilter {
	void onItemClick(String filter, View view);
}
