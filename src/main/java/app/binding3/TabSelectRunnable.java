package app.binding3;

import com.google.android.material.tabs.TabLayout;

import Ha.m_2;

/**
 * Selects the tab at the given position when run.
 */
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
        m_2.e($this$run, "$this_selectPosition");

        // If i(position) returns null, nothing is selected and no exception is thrown.
        TabLayout.e_2 t = $this$run.i(position);
        if (t != null) {
            t.j();
        }
    }
}
