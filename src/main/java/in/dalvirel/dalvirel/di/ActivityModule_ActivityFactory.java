package in.dalvirel.dalvirel.di;

import a.a.b_2;
import a.a.d;

import android.app.Activity;

public final class ActivityModule_ActivityFactory
    implements b_2<Activity> {
  private final ActivityModule module;

  public ActivityModule_ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    // The module is asked on every call, and it always returns the same Activity.
    return d.a(
        module.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityModule_ActivityFactory create(ActivityModule module) {
    return new ActivityModule_ActivityFactory(module);
  }

  /** This static method acts a compile-time assertion for {@link #get()}'s return type. */
  public static Activity proxyActivity(ActivityModule instance) {
    // This makes the same call as get(), but against a module supplied by the caller instead of
    // the stored one.
    return d.a(
        instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
