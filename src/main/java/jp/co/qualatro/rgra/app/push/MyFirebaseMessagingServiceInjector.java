/*
 * Hilt component entry point that injects dependencies into a MyFirebaseMessagingService.
 */
package jp.co.qualatro.rgra.app.push;

public interface MyFirebaseMessagingServiceInjector {

    void inject(MyFirebaseMessagingService aMyFirebaseMessagingService);
}
