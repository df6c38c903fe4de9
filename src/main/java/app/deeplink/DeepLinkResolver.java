package app.deeplink;

import android.content.Intent;

import app.tasks.Callback;

/**
 * 外部から渡されたIntentからディープリンクを取り出す。
 */
public abstract class DeepLinkResolver {
    /**
     * 外部から渡されたIntentからPendingLinkDataを生成する。
     */
    public abstract Callback<PendingLinkData> resolve(Intent intent);
}
