package viewmodel;

import android.app.Application;

import java.util.Set;

import v4.e_2;

public final class SavedStateFactoryModule implements e5.a_2 {
  /**
   * Each call creates a new builder holding the given application, keys and componentBuilder.
   */
  public static SavedStateFactories.SavedStateFactoryBuilder createBuilder(
      Application application,
      Set<String> viewModelKeys,
      e_2 componentBuilder) {
    return new SavedStateFactories.SavedStateFactoryBuilder(application, viewModelKeys,
        componentBuilder);
  }
}
