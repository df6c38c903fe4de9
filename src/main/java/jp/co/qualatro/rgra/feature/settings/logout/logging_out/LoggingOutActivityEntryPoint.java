/*
 * Injection method that the logging-out activity's component is cast to and called on.
 */
package jp.co.qualatro.rgra.feature.settings.logout.logging_out;

public interface LoggingOutActivityEntryPoint {
	void injectLoggingOutActivity(LoggingOutActivity activity);
}
