/*
 * Routes each value that a lifecycle Observer receives to one screen's static handler, chosen by
 * an integer fixed at construction, so one observer class serves many fragments and activities.
 * The constructor pairs a target object with a kind. onChanged switches on the kind, casts the
 * target and the value to the types that handler expects, and calls it. One branch reacts inline
 * instead: it shows an auto-dismissing dialog and records a screen view. The kind and target must
 * match, because the casts are only checked at run time.
 */
package jp.co.qualatro.rgra.feature.firststep;

import app.analytics2.ScreenTracker;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import app.dialog.AutoDismissDialogFragment;
import app.dialog.Event;

import java.util.List;

import jp.co.qualatro.rgra.common.AppString;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddActivity;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddConfirmFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit.AdditionalSavingsDepositFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.detail.SavingsDepositDetailFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw.SavingsDepositWithdrawFragment;
import jp.co.qualatro.rgra.feature.inquiry.storesearch.map.StoreSearchMapFragment;
import jp.co.qualatro.rgra.feature.investment.InvestmentActivity;
import jp.co.qualatro.rgra.feature.misc.top.MiscTopFragment;
import jp.co.qualatro.rgra.feature.misc.updmailaddress.ConfirmEmailAddressDialogScreen;
import jp.co.qualatro.rgra.feature.misc.updmailaddress.ConfirmEmailAddressFragment;
import jp.co.qualatro.rgra.feature.misc.soltenor.ChangeType;
import jp.co.qualatro.rgra.feature.misc.soltenor.ConfirmPhoneNumberFragment;
import jp.co.qualatro.rgra.feature.misc.soltenor.EnterPhoneNumberFragment;
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthEnterPinFragment;
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthSelectPhoneFragment;
import jp.co.qualatro.rgra.feature.resona_auth.EnterPinFragment;
import jp.co.qualatro.rgra.feature.resona_auth.ReenterPasswordFragment;
import jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber.SelectPhoneNumberFragment;
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.InputRemittanceLimitFragment;
import jp.co.qualatro.rgra.feature.settings.top.SettingsActivity;
import jp.co.qualatro.rgra.feature.top.Tab;
import jp.co.qualatro.rgra.feature.top.TopActivity;
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchResultFragment;
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchSaveFileFragment;
import jp.co.qualatro.rgra.feature.top.mycardsettings.lanrotro.LanroTroCardSettingActivity;
import jp.co.qualatro.rgra.mpp.domain.FixedDepositAccount;
import jp.co.qualatro.rgra.mpp.domain.FixedDepositBalance;
import jp.co.qualatro.rgra.mpp.domain.InvestInfo;
import kotlininternal.Intrinsics;
import kotlininternal.Reflection;
import belvonix.BelvoNixFragment;
import app.mypage.item.TopFragment;
import signal.Signal;

/** Forwards observed values to the screen callback selected by {@code kind}. */
public final class FragmentObserver implements Observer {

    /**
     * The screen that receives the value; each branch casts it to a different class, so it must be
     * an instance of the class the chosen kind expects, or onChanged throws ClassCastException.
     */
    public final Object target;
    /**
     * Selects the branch in onChanged: the values 0 to 24 each name one handler, and every other
     * value, including negatives, falls through to the TopFragment branch.
     */
    public final int kind;

