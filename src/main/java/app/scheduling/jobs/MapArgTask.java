package app.scheduling.jobs;

import java.util.Map;

import sync.SyncGuard;

/**
 * Defers LanroTro.applyCounts to a critical section. The map is kept by reference, not copied, and
 * execute always returns null.
 */
public final class MapArgTask implements SyncGuard.CriticalSection {

    public final LanroTro lanroTro;

    public final Map entries;

    public MapArgTask(LanroTro lanroTro, Map map) {
        this.lanroTro = lanroTro;
        this.entries = map;
    }

    @Override
    public final Object execute() {
        LanroTro.applyCounts(this.lanroTro, this.entries);
        return null;
    }
}
