package jp.co.qualatro.rgra.feature.borrowing;

import Ha.m_2;

import android.content.Context;

import app.api.errors.MppRetryableException;

public final class BorrowingArgumentChecks {
    /**
     * Each value goes to m_2.e together with the name string that follows it in the parameter
     * list.
     */
    public static final void checkArguments(androidx.lifecycle.u_2 lifecycleOwner, String str, Context context, String str2, MppRetryableException mppRetryableException, String str3) {
        m_2.e(lifecycleOwner, str);
        m_2.e(context, str2);
        m_2.e(mppRetryableException, str3);
    }
}