    /**
     * Stores both values without checking them, so a mismatched pair is only caught when the first
     * value arrives.
     */
    public FragmentObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs for each new value; the value is cast to the type the chosen handler takes, so a value
     * of another type throws, while a null passes the cast and reaches the handler.
     */
    @Override
    public final void onChanged(Object data) {
        switch (kind) {
            case 0: {
                InputPinFragment.onValidationResultChanged((InputPinFragment) target, (Boolean) data);
                break;
            }
            case 1: {
                FixedDepositAddActivity.handleTransitionChange((FixedDepositAddActivity) target, (Boolean) data);
                break;
            }
            case 2: {
                FixedDepositAddConfirmFragment.handleAccountLoaded((FixedDepositAddConfirmFragment) target, (FixedDepositAccount) data);
                break;
            }
            case 3: {
                // The cast is to a raw List, so element types are not checked here.
                FixedDepositAddFragment.onItemsLoaded((FixedDepositAddFragment) target, (List) data);
                break;
            }
            case 4: {
                AdditionalSavingsDepositFragment.handleLoadingChanged((AdditionalSavingsDepositFragment) target, (Boolean) data);
                break;
            }
            case 5: {
                SavingsDepositDetailFragment.onSwitchChanged((SavingsDepositDetailFragment) target, (Boolean) data);
                break;
            }
            case 6: {
                SavingsDepositWithdrawFragment.onSavingsLoaded((SavingsDepositWithdrawFragment) target, (FixedDepositBalance.Savings) data);
                break;
            }
            case 7: {
                StoreSearchMapFragment.updateProgress((StoreSearchMapFragment) target, (Boolean) data);
                break;
            }
            case 8: {
                InvestmentActivity.onMppUpdated((InvestmentActivity) target, (InvestInfo) data);
                break;
            }
            case 9: {
                MiscTopFragment.handleLoadingChanged((MiscTopFragment) target, (Boolean) data);
                break;
            }
            case 10: {
                // Kind 10 ignores the delivered value: any emission shows the dialog and logs the
                // screen, whatever it holds.
                ConfirmEmailAddressFragment fragment = (ConfirmEmailAddressFragment) target;
                AutoDismissDialogFragment.Companion companion = AutoDismissDialogFragment.Companion;
                // The message text comes from a string resource and takes no format arguments.
                AppString.Resource message = new AppString.Resource(2131886712, new Object[0]);
                // The child fragment manager places the dialog inside this fragment rather than
                // directly under its activity.
                FragmentManager manager = fragment.getChildFragmentManager();
                // The dialog is requested before the tracker is checked, so if the tracker was
                // never set, the dialog is still requested and then the exception is thrown.
                AutoDismissDialogFragment.Companion.show$default(companion, message, null, manager, fragment, null, 18);
                ScreenTracker screenTracker = fragment.screenTracker;
                // screenTracker is a late-initialised property; reading it while unset raises an
                // exception that names it, and the throw that follows ensures the branch never
                // continues.
                if (screenTracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("screenTracker");
                    throw null;
                }
                // Logs the dialog as a screen view, keyed by the Kotlin class of
                // ConfirmEmailAddressDialogScreen.
                screenTracker.trackScreen(Reflection.getOrCreateKotlinClass(ConfirmEmailAddressDialogScreen.class));
                break;
            }
            case 11: {
                ConfirmPhoneNumberFragment.handleLoadingChanged((ConfirmPhoneNumberFragment) target, (Boolean) data);
                break;
            }
            case 12: {
                EnterPhoneNumberFragment.onChangeTypeSelected((EnterPhoneNumberFragment) target, (ChangeType) data);
                break;
            }
            case 13: {
                PhoneAuthEnterPinFragment.onLoadingChanged((PhoneAuthEnterPinFragment) target, (Boolean) data);
                break;
            }
            case 14: {
                PhoneAuthSelectPhoneFragment.submitPhoneList((PhoneAuthSelectPhoneFragment) target, (List) data);
                break;
            }
            case 15: {
                EnterPinFragment.onLoadingChanged((EnterPinFragment) target, (Boolean) data);
                break;
            }
            case 16: {
                ReenterPasswordFragment.onLoadingChanged((ReenterPasswordFragment) target, (Boolean) data);
                break;
            }
            case 17: {
                SelectPhoneNumberFragment.onLoadingChanged((SelectPhoneNumberFragment) target, (Boolean) data);
                break;
            }
            case 18: {
                // Kind 18 hands the handler an Event wrapper, not a bare value.
                InputRemittanceLimitFragment.handleEvent((InputRemittanceLimitFragment) target, (Event) data);
                break;
            }
            case 19: {
                SettingsActivity.onLoadingChanged((SettingsActivity) target, (Boolean) data);
                break;
            }
            case 20: {
                TopActivity.onTabSelected((TopActivity) target, (Tab) data);
                break;
            }
            case 21: {
                BelvoNixFragment.onBadgeCountChanged((BelvoNixFragment) target, (Integer) data);
                break;
            }
            case 22: {
                DepositSearchResultFragment.onLoadStateChanged((DepositSearchResultFragment) target, (Boolean) data);
                break;
            }
            case 23: {
                DepositSearchSaveFileFragment.onLoadingChanged((DepositSearchSaveFileFragment) target, (Boolean) data);
                break;
            }
            case 24: {
                LanroTroCardSettingActivity.onLoadingChanged((LanroTroCardSettingActivity) target, (Boolean) data);
                break;
            }
            // Catch-all: any kind outside 0 to 24 is treated as the TopFragment signal, so an
            // out-of-range kind paired with another target fails on the cast.
            default: {
                TopFragment.onRefreshSignal((TopFragment) target, (Signal) data);
            }
        }
    }
}
