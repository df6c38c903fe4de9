/*
 * Lets one Observer class serve many screens. The constructor stores a target screen object and a
 * kind, and onChanged switches on kind. It casts the target and the observed value to the types
 * that kind expects and hands both to a handler on the target's class. Most kinds forward a
 * Boolean to an onLoadingChanged method, while two kinds carry their handling inline. The kind
 * must match the target's class and the value's type, or the casts throw ClassCastException when a
 * value arrives.
 */
package jp.co.qualatro.rgra.feature.borrowing;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import java.util.List;

import app.contact.ContactInfo;
import dialog.LoadingDialogFragment;
import app.api.errors.UnchangeableAddressOrPhoneNoException;
import app.dialog.Event;
import app.mypage.item.TopFragment;
import jp.co.qualatro.rgra.feature.changepassword.ChangePasswordActivity;
import jp.co.qualatro.rgra.feature.firststep.SetupPassCodeAgainFragment;
import jp.co.qualatro.rgra.feature.firststep.SignUpFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddActivity;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddConfirmFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawConfirmFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw.SavingsDepositWithdrawFragment;
import jp.co.qualatro.rgra.feature.inquiry.storesearch.map.StoreSearchMapFragment;
import jp.co.qualatro.rgra.feature.loanrepayment.LoanRepaymentConfirmFragment;
import jp.co.qualatro.rgra.feature.misc.top.MiscTopFragment;
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressFragment;
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressUnavailableFragment;
import jp.co.qualatro.rgra.feature.misc.soltenor.ChangeType;
import jp.co.qualatro.rgra.feature.misc.soltenor.ConfirmPhoneNumberFragment;
import jp.co.qualatro.rgra.feature.misc.soltenor.EnterPhoneNumberFragment;
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthSelectPhoneFragment;
import jp.co.qualatro.rgra.feature.resona_auth.EnterVerificationCodeFragment;
import jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber.SelectPhoneNumberFragment;
import jp.co.qualatro.rgra.feature.settings.cardusagesettings.CardUsageSettingsActivity;
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.ChangeRemittanceLimitActivity;
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.ConfirmRemittanceLimitFragment;
import jp.co.qualatro.rgra.feature.settings.top.SettingsActivity;
import jp.co.qualatro.rgra.feature.top.TopActivity;
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceInputTitleFragment;
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingSelectFragment;
import jp.co.qualatro.rgra.feature.top.mycardsettings.jalmera.JalmeRaCardSettingActivity;
import jp.co.qualatro.rgra.feature.tradingstatus.register.RegisterFragment;
import jp.co.qualatro.rgra.feature.tradingstatus.register.RegisterSectionItem;

// Shared observer whose behaviour is selected by kind.
public final class BorrowingObserver implements Observer {
        /**
         * Selects the switch case; values 0 to 27 each have their own case, and every other value,
         * including negatives, falls to the default.
         */
        public final int kind;
        /**
         * Held as Object and cast per case, so one field can carry any of the screen types.
         */
        public final Object target;

        /**
         * Arguments come target first and kind second, the reverse of the field order.
         */
        public BorrowingObserver(Object obj, int i) {
            this.kind = i;
            this.target = obj;
        }

