/*
 * Stores the given web activity privately, offering no getters or provider methods.
 */
package in.dalvirel.dalvirel.webapp.di;

import in.dalvirel.dalvirel.webapp.WebAppActivity;

public class WebModule {

  private WebAppActivity activity;

  public WebModule(WebAppActivity activity) {
    this.activity = activity;
  }
}
