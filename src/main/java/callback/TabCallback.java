package callback;

import jp.co.qualatro.rgra.feature.top.Tab;
import jp.co.qualatro.rgra.feature.top.TopMarker;

/**
 * Passes a fixed source id with each selected tab, so one handler can serve several listeners.
 */
public final class TabCallback implements TopMarker {

    final TabHandler handler;
    final int sourceId;

    public TabCallback(TabHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onTabSelected(Tab tab) {
        handler.onTabSelected(sourceId, tab);
    }

    public interface TabHandler {
        void onTabSelected(int sourceId, Tab tab);
    }
}