        /**
         * Runs for each value the observed source delivers; both fields are final, so the same
         * observer behaves identically on every delivery.
         */
        @Override
    public final void onChanged(Object obj) {
        // Worked example: kind 23 with an observed value of 3 calls
        // TopActivity.updateBadge(target, 3), and kind 9 with a list calls
        // StoreSearchMapFragment.drawPins(target, list). For the forwarding cases a null value
        // survives the cast and reaches the handler as null.
        switch (this.kind) {
            // Each case returns right after its work, so no case falls through into the next.
            case 0:
                BorrowingActivity.onLoadingChanged((BorrowingActivity) this.target, (Boolean) obj);
                return;
            case 1:
                ChangePasswordActivity.onLoadingChanged((ChangePasswordActivity) this.target, (Boolean) obj);
                return;
            case 2: {
                SetupPassCodeAgainFragment setupPassCodeAgainFragment = (SetupPassCodeAgainFragment) this.target;
                Boolean isValid = (Boolean) obj;
                Ha.m_2.e(setupPassCodeAgainFragment, "this$0");
                Ha.m_2.d(isValid, "isValid");
                // Only a true value acts; false leaves any existing dialog untouched.
                if (isValid) {
                    FragmentManager childFragmentManager = setupPassCodeAgainFragment.y();
                    Ha.m_2.d(childFragmentManager, "childFragmentManager");
                    // A fresh dialog is built on every true value, even when one already exists.
                    DialogFragment loadingDialogFragment = new LoadingDialogFragment(setupPassCodeAgainFragment);
                    // Looks up by the same tag string, LoadingDialogFragment's simple name, that
                    // is passed to r1 below, so both calls must keep using the same tag.
                    Fragment existingFragment = childFragmentManager.Y(LoadingDialogFragment.class.getSimpleName());
                    // Replace a loading dialog that is already shown.
                    if (existingFragment != null && existingFragment instanceof LoadingDialogFragment) {
                        // The transaction comes from the same manager the new dialog is handed to,
                        // and its calls on the old fragment finish before r1 is reached.
                        FragmentTransaction transaction = childFragmentManager.i();
                        transaction.o(existingFragment);
                        transaction.h();
                    }
                    loadingDialogFragment.r1(childFragmentManager, LoadingDialogFragment.class.getSimpleName());
                }
                return;
            }
            case 3:
                SignUpFragment.onLoadingChanged((SignUpFragment) this.target, (Boolean) obj);
                return;
            case 4:
                // Event values go to handleEvent here and in kind 14; kind 16 handles its Event
                // inline instead.
                FixedDepositAddActivity.handleEvent((FixedDepositAddActivity) this.target, (Event) obj);
                return;
            case 5:
                // Kind 5 is the only case taking a String value.
                FixedDepositAddConfirmFragment.onResult((FixedDepositAddConfirmFragment) this.target, (String) obj);
                return;
            case 6:
                FixedDepositWithdrawConfirmFragment.onLoadingChanged((FixedDepositWithdrawConfirmFragment) this.target, (Boolean) obj);
                return;
            case 7:
                FixedDepositWithdrawFragment.onLoadingChanged((FixedDepositWithdrawFragment) this.target, (Boolean) obj);
                return;
            case 8:
                SavingsDepositWithdrawFragment.onLoadingChanged((SavingsDepositWithdrawFragment) this.target, (Boolean) obj);
                return;
            case 9:
                // List is a raw type here and in kind 22, so element types are not checked at this
                // cast.
                StoreSearchMapFragment.drawPins((StoreSearchMapFragment) this.target, (List) obj);
                return;
            case 10:
                LoanRepaymentConfirmFragment.onLoadingChanged((LoanRepaymentConfirmFragment) this.target, (Boolean) obj);
                return;
            case 11:
                MiscTopFragment.handleContactInfo((MiscTopFragment) this.target, (ContactInfo) obj);
                return;
            case 12:
                UpdateAddressFragment.onLoadingChanged((UpdateAddressFragment) this.target, (Boolean) obj);
                return;
            case 13:
                // The observed value here is an exception object, delivered as data rather than
                // thrown.
                UpdateAddressUnavailableFragment.handleException((UpdateAddressUnavailableFragment) this.target, (UnchangeableAddressOrPhoneNoException) obj);
                return;
            case 14:
                ConfirmPhoneNumberFragment.handleEvent((ConfirmPhoneNumberFragment) this.target, (Event) obj);
                return;
            case 15:
                EnterPhoneNumberFragment.handleChangeType((EnterPhoneNumberFragment) this.target, (ChangeType) obj);
                return;
            case 16: {
                PhoneAuthSelectPhoneFragment phoneAuthSelectPhoneFragment = (PhoneAuthSelectPhoneFragment) this.target;
                // The event is consumed once, so only an unhandled event navigates, always to the
                // same fixed id.
                Event event = (Event) obj;
                Ha.m_2.e(phoneAuthSelectPhoneFragment, "this$0");
                if (event.getContentIfNotHandled() != null) {
                    D6.l_2.e(phoneAuthSelectPhoneFragment).F(new Y.a_2(2131296398));
                }
                return;
            }
            case 17:
                EnterVerificationCodeFragment.onLoadingChanged((EnterVerificationCodeFragment) this.target, (Boolean) obj);
                return;
            case 18:
                SelectPhoneNumberFragment.onPhoneNoListUpdated((SelectPhoneNumberFragment) this.target, (va.y_2) obj);
                return;
            case 19:
                CardUsageSettingsActivity.onLoadingChanged((CardUsageSettingsActivity) this.target, (Boolean) obj);
                return;
            case 20:
                ChangeRemittanceLimitActivity.onLoadingChanged((ChangeRemittanceLimitActivity) this.target, (Boolean) obj);
                return;
            case 21:
                ConfirmRemittanceLimitFragment.onLoadingChanged((ConfirmRemittanceLimitFragment) this.target, (Boolean) obj);
                return;
            case 22:
                SettingsActivity.submitItems((SettingsActivity) this.target, (List) obj);
                return;
            case 23:
                TopActivity.updateBadge((TopActivity) this.target, (Integer) obj);
                return;
            case 24:
                RemittanceInputTitleFragment.onLoadingChanged((RemittanceInputTitleFragment) this.target, (Boolean) obj);
                return;
            case 25:
                SavingSelectFragment.onLoadingChanged((SavingSelectFragment) this.target, (Boolean) obj);
                return;
            case 26:
                JalmeRaCardSettingActivity.onLoadingChanged((JalmeRaCardSettingActivity) this.target, (Boolean) obj);
                return;
            case 27:
                TopFragment.onLoadingChanged((TopFragment) this.target, (Boolean) obj);
                return;
            // Any kind not matched above lands here, so a wrong kind routes to RegisterFragment
            // and then fails on the cast unless the target really is one.
            default:
                RegisterFragment.bindRegisterState((RegisterFragment) this.target, (RegisterSectionItem) obj);
                return;
        }
    }
}
