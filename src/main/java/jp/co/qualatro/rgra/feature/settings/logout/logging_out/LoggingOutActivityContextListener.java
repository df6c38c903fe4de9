/*
 * Forwards the context-available callback to inject on the given base activity, so injection waits
 * until the activity has a context.
 */
package jp.co.qualatro.rgra.feature.settings.logout.logging_out;

import android.content.Context;

class LoggingOutActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
	final LoggingOutActivityBase activity;

	LoggingOutActivityContextListener(LoggingOutActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public void onContextAvailable(Context context) {
		this.activity.inject();
	}
}
