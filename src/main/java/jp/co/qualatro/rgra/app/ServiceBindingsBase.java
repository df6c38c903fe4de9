package jp.co.qualatro.rgra.app;

/**
 * ViewModelコンポーネント
 */
public abstract class ServiceBindingsBase implements
    dagger.hilt.android.components.ViewModelComponent,
    dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
