/*
 * Dispatches a value to one of twenty-nine handlers picked by an index fixed at construction. It
 * follows the pattern of FixedDepositAddObserver but has its own index table. d casts the stored
 * target and the incoming value to the types that index expects and calls a static method on the
 * target's class; no branch does work inline. Most branches carry a Boolean loading or progress
 * flag, while a few take an Integer, a List, FixedDepositDetails, ScreenState or Event.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add;

import androidx.lifecycle.D_2;

import java.util.List;

import deposit.FixedDepositDetails;
import app.dialog.Event;
import app.state.ScreenState;
import state.ScreenStateHolder;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.detail.FixedDepositDetailFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.ChangeConditionsConfirmFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.StopConditionsActivity;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.detail.SavingsDepositDetailFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw.SavingsDepositWithdrawConfirmFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopFragment;
import jp.co.qualatro.rgra.feature.inquiry.storesearch.details.StoreSearchDetailsFragment;
import jp.co.qualatro.rgra.feature.misc.top.MiscFragment;
import jp.co.qualatro.rgra.feature.misc.top.MiscUnavailableFragment;
import jp.co.qualatro.rgra.feature.misc.updaddress.ConfirmAddressFragment;
import jp.co.qualatro.rgra.feature.misc.updaddress.EnterAddressFragment;
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberFragment;
import jp.co.qualatro.rgra.feature.notifications.list.NotificationsListFragment;
import jp.co.qualatro.rgra.feature.passcode.PasscodeBaseActivity;
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthEnterAuthCodeFragment;
import jp.co.qualatro.rgra.feature.resona_auth.ReenterEmailFragment;
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthFragment;
import jp.co.qualatro.rgra.feature.settings.push.PushSettingsFragment;
import jp.co.qualatro.rgra.feature.top.analysis.details.AnalysisDetailActivity;
import jp.co.qualatro.rgra.feature.top.deposit.details.DepositDetailsScreen;
import jp.co.qualatro.rgra.feature.top.deposit.investment.PrepareInvestmentActivity;
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchFragment;
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchResultFragment;
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingInputAmountFragment;
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingSelectFragment;
import jp.co.qualatro.rgra.feature.transactionhistory.TransactionHistoryActivity;
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardActivity;

public final class FixedDepositAddScreenObserver implements D_2 {

    /**
     * Index numbers are local to this class. Index 8 here calls MiscFragment.handleLoadingState,
     * while 8 in FixedDepositAddObserver centers StoreSearchMapFragment on a location, so an index
     * must be paired with the right observer class.
     */
    public final int index;
    /**
     * Cast in d to the class the index names; a mismatch throws ClassCastException before the
     * handler runs.
     */
    public final Object target;

    public FixedDepositAddScreenObserver(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override // androidx.lifecycle.D_2
    public final void d(Object value) {
        int index = this.index;
        Object target = this.target;
        switch (index) {
            case 0:
                // Example: new FixedDepositAddScreenObserver(confirmFragment, 0) sends a Boolean
                // to FixedDepositAddConfirmFragment.onLoadingChanged, while index 1 of
                // FixedDepositAddObserver sends that fragment an Event.
                FixedDepositAddConfirmFragment.onLoadingChanged((FixedDepositAddConfirmFragment) target, (Boolean) value);
                return;
            case 1:
                // Index 1 is the only branch that takes FixedDepositDetails.
                FixedDepositDetailFragment.refreshDetails((FixedDepositDetailFragment) target, (FixedDepositDetails) value);
                return;
            case 2:
                ChangeConditionsConfirmFragment.updateProgress((ChangeConditionsConfirmFragment) target, (Boolean) value);
                return;
            case 3:
                StopConditionsActivity.setProgressVisible((StopConditionsActivity) target, (Boolean) value);
                return;
            case 4:
                SavingsDepositDetailFragment.onLoadingChanged((SavingsDepositDetailFragment) target, (Boolean) value);
                return;
            case 5:
                SavingsDepositWithdrawConfirmFragment.updateProgressDialog((SavingsDepositWithdrawConfirmFragment) target, (Boolean) value);
                return;
            case 6:
                FixedDepositTopFragment.onLoadingChanged((FixedDepositTopFragment) target, (Boolean) value);
                return;
            case 7:
                StoreSearchDetailsFragment.onLoadingChanged((StoreSearchDetailsFragment) target, (Boolean) value);
                return;
            case 8:
                // MiscFragment's loading flag arrives here, while its availability flag drives
                // navigation in branch 10 of FixedDepositAddObserver.
                MiscFragment.handleLoadingState((MiscFragment) target, (Boolean) value);
                return;
            case 9:
                // Event branch; the default branch is the only other one that takes an Event.
                MiscUnavailableFragment.onErrorEvent((MiscUnavailableFragment) target, (Event) value);
                return;
            case 10:
                ConfirmAddressFragment.onProgressChanged((ConfirmAddressFragment) target, (Boolean) value);
                return;
            case 11:
                EnterAddressFragment.onLoadingChanged((EnterAddressFragment) target, (Boolean) value);
                return;
            case 12:
                UpdatePhoneNumberFragment.onLoadingChanged((UpdatePhoneNumberFragment) target, (Boolean) value);
                return;
            case 13:
                NotificationsListFragment.onLoadingChanged((NotificationsListFragment) target, (Boolean) value);
                return;
            case 14:
                // This branch takes an Integer, not a Boolean, so a Boolean value here would fail
                // the cast.
                PasscodeBaseActivity.onAttemptsChanged((PasscodeBaseActivity) target, (Integer) value);
                return;
            case 15:
                PhoneAuthEnterAuthCodeFragment.onLoadingChanged((PhoneAuthEnterAuthCodeFragment) target, (Boolean) value);
                return;
            case 16:
                ReenterEmailFragment.onLoadingChanged((ReenterEmailFragment) target, (Boolean) value);
                return;
            case 17:
                ResonaAuthFragment.onLoadingChanged((ResonaAuthFragment) target, (Boolean) value);
                return;
            case 18:
                PushSettingsFragment.updateLoadingState((PushSettingsFragment) target, (Boolean) value);
                return;
            case 19:
                // Also an Integer branch; the value goes to AnalysisDetailActivity.onTabSelected.
                AnalysisDetailActivity.onTabSelected((AnalysisDetailActivity) target, (Integer) value);
                return;
            case 20:
                // The only branch typed to ScreenState.
                DepositDetailsScreen.onDialogStateChanged((DepositDetailsScreen) target, (ScreenState) value);
                return;
            case 21:
                // PrepareInvestmentActivity gets its loading flag here and its
                // ForeignCurrency.Transaction from index 17 of FixedDepositAddObserver.
                PrepareInvestmentActivity.showLoading((PrepareInvestmentActivity) target, (Boolean) value);
                return;
            case 22:
                // ScreenStateHolder also appears at index 18 of FixedDepositAddObserver, where
                // updateLoading is called instead of updateProgress.
                ScreenStateHolder.updateProgress((ScreenStateHolder) target, (Boolean) value);
                return;
            case 23:
                // DepositSearchFragment gets payment chips from here and withdrawal chips from
                // index 19 of FixedDepositAddObserver, so its two chip lists arrive through
                // observers of different classes.
                DepositSearchFragment.updatePaymentChips((DepositSearchFragment) target, (List) value);
                return;
            case 24:
                DepositSearchResultFragment.updateProgress((DepositSearchResultFragment) target, (Boolean) value);
                return;
            case 25:
                SavingInputAmountFragment.onLoadingChanged((SavingInputAmountFragment) target, (Boolean) value);
                return;
            case 26:
                SavingSelectFragment.onLoadingChanged((SavingSelectFragment) target, (Boolean) value);
                return;
            case 27:
                // TransactionHistoryActivity receives its loaded Map through the default branch of
                // FixedDepositAddObserver; here it only gets the Boolean flag.
                TransactionHistoryActivity.onLoadingChanged((TransactionHistoryActivity) target, (Boolean) value);
                return;
            default:
                // Index 28 and every unlisted index end here, so the target must be an
                // ApplyJalmeRaCardActivity and the value an Event.
                ApplyJalmeRaCardActivity.handleErrorResult((ApplyJalmeRaCardActivity) target, (Event) value);
                return;
        }
    }
}
