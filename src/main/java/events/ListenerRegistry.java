package events;

import com.google.firebase.events.EventHandler;
import java.util.concurrent.Executor;

/**
 * Registry of handlers keyed by type.
 */
public interface ListenerRegistry {

    /**
     * Registers a handler for the given type.
     */
    <T> void subscribe(Class<T> eventType, EventHandler<? super T> listener);

    /**
     * Registers a handler for the given type together with an executor.
     */
    <T> void subscribeOn(Class<T> eventType, Executor executor, EventHandler<? super T> listener);
}
