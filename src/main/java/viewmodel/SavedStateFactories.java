package viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.M_2;
import androidx.lifecycle.S_2;

import java.util.Set;

import jp.co.qualatro.rgra.feature.resona_auth.ComponentResolver;

import v4.e_2;

/**
 * {@link SavedStateViewModelFactory}を {@link S_2.b_2}として生成します。
 */
public final class SavedStateFactories {

  /**
   * Resolved from the activity through ComponentResolver to reach the SavedStateFactoryBuilder.
   */
  public interface ActivityFactoryEntryPoint {

    SavedStateFactoryBuilder getFactoryBuilder();
  }

  /**
   * 指定された {@code activity}の {@link S_2.b_2}を生成します。
   */
  public static S_2.b_2 createActivityFactory(
      ComponentActivity activity, S_2.b_2 delegateFactory) {
    // The resolved component must implement ActivityFactoryEntryPoint, or the cast throws
    // ClassCastException.
    return ((ActivityFactoryEntryPoint) ComponentResolver.resolveComponent(activity, ActivityFactoryEntryPoint.class))
        .getFactoryBuilder()
        .forActivity(activity, delegateFactory);
  }

  public interface FragmentFactoryEntryPoint {

    SavedStateFactoryBuilder getFactoryBuilder();
  }

  /**
   * 指定された {@code fragment}の {@link S_2.b_2}を生成します。
   */
  public static S_2.b_2 createFragmentFactory(
      Fragment fragment, S_2.b_2 delegateFactory) {
    // Same lookup as createActivityFactory, resolved from the fragment instead.
    return ((FragmentFactoryEntryPoint) ComponentResolver.resolveComponent(fragment, FragmentFactoryEntryPoint.class))
        .getFactoryBuilder()
        .forFragment(fragment, delegateFactory);
  }

  /**
   * {@link SavedStateViewModelFactory}を生成します。
   */
  public static final class SavedStateFactoryBuilder {

    private final Application application;
    private final Set<String> viewModelKeys;
    private final e_2 componentBuilder;

    /**
     * Package-private; instances come from SavedStateFactoryModule.createBuilder.
     */
    SavedStateFactoryBuilder(
        Application application,
        Set<String> viewModelKeys,
        e_2 componentBuilder) {
      this.application = application;
      this.viewModelKeys = viewModelKeys;
      this.componentBuilder = componentBuilder;
    }

    /**
     * 指定された {@code owner}を元とする、 {@link S_2.b_2}を新たに生成します。
     *
     * @param delegateFactory 合成先となるベースの{@link S_2.b_2}
     *                        {@code null}の場合は{@link M_2}を生成して代用します。
     */
    private S_2.b_2 createFactory(
        androidx.savedstate.b_2 owner,
        Bundle defaultArgs,
        S_2.b_2 delegateFactory) {
      // A null delegate is replaced by an M_2 built from the same owner and defaultArgs, so the
      // result always has a fallback.
      delegateFactory = delegateFactory != null ? delegateFactory
          : new M_2(application, owner, defaultArgs);

      return new SavedStateViewModelFactory(owner, defaultArgs, viewModelKeys, delegateFactory,
          componentBuilder);
    }

    /**
     * 指定された {@code activity}に対する、 {@link S_2.b_2}を新たに生成します。
     */
    S_2.b_2 forActivity(ComponentActivity activity,
        S_2.b_2 delegateFactory) {
      // Without an intent, the activity's factory gets null default arguments.
      Bundle defaultArgs = null;
      if (activity.getIntent() != null) {
        defaultArgs = activity.getIntent().getExtras();
      }
      return createFactory(activity, defaultArgs, delegateFactory);
    }

    /**
     * 指定された {@code fragment}に対する、 {@link S_2.b_2}を新たに生成します。
     */
    S_2.b_2 forFragment(Fragment fragment,
        S_2.b_2 delegateFactory) {
      return createFactory(fragment, fragment.v(), delegateFactory);
    }
  }
}
