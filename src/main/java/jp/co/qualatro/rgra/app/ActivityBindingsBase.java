package jp.co.qualatro.rgra.app;

/**
 * アクティビティベース
 */
public abstract class ActivityBindingsBase implements
    s4.b_2,
    dagger.hilt.android.internal.managers.a_2.a_3,
    dagger.hilt.android.internal.managers.c_2.c_3,
    y4.a_2 {
}
