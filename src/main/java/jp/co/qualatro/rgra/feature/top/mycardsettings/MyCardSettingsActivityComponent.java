package jp.co.qualatro.rgra.feature.top.mycardsettings;

/**
 * Cast target in inject(); the object from generatedComponent() must implement this.
 */
public interface MyCardSettingsActivityComponent {
    void inject(MyCardSettingsActivity myCardSettingsActivity);
}
