/*
 * Declares the per-activity injection entry points for the three location screens. It adds one
 * member-injection method per activity on top of whatever ActivityComponent provides, and is
 * marked with the @PerActivity scope.
 */
package in.dalvirel.dalvirel.location.di;

import in.dalvirel.dalvirel.di.ActivityComponent;
import in.dalvirel.dalvirel.di.PerActivity;
import in.dalvirel.dalvirel.location.ChooseLocationOnMapActivity;
import in.dalvirel.dalvirel.location.SaveAddressActivity;
import in.dalvirel.dalvirel.location.SearchDeliveryLocationActivity;

@PerActivity
public interface LocationComponent extends ActivityComponent {
  void inject(ChooseLocationOnMapActivity activity);

  void inject(SearchDeliveryLocationActivity activity);

  void inject(SaveAddressActivity activity);
}
