/*
 * Hilt component entry point that injects dependencies into a SplashActivity.
 */
package jp.co.qualatro.rgra.app.splash;

public interface SplashActivityInjector {

    void inject(SplashActivity aSplashActivity);
}
