/*
 * Click listener that opens the system security settings screen from the held activity.
 */
package jp.co.qualatro.rgra.common.util;


import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class SecuritySettingsClickListener implements View.OnClickListener {
        public final Activity activity;

        @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intent intent = new Intent();
        // Only the action string is set, with no data, extras or flags, so the intent resolves by
        // action alone.
        intent.setAction("android.settings.SECURITY_SETTINGS");
        activity.startActivity(intent);
    }

    public SecuritySettingsClickListener(Activity activity) {
        this.activity = activity;
    }
}
