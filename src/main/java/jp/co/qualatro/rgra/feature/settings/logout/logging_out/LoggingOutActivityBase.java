package jp.co.qualatro.rgra.feature.settings.logout.logging_out;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.S_2;

import dagger.hilt.android.internal.managers.a_2;

import viewmodel.SavedStateFactories;

/**
 * The runtime class must be LoggingOutActivity, or the cast in inject() throws ClassCastException.
 */
public abstract class LoggingOutActivityBase extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
	/**
	 * volatile lets the unlocked null check in component() see a fully built manager.
	 */
	private volatile a_2 componentManager;
	private final Object componentLock = new Object();
	private boolean injected = false;

	// Injection runs as soon as the activity has a context
	LoggingOutActivityBase() { this.F(new LoggingOutActivityContextListener(this)); }

	@Override
	public final Object component() {
		// Lazily creates the component manager once, shared across threads
		if (this.componentManager == null) {
			synchronized(this.componentLock) {
				// Rechecked under the lock so that two racing threads still create only one
				// manager.
				if (this.componentManager == null) {
					this.componentManager = new a_2(this);
				}
			}
		}

		return this.componentManager.b();
	}

	protected void inject() {
		if (!this.injected) {
			this.injected = true;
			((LoggingOutActivityEntryPoint)this.component()).injectLoggingOutActivity((LoggingOutActivity)this);
		}
	}

	@Override
	public S_2.b_2 i() { return SavedStateFactories.createActivityFactory(this, super.i()); }
}
