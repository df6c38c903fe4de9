package jp.co.qualatro.rgra.app;

/**
 * ViewModelコンポーネント
 */
public abstract class ServiceBindingsBase implements
    s4.e_2,
    w4.c_2.b_2,
    y4.a_2 {
}
