package app.scheduling.jobs;

import sync.SyncGuard;
import transport.TransportContext;

/**
 * Holds a loan, a transport context and a long until a SyncGuard critical section runs
 * LanroTro.recordNextTime; execute always returns null.
 */
public final class LongArgTask implements SyncGuard.CriticalSection {

    public final LanroTro lanroTro;

    public final TransportContext transportContext;

    public final long value;

    public LongArgTask(LanroTro lanroTro, TransportContext transportContext, long j) {
        this.lanroTro = lanroTro;
        this.transportContext = transportContext;
        this.value = j;
    }

    @Override
    public final Object execute() {
        LanroTro.recordNextTime(this.lanroTro, this.transportContext, this.value);
        return null;
    }
}
