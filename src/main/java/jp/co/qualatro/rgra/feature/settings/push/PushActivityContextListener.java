/*
 * Forwards the context-available callback to inject on the given base activity, so injection waits
 * for a context.
 */
package jp.co.qualatro.rgra.feature.settings.push;

import android.content.Context;

class PushActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
	final PushActivityBase activity;

	PushActivityContextListener(PushActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public void onContextAvailable(Context context) {
		this.activity.inject();
	}
}
