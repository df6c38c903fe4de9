package jp.co.qualatro.rgra.feature.top.mycardsettings.jalmera;

public interface JalmeRaCardSettingActivityComponent {
    /**
     * Injection entry point for JalmeRaCardSettingActivity, called once from
     * JalmeRaCardSettingActivityBase.injectActivity.
     */
    public abstract void injectJalmeRaCardSettingActivity(JalmeRaCardSettingActivity jalmeRaCardSettingActivity);
}
