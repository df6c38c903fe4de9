/*
 * Routes each value emitted to an androidx.lifecycle Observer to one screen's handler, picked by
 * an integer type fixed at construction. Target and value are both held as Object and cast inside
 * the chosen branch, so whoever builds the observer must pair each type with the matching screen
 * class and value type. Most branches forward to a static method on the screen class; cases 2, 7
 * and 11 act inline, showing a passcode dialog or passing an error to the shared error display.
 * Every branch returns after its single action.
 */
package jp.co.qualatro.rgra.feature.firststep;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import app.dialog.ErrorDisplayDefaults;
import app.dialog.Event;
import dialog.InCompliantPasscodeDialog;
import app.api.errors.UnchangeableAddressOrPhoneNoException;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.detail.FixedDepositDetailFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawFragment;
import jp.co.qualatro.rgra.feature.inquiry.storesearch.keyword.StoreSearchKeywordFragment;
import jp.co.qualatro.rgra.feature.misc.updaddress.EnterAddressFragment;
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberFragment;
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberUnavailableFragment;
import jp.co.qualatro.rgra.feature.notifications.details.NotificationsDetailsFragment;
import jp.co.qualatro.rgra.feature.notifications.list.NotificationsListFragment;
import jp.co.qualatro.rgra.feature.passcode.PasscodeBaseActivity;
import jp.co.qualatro.rgra.feature.passcode.logout.PasscodeLogoutActivity;
import jp.co.qualatro.rgra.feature.resona_auth.PasswordExplanationFragment;
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.RemittanceLimitTopActivity;
import jp.co.qualatro.rgra.feature.settings.push.PushSettingsFragment;
import jp.co.qualatro.rgra.feature.top.deposit.DepositFragment;
import jp.co.qualatro.rgra.feature.top.deposit.details.DepositDetailsFragment;
import jp.co.qualatro.rgra.feature.top.mycardsettings.deposit.DepositCardSettingActivity;
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceSelectFragment;
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingSelectFragment;
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardActivity;
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardConfirmFragment;
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardUnavailableFragment;
import jp.co.qualatro.rgra.mpp.domain.RemittanceSelection;
import jp.co.qualatro.rgra.webview.WebViewComponentActivity;

// typeに応じて各画面のハンドラへ値を渡すObserver
public final class DispatchingObserver implements androidx.lifecycle.Observer {
    /**
     * Selects the branch in onChanged: 0 to 23 each pick one screen handler, and any other value,
     * negative or above 23, falls to the web view branch.
     */
    public final int type;

