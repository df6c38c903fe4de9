package app.scheduling.jobs;

import app.branch.map.LocationConstants;

import sync.SyncGuard;

/**
 * Both fields are plain Object. execute casts them to LanroTro and Iterable, so wrong types fail
 * with ClassCastException only when it runs.
 */
public final class ObjectPairTask implements SyncGuard.CriticalSection, LocationConstants {

    public final Object first;

    public final Object second;

    public ObjectPairTask(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public Object execute() {
        LanroTro.processItems((LanroTro) this.first, (Iterable) this.second);
        return null;
    }
}
