/*
 * Builds a SavedStateFactories.SavedStateFactoryBuilder from the application, the set of view
 * model class names and the component builder, passing all three through unchanged.
 */
package viewmodel;

import android.app.Application;

import java.util.Set;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class SavedStateFactoryModule {
  public static SavedStateFactories.SavedStateFactoryBuilder createBuilder(
      Application application,
      Set<String> viewModelKeys,
      ViewModelComponentBuilder componentBuilder) {
    return new SavedStateFactories.SavedStateFactoryBuilder(application, viewModelKeys,
        componentBuilder);
  }
}