    /**
     * Must be an instance of the class that the type's branch casts to, or onChanged throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Both fields are final, so one observer instance always targets the same screen and branch.
     */
    public DispatchingObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        switch (type) {
            // Cases 0, 1, 3 to 6, 8 to 10 and 12 to 23 only forward the cast target and value to a
            // static method on the target's class, so their behaviour lives there.
            case 0:
                FirstStepActivity.updateLoading(
                        (FirstStepActivity) target,
                        (Boolean) t
                );
                return;
            case 1:
                InputAccountInfoFragment.onAccountValidated(
                        (InputAccountInfoFragment) target,
                        (Boolean) t
                );
                return;
            case 2:
                // Shows the dialog in the fragment's child manager only when the value is true;
                // false does nothing, and a null value throws NullPointerException when unboxed in
                // the if.
                SetupPassCodeFragment confirmFragment = (SetupPassCodeFragment) target;
                Boolean isValid = (Boolean) t;

                int requestCode = SetupPassCodeFragment.requestCode;

                if (isValid) {
                    FragmentManager childFragmentManager = confirmFragment.getChildFragmentManager();

                    InCompliantPasscodeDialog dialog = new InCompliantPasscodeDialog(confirmFragment);

                    // The lookup uses the dialog's simple class name, the same tag later passed to
                    // r1, so an earlier instance is found; when one exists, a transaction calls o
                    // with it and then h before the new dialog's r1 is called.
                    Fragment prev = childFragmentManager.findFragmentByTag(InCompliantPasscodeDialog.class.getSimpleName());
                    if (prev != null && prev instanceof InCompliantPasscodeDialog) {
                        FragmentTransaction ft = childFragmentManager.beginTransaction();
                        ft.o(prev);
                        ft.h();
                    }
                    dialog.r1(
                            childFragmentManager,
                            InCompliantPasscodeDialog.class.getSimpleName()
                    );
                }
                return;
            case 3:
                FixedDepositDetailFragment.onLoadingChanged(
                        (FixedDepositDetailFragment)target,
                        (Boolean) t
                );
                return;
            case 4:
                FixedDepositWithdrawFragment.onLoadStateChanged(
                        (FixedDepositWithdrawFragment) target,
                        (Boolean)t
                );
                return;
            case 5:
                StoreSearchKeywordFragment.onLoadingChanged(
                        (StoreSearchKeywordFragment)target,
                        (Boolean)t
                );
                return;
            case 6:
                // Cases 6, 22 and 23 pass the whole Event and leave reading its content to the
                // handler, whereas cases 7 and 11 read it here.
                EnterAddressFragment.handleEvent(
                        (EnterAddressFragment)target,
                        (Event)t
                );
                return;
            case 7:
                UpdatePhoneNumberFragment confirmFragment2 = (UpdatePhoneNumberFragment) target;

                Event event = (Event) t;

                int requestCode2 = UpdatePhoneNumberFragment.requestCode;

                // A null result, whether the event was already consumed or carried nothing, skips
                // error handling; non-null content must be a Throwable or the cast fails.
                Throwable throwable = (Throwable) event.getContentIfNotHandled();

                if (throwable != null) {
                    // The same fragment fills the first two arguments, followed by its M0() result
                    // and the error.
                    ErrorDisplayDefaults.DefaultImpls.handleError(
                            confirmFragment2,
                            confirmFragment2,
                            confirmFragment2.M0(),
                            throwable
                    );
                }
                return;
            case 8:
                // Here the value is the exception object itself, not an Event as in case 7.
                UpdatePhoneNumberUnavailableFragment.handleUnchangeableException(
                        (UpdatePhoneNumberUnavailableFragment)target,
                        (UnchangeableAddressOrPhoneNoException)t
                );
                return;
            case 9:
                NotificationsDetailsFragment.onStateChanged(
                        (NotificationsDetailsFragment)target,
                        (Boolean)t
                );
                return;
            case 10:
                // The value is cast to a raw List, so element types are not checked at this point.
                NotificationsListFragment.updateList(
                        (NotificationsListFragment)target,
                        (List)t
                );
                return;
            case 11:
                PasscodeBaseActivity activity = (PasscodeBaseActivity) target;
                // The event content is consumed once, so the dialog is shown only for an unhandled
                // event.
                Event event2 = (Event) t;

                int defaultValue = PasscodeBaseActivity.DEFAULT_VALUE;

                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();

                // Unlike case 2, the static showDialog helper is used with the activity's support
                // manager, and no earlier dialog is removed here.
                if (event2.getContentIfNotHandled() != null) {
                    InCompliantPasscodeDialog.showDialog(supportFragmentManager, activity);
                }
                return;
            case 12:
                PasscodeLogoutActivity.updateLoading(
                        (PasscodeLogoutActivity) target,
                        (Boolean)t
                );
                return;
            case 13:
                PasswordExplanationFragment.onStateChanged(
                        (PasswordExplanationFragment) target,
                        (Boolean) t
                );
                return;
            case 14:
                RemittanceLimitTopActivity.onStateChanged(
                        (RemittanceLimitTopActivity)target,
                        (Boolean)t
                );
                return;
            case 15:
                PushSettingsFragment.updatePushItems(
                        (PushSettingsFragment)target,
                        (List)t
                );
                return;
            case 16:
                DepositFragment.onLoadingChanged(
                        (DepositFragment)target,
                        (Boolean)t
                );
                return;
            case 17:
                DepositDetailsFragment.onFirstLoaded(
                        (DepositDetailsFragment)target,
                        (Boolean)t
                );
                return;
            case 18:
                DepositCardSettingActivity.onStateChanged(
                        (DepositCardSettingActivity)target,
                        (Boolean)t
                );
                return;
            case 19:
                RemittanceSelectFragment.updateAdapter(
                        (RemittanceSelectFragment)target,
                        (RemittanceSelection)t
                );
                return;
            case 20:
                SavingSelectFragment.onStateChanged(
                        (SavingSelectFragment)target,
                        (Boolean)t
                );
                return;
            case 21:
                ApplyJalmeRaCardActivity.handleTermsResult(
                        (ApplyJalmeRaCardActivity)target,
                        (Boolean)t
                );
                return;
            case 22:
                ApplyJalmeRaCardConfirmFragment.handleEvent(
                        (ApplyJalmeRaCardConfirmFragment)target,
                        (Event)t
                );
                return;
            case 23:
                ApplyJalmeRaCardUnavailableFragment.handleEvent(
                        (ApplyJalmeRaCardUnavailableFragment)target,
                        (Event)t
                );
                return;
            // Reached for every type outside 0 to 23, for example 24 or -1; the value must be a
            // String and the target a WebViewComponentActivity.
            default:
                WebViewComponentActivity.clearCacheAndLoad(
                        (WebViewComponentActivity)target,
                        (String)t
                );
                return;
        }
    }
}
