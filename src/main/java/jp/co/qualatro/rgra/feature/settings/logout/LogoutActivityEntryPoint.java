/*
 * Injection method that the logout activity's component is cast to and called on.
 */
package jp.co.qualatro.rgra.feature.settings.logout;

public interface LogoutActivityEntryPoint {
	void injectLogoutActivity(LogoutActivity activity);
}
