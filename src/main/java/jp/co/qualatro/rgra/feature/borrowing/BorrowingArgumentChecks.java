package jp.co.qualatro.rgra.feature.borrowing;


import android.content.Context;

import app.api.errors.MppRetryableException;

public final class BorrowingArgumentChecks {
    /**
     * Each value goes to Intrinsics.checkNotNullParameter together with the name string that follows it in the parameter
     * list.
     */
    public static final void checkArguments(androidx.lifecycle.LifecycleOwner lifecycleOwner, String str, Context context, String str2, MppRetryableException mppRetryableException, String str3) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, str);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, str2);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mppRetryableException, str3);
    }
}
