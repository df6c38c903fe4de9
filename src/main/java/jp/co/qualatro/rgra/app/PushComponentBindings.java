package jp.co.qualatro.rgra.app;

import jp.co.qualatro.rgra.app.push.MyFirebaseMessagingServiceInjector;

/**
 * Push向けサービスコンポーネント
 */
public abstract class PushComponentBindings
    implements s4.d_2, y4.a_2,
    MyFirebaseMessagingServiceInjector {
}
