/*
 * Injection method that the licenses activity's component is cast to and called on.
 */
package jp.co.qualatro.rgra.feature.settings.licenses;

public interface LicensesActivityEntryPoint {
	void injectLicensesActivity(LicensesActivity activity);
}
