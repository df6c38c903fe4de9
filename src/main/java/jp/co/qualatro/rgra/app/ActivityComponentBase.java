package jp.co.qualatro.rgra.app;

import dagger.hilt.android.internal.managers.h;

/**
 * アプリケーションコンポーネント
 */
public abstract class ActivityComponentBase
    implements
    t4.a_2.a_3,
    dagger.hilt.android.internal.managers.c_2.a_2,
    h.a_2,
    y4.a_2,
    ApplicationInjector {
}
