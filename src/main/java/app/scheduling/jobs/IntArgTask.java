package app.scheduling.jobs;

import sync.SyncGuard;
import transport.TransportContext;

/**
 * Holds a loan, a transport context and an int until a SyncGuard critical section runs
 * LanroTro.runAttempt; execute always returns null.
 */
public final class IntArgTask implements SyncGuard.CriticalSection {

    public final LanroTro lanroTro;

    public final TransportContext transportContext;

    public final int number;

    public IntArgTask(LanroTro lanroTro, TransportContext transportContext, int i) {
        this.lanroTro = lanroTro;
        this.transportContext = transportContext;
        this.number = i;
    }

    @Override
    public final Object execute() {
        LanroTro.runAttempt(this.lanroTro, this.transportContext, this.number);
        return null;
    }
}
