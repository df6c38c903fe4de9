package app.scheduling.jobs;

import sync.SyncGuard;
import transport.TransportContext;

/**
 * Defers LanroTro.processBatch to a SyncGuard critical section. The iterable is kept by reference,
 * not copied, so changes made to it before execute runs are seen. execute always returns null.
 */
public final class IterableArgTask implements SyncGuard.CriticalSection {

    public final LanroTro lanroTro;

    public final Iterable items;

    public final TransportContext transportContext;

    public final long value;

    public IterableArgTask(LanroTro lanroTro, Iterable iterable, TransportContext transportContext, long j) {
        this.lanroTro = lanroTro;
        this.items = iterable;
        this.transportContext = transportContext;
        this.value = j;
    }

    @Override
    public final Object execute() {
        LanroTro.processBatch(this.lanroTro, this.items, this.transportContext, this.value);
        return null;
    }
}
