/*
 * Forwards the context-available callback to inject on the given base activity, so injection waits
 * until a context exists.
 */
package jp.co.qualatro.rgra.feature.settings.logout;

import android.content.Context;

class LogoutActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
	final LogoutActivityBase activity;

	LogoutActivityContextListener(LogoutActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public void onContextAvailable(Context context) {
		this.activity.inject();
	}
}
