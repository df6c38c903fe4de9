/*
 * Wraps a DynamicLinkData record so callers can read its deep link as a Uri. The constructor hands
 * the current time to zza when the record reports a click timestamp of 0. It then walks the zzf
 * bundle through scionData and _cmp for medium, source and campaign values. getUri reads zzd and
 * parses it, returning null when there is no string.
 */
package app.deeplink;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public class PendingLinkData {
    private final DynamicLinkData linkData;

    public PendingLinkData(@NonNull DynamicLinkData linkData) {
        // A click timestamp of 0 counts as missing, and System.currentTimeMillis() is passed to
        // zza before the record is stored.
        if (linkData.getClickTimestamp() == 0L) {
            linkData.zza(System.currentTimeMillis());
        }

        this.linkData = linkData;
        // UTM parameters are collected from the campaign data but not kept
        final Bundle utmParams = new Bundle();
        // Each nested bundle level is null-checked, so a record without zzf, scionData or _cmp
        // yields no entries, and empty strings are skipped by TextUtils.isEmpty.
        if (linkData.zzf() != null) {
            final Bundle scionData = linkData.zzf().getBundle("scionData");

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

    @Nullable
    public Uri getUri() {
        final DynamicLinkData linkData = this.linkData;
        if (linkData == null) {
            return null;
        }

        // A null zzd value yields null rather than an empty Uri.
        String deepLink = linkData.zzd();
        if (deepLink != null) {
            Uri uri = Uri.parse(deepLink);
            return uri;
        }

        return null;
    }
}
