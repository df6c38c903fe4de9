package jp.co.qualatro.rgra.feature.settings.push;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.S_2;

import dagger.hilt.android.internal.managers.a_2;

import viewmodel.SavedStateFactories;

/**
 * The runtime class must be PushActivity, or the cast in inject() throws ClassCastException.
 */
public abstract class PushActivityBase extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
	private volatile a_2 componentManager;
	private final Object componentLock = new Object();
	private boolean injected = false;

	// Injection runs as soon as the activity has a context
	PushActivityBase() { this.F(new PushActivityContextListener(this)); }

	@Override
	public final Object component() {
		// Lazily creates the component manager once, shared across threads
		if (this.componentManager == null) {
			synchronized(this.componentLock) {
				if (this.componentManager == null) {
					// Rechecked under the lock so that racing threads still create only one
					// manager.
					this.componentManager = new a_2(this);
				}
			}
		}

		return this.componentManager.b();
	}

	protected void inject() {
		if (!this.injected) {
			// Setting the flag first means a throwing injection is never retried.
			this.injected = true;
			((PushActivityEntryPoint)this.component()).injectPushActivity((PushActivity)this);
		}
	}

	@Override
	public S_2.b_2 i() { return SavedStateFactories.createActivityFactory(this, super.i()); }
}
