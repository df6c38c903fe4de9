/*
 * Fills the injected members of the given activity; the base calls it once.
 */
package jp.co.qualatro.rgra.feature.firststep.email;

public interface InputEmailActivityInjector {
	public void injectActivity(final InputEmailActivity activity);
}
