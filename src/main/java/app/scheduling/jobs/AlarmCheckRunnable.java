/*
 * A stateless Runnable with one shared instance whose run does nothing.
 */
package app.scheduling.jobs;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class AlarmCheckRunnable implements Runnable {
    public static final AlarmCheckRunnable INSTANCE = new AlarmCheckRunnable();

    /**
     * Private, so INSTANCE is the only object.
     */
    private AlarmCheckRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
    }
}
