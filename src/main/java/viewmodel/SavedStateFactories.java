package viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Set;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;


/**
 * {@link SavedStateViewModelFactory}を {@link ViewModelProvider.Factory}として生成します。
 */
public final class SavedStateFactories {

  /**
   * Resolved from the activity through ComponentResolver to reach the SavedStateFactoryBuilder.
   */
  public interface ActivityFactoryEntryPoint {

    SavedStateFactoryBuilder getFactoryBuilder();
  }

  /**
   * 指定された {@code activity}の {@link ViewModelProvider.Factory}を生成します。
   */
  public static ViewModelProvider.Factory createActivityFactory(
      ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
    // The resolved component must implement ActivityFactoryEntryPoint, or EntryPoints.get throws
    // ClassCastException.
    return EntryPoints.get(activity, ActivityFactoryEntryPoint.class)
        .getFactoryBuilder()
        .forActivity(activity, delegateFactory);
  }

  public interface FragmentFactoryEntryPoint {

    SavedStateFactoryBuilder getFactoryBuilder();
  }

  /**
   * 指定された {@code fragment}の {@link ViewModelProvider.Factory}を生成します。
   */
  public static ViewModelProvider.Factory createFragmentFactory(
      Fragment fragment, ViewModelProvider.Factory delegateFactory) {
    // Same lookup as createActivityFactory, resolved from the fragment instead.
    return EntryPoints.get(fragment, FragmentFactoryEntryPoint.class)
        .getFactoryBuilder()
        .forFragment(fragment, delegateFactory);
  }

  /**
   * {@link SavedStateViewModelFactory}を生成します。
   */
  public static final class SavedStateFactoryBuilder {

    private final Application application;
    private final Set<String> viewModelKeys;
    private final ViewModelComponentBuilder componentBuilder;

    /**
     * Package-private; instances come from SavedStateFactoryModule.createBuilder.
     */
    SavedStateFactoryBuilder(
        Application application,
        Set<String> viewModelKeys,
        ViewModelComponentBuilder componentBuilder) {
      this.application = application;
      this.viewModelKeys = viewModelKeys;
      this.componentBuilder = componentBuilder;
    }

    /**
     * 指定された {@code owner}を元とする、 {@link ViewModelProvider.Factory}を新たに生成します。
     *
     * @param delegateFactory 合成先となるベースの{@link ViewModelProvider.Factory}
     *                        {@code null}の場合は{@link androidx.lifecycle.SavedStateViewModelFactory}を生成して代用します。
     */
    private ViewModelProvider.Factory createFactory(
        SavedStateRegistryOwner owner,
        Bundle defaultArgs,
        ViewModelProvider.Factory delegateFactory) {
      // A null delegate is replaced by a SavedStateViewModelFactory built from the same owner and defaultArgs, so the
      // result always has a fallback.
      delegateFactory = delegateFactory != null ? delegateFactory
          : new androidx.lifecycle.SavedStateViewModelFactory(application, owner, defaultArgs);

      return new SavedStateViewModelFactory(owner, defaultArgs, viewModelKeys, delegateFactory,
          componentBuilder);
    }

    /**
     * 指定された {@code activity}に対する、 {@link ViewModelProvider.Factory}を新たに生成します。
     */
    ViewModelProvider.Factory forActivity(ComponentActivity activity,
        ViewModelProvider.Factory delegateFactory) {
      // Without an intent, the activity's factory gets null default arguments.
      Bundle defaultArgs = null;
      if (activity.getIntent() != null) {
        defaultArgs = activity.getIntent().getExtras();
      }
      return createFactory(activity, defaultArgs, delegateFactory);
    }

    /**
     * 指定された {@code fragment}に対する、 {@link ViewModelProvider.Factory}を新たに生成します。
     */
    public ViewModelProvider.Factory forFragment(Fragment fragment,
        ViewModelProvider.Factory delegateFactory) {
      return createFactory(fragment, fragment.getArguments(), delegateFactory);
    }
  }
}
