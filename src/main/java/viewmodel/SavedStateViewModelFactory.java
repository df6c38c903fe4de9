/*
 * Creates view models by class name. Names in viewModelKeys go through a saved-state factory,
 * which builds a component around the request's SavedStateHandle and takes the model from that
 * component's map of providers. All other classes go to fallbackFactory. The
 * AbstractSavedStateViewModelFactory builds the handle from the owner's saved state and
 * defaultArgs before it calls the create override.
 */
package viewmodel;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;
import java.util.Set;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import javax.inject.Provider;


/**
 * 状態を保存する{@link ViewModel}を生成します。
 */
public final class SavedStateViewModelFactory implements ViewModelProvider.Factory {
  private final Set<String> viewModelKeys;
  private final ViewModelProvider.Factory fallbackFactory;
  private final AbstractSavedStateViewModelFactory savedStateFactory;

  public SavedStateViewModelFactory(
      SavedStateRegistryOwner owner,
      Bundle defaultArgs,
      Set<String> viewModelKeys,
      ViewModelProvider.Factory fallbackFactory,
      ViewModelComponentBuilder componentBuilder) {
    this.viewModelKeys = viewModelKeys;
    this.fallbackFactory = fallbackFactory;
    this.savedStateFactory = new AbstractSavedStateViewModelFactory(owner, defaultArgs) {
      @Override
      @SuppressWarnings("unchecked")
      protected <T extends ViewModel> T create(
          String key,
          Class<T> modelClass,
          SavedStateHandle handle) {
        // The handle must be set before build so that the new component, and the view model it
        // provides, see this request's handle; the shared builder is overwritten on each call.
        componentBuilder.savedStateHandle(handle);
        Provider<ViewModel> viewModelProvider =
            EntryPoints.get(
                componentBuilder.build(),
                ViewModelMapProvider.class)
                .getViewModelMap()
                .get(modelClass.getName());
        // A name listed in viewModelKeys but absent from the map ends here with an exception.
        if (viewModelProvider == null) {
          throw new IllegalStateException(
              "Expected the @HiltViewModel-annotated class '" + modelClass.getName() + "'"
                  + " to be available in the multi-binding of @HiltViewModelMap"
                  + " but none was found.");
        }
        return (T) viewModelProvider.get();
      }

    };
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // Matching uses the binary class name, the same form used as the map key.
    if (viewModelKeys.contains(modelClass.getName())) {
      return savedStateFactory.create(modelClass);
    } else {
      return fallbackFactory.create(modelClass);
    }
  }

  public interface ViewModelMapProvider {
    Map<String, Provider<ViewModel>> getViewModelMap();
  }
}
