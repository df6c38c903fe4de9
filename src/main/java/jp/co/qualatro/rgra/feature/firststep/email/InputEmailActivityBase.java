/*
 * Gives an activity its dependency-injection component and injects it once, early in its life. The
 * constructor registers a callback that calls inject when the context becomes available. inject
 * builds the component manager lazily through generatedComponent and passes the activity to the
 * injector interface.
 */
package jp.co.qualatro.rgra.feature.firststep.email;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import viewmodel.SavedStateFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InputEmailActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
	private final Object componentLock = new Object();

	private volatile ActivityComponentManager componentManager;
	private boolean injected = false;

	InputEmailActivityBase() {
		addOnContextAvailableListener(new ActivityInjectorCallback(this));
	}

	protected void inject() {
		// The flag turns repeat calls into no-ops; the cast works only if the concrete object is
		// an InputEmailActivity.
		if (!injected) {
			injected = true;
			((InputEmailActivityInjector) generatedComponent()).injectActivity((InputEmailActivity) this);
		}
	}

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new ActivityComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
