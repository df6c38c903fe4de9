/*
 * Gives the licenses screen activity its Hilt component and injects it once. The constructor
 * registers a context listener that calls inject; inject gets the lazily built component, casts it
 * to LicensesActivityEntryPoint and passes this activity as LicensesActivity. The default
 * ViewModel factory is the superclass one run through SavedStateFactories.
 */
package jp.co.qualatro.rgra.feature.settings.licenses;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.SavedStateFactories;

public abstract class LicensesActivityBase extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
	/**
	 * Volatile so that the unlocked null check sees a fully built manager.
	 */
	private volatile ActivityComponentManager componentManager;
	private final Object componentLock = new Object();
	private boolean injected = false;

	// Injection runs as soon as the activity has a context
	LicensesActivityBase() { addOnContextAvailableListener(new LicensesActivityContextListener(this)); }

	@Override
	public final Object generatedComponent() {
		// Lazily creates the component manager once, shared across threads
		if (this.componentManager == null) {
			synchronized(this.componentLock) {
				if (this.componentManager == null) {
					this.componentManager = new ActivityComponentManager(this);
				}
			}
		}

		return this.componentManager.generatedComponent();
	}

	protected void inject() {
		if (!this.injected) {
			// Set before injecting, so repeat calls do nothing, even after a failed injection.
			this.injected = true;
			((LicensesActivityEntryPoint)this.generatedComponent()).injectLicensesActivity((LicensesActivity)this);
		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() { return SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory()); }
}
