package app.deeplink;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.linkdata.LinkData;

/**
 * Wraps a LinkData and makes sure it carries a timestamp before it is used.
 */
public class PendingLinkData {
    private final LinkData linkData;

    public PendingLinkData(@NonNull LinkData linkData) {
        // A timestamp of 0 counts as unset and is replaced with the current time. This writes to
        // the caller's LinkData object, not to a copy.
        if (linkData.getTimestamp() == 0L) {
            linkData.setTimestamp(System.currentTimeMillis());
        }

        this.linkData = linkData;
        // UTM parameters are collected from the campaign data but not kept
        final Bundle utmParams = new Bundle();
        // A missing level ("scionData" or "_cmp") ends the lookup without error. Null or empty
        // values are never copied.
        if (linkData.getExtensionBundle() != null) {
            final Bundle scionData = linkData.getExtensionBundle().getBundle("scionData");

            if (scionData != null) {
                final Bundle cmpData = scionData.getBundle("_cmp");

                if (cmpData != null) {
                    final String mediumName = "medium";
                    String medium = cmpData.getString(mediumName);

                    if (!TextUtils.isEmpty(medium)) {
                        utmParams.putString("utm_medium", medium);
                    }

                    final String sourceName = "source";
                    String source = cmpData.getString(sourceName);

                    if (!TextUtils.isEmpty(source)) {
                        utmParams.putString("utm_source", source);
                    }

                    final String campaignName = "campaign";
                    String campaign = cmpData.getString(campaignName);

                    if (!TextUtils.isEmpty(campaign)) {
                        utmParams.putString("utm_campaign", campaign);
                    }
                }
            }
        }
    }

    /**
     * Returns null when the link has no deep link string.
     */
    @Nullable
    public Uri getUri() {
        final LinkData linkData = this.linkData;
        if (linkData == null) {
            return null;
        }

        String deepLink = linkData.getDeepLink();
        if (deepLink != null) {
            Uri uri = Uri.parse(deepLink);
            return uri;
        }

        return null;
    }
}
