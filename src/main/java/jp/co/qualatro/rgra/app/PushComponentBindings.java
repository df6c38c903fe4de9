package jp.co.qualatro.rgra.app;

import jp.co.qualatro.rgra.app.push.MyFirebaseMessagingServiceInjector;

/**
 * Push向けサービスコンポーネント
 */
public abstract class PushComponentBindings
    implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent,
    MyFirebaseMessagingServiceInjector {
}
