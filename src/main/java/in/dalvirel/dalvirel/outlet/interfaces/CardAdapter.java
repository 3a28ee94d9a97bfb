/*
 * Contract for a source of CardViews indexed by position, exposing the card count and a base
 * elevation.
 */
package in.dalvirel.dalvirel.outlet.interfaces;

import android.support.v7.widget.CardView;

public interface CardAdapter {

	int MAX_ELEVATION_FACTOR = 4;

	int getCount();

	float getBaseElevation();

	CardView getCardViewAt(int position);
}
