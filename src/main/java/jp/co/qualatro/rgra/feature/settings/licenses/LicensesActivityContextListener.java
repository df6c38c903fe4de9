/*
 * Forwards the context-available callback to inject on the given base activity, so injection waits
 * until a context exists.
 */
package jp.co.qualatro.rgra.feature.settings.licenses;

import android.content.Context;

class LicensesActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
	final LicensesActivityBase activity;

	LicensesActivityContextListener(LicensesActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public void onContextAvailable(Context context) {
		this.activity.inject();
	}
}
