/*
 * Holds a reference to one location activity, chosen by which constructor is called, while the
 * other two fields stay null.
 */
package in.dalvirel.dalvirel.location.di;

import in.dalvirel.dalvirel.location.ChooseLocationOnMapActivity;
import in.dalvirel.dalvirel.location.SaveAddressActivity;
import in.dalvirel.dalvirel.location.SearchDeliveryLocationActivity;

public class LocationModule {

  private ChooseLocationOnMapActivity newActivity;

  private SearchDeliveryLocationActivity searchDeliveryLocationActivity;

  private SaveAddressActivity saveAddressActivity;

  /**
   * Each constructor fills only its own field, so a module never holds more than one activity at a
   * time.
   */
  public LocationModule(ChooseLocationOnMapActivity activity) {
    this.newActivity = activity;
  }

  public LocationModule(SearchDeliveryLocationActivity activity) {
    this.searchDeliveryLocationActivity = activity;
  }

  public LocationModule(SaveAddressActivity activity) {
    this.saveAddressActivity = activity;
  }
}
