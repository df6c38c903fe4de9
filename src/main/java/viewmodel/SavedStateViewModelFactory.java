package viewmodel;

import android.os.Bundle;

import androidx.lifecycle.L_2;
import androidx.lifecycle.O_2;
import androidx.lifecycle.S_2;

import java.util.Map;
import java.util.Set;

import jp.co.qualatro.rgra.feature.resona_auth.ComponentResolver;

import v4.e_2;

/**
 * 状態を保存する{@link O_2}を生成します。
 */
public final class SavedStateViewModelFactory implements S_2.b_2 {
  private final Set<String> viewModelKeys;
  private final S_2.b_2 fallbackFactory;
  private final androidx.lifecycle.a_2 savedStateFactory;

  public SavedStateViewModelFactory(
      androidx.savedstate.b_2 owner,
      Bundle defaultArgs,
      Set<String> viewModelKeys,
      S_2.b_2 fallbackFactory,
      e_2 componentBuilder) {
    this.viewModelKeys = viewModelKeys;
    this.fallbackFactory = fallbackFactory;
    this.savedStateFactory = new androidx.lifecycle.a_2(owner, defaultArgs) {
      @Override
      @SuppressWarnings("unchecked")
      protected <T extends O_2> T d(
          String key,
          Class<T> modelClass,
          L_2 handle) {
        // The handle goes to the shared componentBuilder before build() on every request.
        componentBuilder.a(handle);
        // Providers are looked up by the requested class's fully qualified name.
        e5.a_2<O_2> viewModelProvider =
            ((ViewModelMapProvider) ComponentResolver.resolveComponent(
                componentBuilder.build(),
                ViewModelMapProvider.class))
                .getViewModelMap()
                .get(modelClass.getName());
        // A missing entry throws here rather than falling back to another factory.
        if (viewModelProvider == null) {
          throw new IllegalStateException(
              "Expected the @HiltViewModel-annotated class '" + modelClass.getName() + "'"
                  + " to be available in the multi-binding of @HiltViewModelMap"
                  + " but none was found.");
        }
        // Unchecked cast that relies on the entry for this name producing that class.
        return (T) viewModelProvider.get();
      }

    };
  }

  @Override
  public <T extends O_2> T a(Class<T> modelClass) {
    // Only class names in viewModelKeys go through savedStateFactory; all others use
    // fallbackFactory.
    if (viewModelKeys.contains(modelClass.getName())) {
      return savedStateFactory.a(modelClass);
    } else {
      return fallbackFactory.a(modelClass);
    }
  }

  public interface ViewModelMapProvider {
    Map<String, e5.a_2<O_2>> getViewModelMap();
  }
}
