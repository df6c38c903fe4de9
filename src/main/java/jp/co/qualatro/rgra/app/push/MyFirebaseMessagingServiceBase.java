/*
 * Gives a Firebase messaging service a lazily built Hilt ServiceComponentManager, and uses the
 * component it yields to inject the concrete MyFirebaseMessagingService once, in onCreate.
 */
package jp.co.qualatro.rgra.app.push;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class MyFirebaseMessagingServiceBase extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager from
     * another thread.
     */
    private volatile ServiceComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    MyFirebaseMessagingServiceBase() {
        super();
    }

    // Lazily creates the component manager (double-checked locking).
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Injects dependencies once, before the service is created.
    @Override
    public void onCreate() {
        // Injecting before super.onCreate means injected fields are set when the base service's
        // setup runs; the cast requires this to be a MyFirebaseMessagingService.
        if (!injected) {
            injected = true;
            ((MyFirebaseMessagingServiceInjector) generatedComponent()).inject((MyFirebaseMessagingService) this);
        }
        super.onCreate();
    }
}
