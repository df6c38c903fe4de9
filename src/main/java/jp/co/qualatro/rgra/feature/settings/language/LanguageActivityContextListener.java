/*
 * Forwards the context-available callback to inject on the given base activity, so injection waits
 * until a context exists.
 */
package jp.co.qualatro.rgra.feature.settings.language;

import android.content.Context;

class LanguageActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
	final LanguageActivityBase activity;

	LanguageActivityContextListener(LanguageActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public void onContextAvailable(Context context) {
		this.activity.inject();
	}
}
