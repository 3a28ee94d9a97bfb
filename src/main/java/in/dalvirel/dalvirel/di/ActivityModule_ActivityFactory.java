/*
 * Supplies the Activity held by an ActivityModule to Dagger. Both get and proxyActivity call
 * activity() on a module and pass the result through Preconditions.checkNotNull, so a null
 * activity fails as a NullPointerException with the quoted message when it is requested, not when
 * the module is built.
 */
package in.dalvirel.dalvirel.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Activity;

public final class ActivityModule_ActivityFactory
    implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNull(
        module.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityModule_ActivityFactory create(ActivityModule module) {
    return new ActivityModule_ActivityFactory(module);
  }

  /** This static method acts a compile-time assertion for {@link #get()}'s return type. */
  public static Activity proxyActivity(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
