package jp.co.qualatro.rgra.feature.settings.logout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.S_2;

import dagger.hilt.android.internal.managers.a_2;

import viewmodel.SavedStateFactories;

/**
 * The runtime class must be LogoutActivity, or the cast in inject() throws.
 */
public abstract class LogoutActivityBase extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
	/**
	 * volatile makes the unlocked read in component() safe for double-checked creation.
	 */
	private volatile a_2 componentManager;
	private final Object componentLock = new Object();
	private boolean injected = false;

	// Injection runs as soon as the activity has a context
	LogoutActivityBase() { this.F(new LogoutActivityContextListener(this)); }

	@Override
	public final Object component() {
		// Lazily creates the component manager once, shared across threads
		if (this.componentManager == null) {
			synchronized(this.componentLock) {
				// The second check stops a thread that waited on the lock from replacing the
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
			((LogoutActivityEntryPoint)this.component()).injectLogoutActivity((LogoutActivity)this);
		}
	}

	@Override
	public S_2.b_2 i() { return SavedStateFactories.createActivityFactory(this, super.i()); }
}
