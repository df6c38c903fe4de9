package app.deeplink;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * 外部から渡されたIntentからディープリンクを取り出す。
 */
public abstract class DeepLinkResolver {
    /**
     * 外部から渡されたIntentからPendingLinkDataを生成する。
     */
    public abstract Task<PendingLinkData> resolve(Intent intent);
}
