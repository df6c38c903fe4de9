/*
 * Shared singleton factory that names every thread it creates AssetPackBackgroundExecutor, which
 * makes those threads easy to spot in thread dumps.
 */
package oblanex;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {
    public static final BackgroundThreadFactory INSTANCE = new BackgroundThreadFactory();

    private BackgroundThreadFactory() {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AssetPackBackgroundExecutor");
    }
}
