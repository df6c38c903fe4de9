package jp.co.qualatro.rgra.feature.settings.licenses;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.S_2;

import dagger.hilt.android.internal.managers.a_2;

import viewmodel.SavedStateFactories;

/**
 * The runtime class must be LicensesActivity for the cast in inject() to succeed.
 */
public abstract class LicensesActivityBase extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
	private volatile a_2 componentManager;
	private final Object componentLock = new Object();
	private boolean injected = false;

	// Injection runs as soon as the activity has a context
	LicensesActivityBase() { this.F(new LicensesActivityContextListener(this)); }

	@Override
	public final Object component() {
		// Lazily creates the component manager once, shared across threads
		if (this.componentManager == null) {
			synchronized(this.componentLock) {
				// A thread that waited on the lock finds the manager already set and reuses it.
				if (this.componentManager == null) {
					this.componentManager = new a_2(this);
				}
			}
		}

		return this.componentManager.b();
	}

	protected void inject() {
		if (!this.injected) {
			// The flag is set before the call, so a throwing injection is never retried.
			this.injected = true;
			((LicensesActivityEntryPoint)this.component()).injectLicensesActivity((LicensesActivity)this);
		}
	}

	@Override
	public S_2.b_2 i() { return SavedStateFactories.createActivityFactory(this, super.i()); }
}
