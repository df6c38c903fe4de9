/*
 * Popup menu handler for the savings deposit detail fragment. It compares the clicked item's id
 * with three fixed ids. For two of them it passes an action object to
 * ActivityKt.runWithPushTransition; for the third it shows a ChangeConditionsDialogFragment whose
 * target is the detail fragment.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.detail;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import jp.co.qualatro.rgra.common.extension.ActivityKt;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.ChangeConditionsDialogFragment;

public final class SavingsDetailMenuListener implements PopupMenu.OnMenuItemClickListener {

    public SavingsDetailMenuListener(final SavingsDepositDetailFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        SavingsDepositDetailFragment detailFragment = this.fragment;
        int itemId = item.getItemId();
        if (itemId == 2131296590) {
            ActivityKt.runWithPushTransition(detailFragment.requireActivity(), new OpenChangeConditionsWithSavingsAction(detailFragment));
        } else if (itemId == 2131297412) {
            ChangeConditionsDialogFragment dialog = new ChangeConditionsDialogFragment();
            FragmentManager manager = detailFragment.getParentFragmentManager();
            // A dialog already registered under the same tag is handed over before the new one is shown.
            Fragment existing = manager.findFragmentByTag("tagStopConditions");
            if (existing != null && existing instanceof ChangeConditionsDialogFragment) {
                // commitNow removes the old dialog synchronously, so it is gone before show() adds
                // the new one under the same tag.
                manager.beginTransaction().remove(existing).commitNow();
            }
            dialog.setTargetFragment(detailFragment, 0);
            dialog.show(detailFragment.getParentFragmentManager(), "tagStopConditions");
        } else if (itemId == 2131297343) {
            ActivityKt.runWithPushTransition(detailFragment.requireActivity(), new OpenChangeConditionsAction(detailFragment));
        }
        // Returns true for every id, matched or not, so each click counts as handled.
        return true;
    }

    /**
     * Detail fragment whose activity and parent fragment manager each branch uses.
     */
    public final SavingsDepositDetailFragment fragment;
}
