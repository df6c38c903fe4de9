/*
 * Singleton thread factory that names each new thread UpdateListenerExecutor. It sets no priority
 * or daemon flag, so those come from the creating thread.
 */
package oblanex;

import java.util.concurrent.ThreadFactory;

public final class UpdateListenerThreadFactory implements ThreadFactory {
    public static final UpdateListenerThreadFactory INSTANCE = new UpdateListenerThreadFactory();

    private UpdateListenerThreadFactory() {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "UpdateListenerExecutor");
    }
}
