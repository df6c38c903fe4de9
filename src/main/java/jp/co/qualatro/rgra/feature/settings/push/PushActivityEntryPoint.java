/*
 * Injection method that the push activity's component is cast to and called on.
 */
package jp.co.qualatro.rgra.feature.settings.push;

public interface PushActivityEntryPoint {
	void injectPushActivity(PushActivity activity);
}
