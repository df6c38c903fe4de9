/*
 * Selects the tab at a stored position when run, holding the TabLayout and the position until
 * then.
 */
package app.binding3;

import com.google.android.material.tabs.TabLayout;


public final class TabSelectRunnable implements Runnable {
    public final TabLayout $this_selectPosition;
    public final int $position;

    public TabSelectRunnable(TabLayout $this_selectPosition, int $position) {
        this.$this_selectPosition = $this_selectPosition;
        this.$position = $position;
    }

    @Override
    public final void run() {
        TabLayout $this$run = $this_selectPosition;
        int position = $position;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$run, "$this_selectPosition");

        TabLayout.Tab t = $this$run.getTabAt(position);
        // getTabAt returns null for a position outside the tab list, and then nothing is selected.
        if (t != null) {
            t.select();
        }
    }
}
