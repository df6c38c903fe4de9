/*
 * Obtained by casting generatedComponent() in MiscActivityBase, which calls inject at most once.
 */
package jp.co.qualatro.rgra.feature.misc.top;

public interface MiscActivityInjector {
  void inject(MiscActivity activity);
}
