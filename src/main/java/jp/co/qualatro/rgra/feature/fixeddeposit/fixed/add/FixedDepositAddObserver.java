/*
 * Routes a single value to one of twenty-two branches, chosen by the index fixed at construction.
 * Each instance pairs a target object with an index. d casts the target and the value to the types
 * that index expects and calls a static handler on the target's class. For indices 4, 5 and 10 it
 * does the work inline instead, by showing a dialog or navigating. Instances hold nothing beyond
 * these two final fields, so the same target can be wrapped several times under different indices.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.D_2;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Map;

import app.analytics2.ScreenTracker;
import app.dialog.AutoDismissDialogFragment;
import app.dialog.Event;
import state.ScreenStateHolder;
import jp.co.qualatro.rgra.common.AppString;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.detail.FixedDepositDetailFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.ChangeConditionsConfirmFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.StopConditionsActivity;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.StopConditionsScreen;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.detail.SavingsDepositDetailFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw.SavingsDepositWithdrawFragment;
import jp.co.qualatro.rgra.feature.inquiry.storesearch.map.StoreSearchMapFragment;
import jp.co.qualatro.rgra.feature.investment.InvestmentActivity;
import jp.co.qualatro.rgra.feature.misc.top.MiscFragment;
import jp.co.qualatro.rgra.feature.misc.updaddress.ConfirmAddressFragment;
import jp.co.qualatro.rgra.feature.misc.updaddress.EnterAddressFragment;
import jp.co.qualatro.rgra.feature.misc.updmailaddress.ConfirmEmailAddressFragment;
import jp.co.qualatro.rgra.feature.onetapremittance.OneTapRemittanceActivity;
import jp.co.qualatro.rgra.feature.passcode.PasscodeBaseActivity;
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthSelectPhoneFragment;
import jp.co.qualatro.rgra.feature.top.deposit.investment.PrepareInvestmentActivity;
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchFragment;
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchResultFragment;
import jp.co.qualatro.rgra.feature.transactionhistory.TransactionHistoryActivity;
import jp.co.qualatro.rgra.mpp.domain.FixedDepositBalance;
import jp.co.qualatro.rgra.mpp.domain.InterestRate;
import jp.co.qualatro.rgra.mpp.domain.webview.feature.ForeignCurrency;

public final class FixedDepositAddObserver implements D_2 {

    /**
     * Selects the branch in d. Values 0 through 20 map to explicit cases, and every other value,
     * negatives included, takes the default branch.
     */
    public final int index;
    /**
     * Must be an instance of the class the index names, or the cast in d throws
     * ClassCastException.
     */
    public final Object target;

    public FixedDepositAddObserver(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override // androidx.lifecycle.D_2
    public final void d(Object value) {
        int index = this.index;
        Object target = this.target;
        switch (index) {
            case 0:
                // Example: new FixedDepositAddObserver(activity, 0) forwards a Boolean, together
                // with the activity, to FixedDepositAddActivity.handleProgressVisibility.
                FixedDepositAddActivity.handleProgressVisibility((FixedDepositAddActivity) target, (Boolean) value);
                return;
            case 1:
                FixedDepositAddConfirmFragment.onErrorEvent((FixedDepositAddConfirmFragment) target, (Event) value);
                return;
            case 2:
                FixedDepositAddFragment.onInterestRateLoaded((FixedDepositAddFragment) target, (InterestRate) value);
                return;
            case 3:
                FixedDepositDetailFragment.onToggleChanged((FixedDepositDetailFragment) target, (Boolean) value);
                return;
            case 4: {
                ChangeConditionsConfirmFragment fragment = (ChangeConditionsConfirmFragment) target;
                // Show the completion dialog on the child fragment manager.
                FragmentManager manager = fragment.y();
                // The value is not read in this branch, so any value passed in shows the dialog.
                AutoDismissDialogFragment.Companion.show$default(AutoDismissDialogFragment.Companion,
                        new AppString.Resource(2131887182, new Object[0]), null, manager, fragment, null, 18);
                return;
            }
            case 5: {
                StopConditionsActivity activity = (StopConditionsActivity) target;
                // Show the completion dialog, then record the completion screen.
                FragmentManager manager = activity.K();
                AutoDismissDialogFragment.Companion.show$default(AutoDismissDialogFragment.Companion,
                        new AppString.Resource(2131887182, new Object[0]), null, manager, activity, null, 18);
                // Branch 5 shows the same AppString.Resource as branch 4, but on the activity,
                // then reports StopConditionsScreen to the activity's screenTracker field after
                // the dialog call.
                ScreenTracker screenTracker = activity.screenTracker;
                screenTracker.trackScreen(Ha.D_2.b(StopConditionsScreen.class));
                return;
            }
            case 6:
                SavingsDepositDetailFragment.onSavingsLoaded((SavingsDepositDetailFragment) target, (FixedDepositBalance.Savings) value);
                return;
            case 7:
                SavingsDepositWithdrawFragment.onLoadingChanged((SavingsDepositWithdrawFragment) target, (Boolean) value);
                return;
            case 8:
                // The value must be a LatLng from the Google Maps model library.
                StoreSearchMapFragment.centerOnLocation((StoreSearchMapFragment) target, (LatLng) value);
                return;
            case 9:
                InvestmentActivity.onLoadingChanged((InvestmentActivity) target, (Boolean) value);
                return;
            case 10: {
                MiscFragment fragment = (MiscFragment) target;
                // The value is unboxed below, so a null value throws NullPointerException instead
                // of navigating.
                Boolean available = (Boolean) value;
                // Navigate to the available or the unavailable destination.
                Y.a_2 directions = available.booleanValue() ? new Y.a_2(2131296368) : new Y.a_2(2131296369);
                D6.l_2.e(fragment).F(directions);
                return;
            }
            case 11:
                ConfirmAddressFragment.onErrorEvent((ConfirmAddressFragment) target, (Event) value);
                return;
            case 12:
                // The List is passed raw; its elements are whatever
                // EnterAddressFragment.onAddressesLoaded expects.
                EnterAddressFragment.onAddressesLoaded((EnterAddressFragment) target, (List) value);
                return;
            case 13:
                ConfirmEmailAddressFragment.handleLoading((ConfirmEmailAddressFragment) target, (Boolean) value);
                return;
            case 14:
                OneTapRemittanceActivity.onLoadingChanged((OneTapRemittanceActivity) target, (Boolean) value);
                return;
            case 15:
                // Same Boolean pattern as index 0, but on PasscodeBaseActivity;
                // FixedDepositAddScreenObserver reaches that class at index 14 with an Integer
                // instead.
                PasscodeBaseActivity.observeBiometricsAvailable((PasscodeBaseActivity) target, (Boolean) value);
                return;
            case 16:
                PhoneAuthSelectPhoneFragment.handleProgressState((PhoneAuthSelectPhoneFragment) target, (Boolean) value);
                return;
            case 17:
                PrepareInvestmentActivity.navigateToTransaction((PrepareInvestmentActivity) target, (ForeignCurrency.Transaction) value);
                return;
            case 18:
                ScreenStateHolder.updateLoading((ScreenStateHolder) target, (Boolean) value);
                return;
            case 19:
                DepositSearchFragment.updateWithdrawalChips((DepositSearchFragment) target, (List) value);
                return;
            case 20:
                DepositSearchResultFragment.onItemsLoaded((DepositSearchResultFragment) target, (List) value);
                return;
            default:
                // Reached for index 21 and for any index outside 0 to 20. A wrong index therefore
                // ends in a ClassCastException here unless the target happens to be a
                // TransactionHistoryActivity and the value a Map.
                TransactionHistoryActivity.onTransactionsLoaded((TransactionHistoryActivity) target, (Map) value);
                return;
        }
    }
}
