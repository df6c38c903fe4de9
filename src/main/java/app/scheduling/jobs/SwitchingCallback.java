/*
 * Routes callbacks from four interfaces to handlers on a stored target, choosing the handler by
 * kind in c, onResult and execute. Each switch reads kind separately, so kind 17 picks
 * ChangeRemittanceLimitActivity in c but TransactionHistoryActivity, the default, in onResult.
 * join ignores kind and always treats target as a UrlComposer. A target whose type does not match
 * the chosen branch fails with ClassCastException only when the callback fires.
 */
package app.scheduling.jobs;

import app.home.HomeFragment;

import android.content.Intent;

import androidx.activity.result.a_2;
import androidx.activity.result.b_2;

import checks.Intrinsics;
import linking.UrlComposer;
import persistence.PersistentStore;
import sync.SyncGuard;
import url.UrlJoiner;
import url.UrlPart;

import jp.co.qualatro.rgra.feature.borrowing.BorrowingActivity;
import jp.co.qualatro.rgra.feature.firststep.AccountAuthFragment;
import jp.co.qualatro.rgra.feature.firststep.SetupBiometricsFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawConfirmFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingInitialDepositAmountFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.ChangeConditionsConfirmFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.detail.SavingsDepositDetailFragment;
import jp.co.qualatro.rgra.feature.loanrepayment.LoanRepaymentConfirmFragment;
import jp.co.qualatro.rgra.feature.misc.top.MiscFragment;
import jp.co.qualatro.rgra.feature.misc.updaddress.EnterAddressFragment;
import jp.co.qualatro.rgra.feature.misc.updmailaddress.ReenterEmailAddressFragment;
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberFragment;
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.ChangeRemittanceLimitActivity;
import jp.co.qualatro.rgra.feature.top.deposit.DepositFragment;
import jp.co.qualatro.rgra.feature.top.mycardsettings.MyCardSettingsActivity;
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceInputTitleFragment;
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingSelectFragment;
import jp.co.qualatro.rgra.feature.tradingstatus.register.RegisterFragment;
import jp.co.qualatro.rgra.feature.transactionhistory.TransactionHistoryActivity;
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardActivity;
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo;
import jp.co.qualatro.rgra.webview.WebViewComponentActivity;

import app.dialog.CommonDialogFragment;

// Forwards each callback to the handler selected by kind.
public final class SwitchingCallback implements SyncGuard.CriticalSection, UrlJoiner, CommonDialogFragment.ResultCallback, b_2 {

    /**
     * Branch selector for c, onResult and execute; final and set only in the constructor.
     */
    public final int kind;

    /**
     * Object the call is forwarded to; its expected type is fixed by the method and kind that run.
     */
    public final Object target;

    /**
     * Takes target first and kind second.
     */
    public SwitchingCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kinds other than 5, 17, 19, 20 and 25, for example 0 or 4, go to WebViewComponentActivity
     * through default.
     */
    @Override // androidx.activity.result.b_2
    public final void c(Object obj) {
        switch (this.kind) {
            case 5:
                AccountAuthFragment.handleActivityResult((AccountAuthFragment) this.target, (a_2) obj);
                return;
            // Listed between cases, yet taken only when no case label matches.
            default:
                WebViewComponentActivity.onSettingsResult((WebViewComponentActivity) this.target, (a_2) obj);
                return;
            case 17: {
                ChangeRemittanceLimitActivity changeRemittanceLimitActivity = (ChangeRemittanceLimitActivity) this.target;
                a_2 result = (a_2) obj;
                int unused = ChangeRemittanceLimitActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(changeRemittanceLimitActivity, "this$0");
                // Kind 17 finishes without reading the result, so every outcome closes the
                // activity.
                changeRemittanceLimitActivity.finish();
                return;
            }
            case 20: {
                MyCardSettingsActivity myCardSettingsActivity = (MyCardSettingsActivity) this.target;
                a_2 result = (a_2) obj;
                int unused = MyCardSettingsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(myCardSettingsActivity, "this$0");
                // On -1 the card info is passed back; on 2 the activity returns 2 and finishes;
                // any other value, such as 0, leaves it open with no result set.
                int resultCode = result.b();
                if (resultCode != -1) {
                    if (resultCode == 2) {
                        myCardSettingsActivity.setResult(2);
                        myCardSettingsActivity.finish();
                        return;
                    }
                    return;
                }
                Intent data = result.a();
                Boolean depositAlert = null;
                // A null from a() or a missing "keyInfo" extra leaves myCardInfo null, which ends
                // in the IllegalArgumentException below instead of a result.
                MyCardInfo myCardInfo = data == null ? null : (MyCardInfo) data.getParcelableExtra("keyInfo");
                if (myCardInfo != null) {
                    Intent alertData = result.a();
                    // getBooleanExtra yields false when the extra is missing, so the flag is false
                    // rather than null whenever a() returns an Intent.
                    depositAlert = alertData != null ? Boolean.valueOf(alertData.getBooleanExtra("keyDepositAlert", false)) : null;
                    // A fresh Intent carries only these two extras back, not the rest of the
                    // incoming data.
                    Intent intent = new Intent();
                    intent.putExtra("keyInfo", myCardInfo);
                    intent.putExtra("keyDepositAlert", depositAlert);
                    myCardSettingsActivity.setResult(-1, intent);
                    myCardSettingsActivity.finish();
                    return;
                }
                // Reached only when b() was -1 but no card info came back.
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            case 25:
                ApplyJalmeRaCardActivity.handleActivityResult((ApplyJalmeRaCardActivity) this.target, (a_2) obj);
                return;
            case 19:
                HomeFragment.onAppReviewResult((HomeFragment) this.target, (a_2) obj);
                return;
        }
    }

    /**
     * Unlisted kinds, for example 5, 17, 19 or 20, reach default and go to
     * TransactionHistoryActivity.
     */
    @Override // app.dialog.CommonDialogFragment.ResultCallback
    public final void onResult(int i, String str) {
        switch (this.kind) {
            case 4:
                BorrowingActivity.onDialogResult((BorrowingActivity) this.target, i, str);
                return;
            default:
                // Catches every kind not named in this switch.
                TransactionHistoryActivity.onDialogResult((TransactionHistoryActivity) this.target, i, str);
                return;
            case 6: {
                SetupBiometricsFragment setupBiometricsFragment = (SetupBiometricsFragment) this.target;
                int unused = SetupBiometricsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(setupBiometricsFragment, "this$0");
                // Only str of "biometricsErrorTag" with i of -1 opens the system security settings
                // screen; other strings or other values of i do nothing.
                if (Intrinsics.areEqual(str, "biometricsErrorTag") && i == -1) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.SECURITY_SETTINGS");
                    // Started from K0() with plain startActivity, so no result comes back to this
                    // callback.
                    setupBiometricsFragment.K0().startActivity(intent);
                    return;
                }
                return;
            }
            case 7:
                FixedDepositWithdrawConfirmFragment.onDialogResult((FixedDepositWithdrawConfirmFragment) this.target, i, str);
                return;
            case 8:
                FixedDepositWithdrawFragment.onDialogResult((FixedDepositWithdrawFragment) this.target, i, str);
                return;
            case 9:
                AddSavingInitialDepositAmountFragment.onDialogResult((AddSavingInitialDepositAmountFragment) this.target, i, str);
                return;
            case 10:
                ChangeConditionsConfirmFragment.onDialogResult((ChangeConditionsConfirmFragment) this.target, i, str);
                return;
            case 11:
                SavingsDepositDetailFragment.onDialogResult((SavingsDepositDetailFragment) this.target, i, str);
                return;
            case 12:
                LoanRepaymentConfirmFragment.onDialogResult((LoanRepaymentConfirmFragment) this.target, i, str);
                return;
            case 13:
                MiscFragment.onDialogResult((MiscFragment) this.target, i, str);
                return;
            case 14:
                EnterAddressFragment.onDialogResult((EnterAddressFragment) this.target, i, str);
                return;
            case 15: {
                ReenterEmailAddressFragment reenterEmailAddressFragment = (ReenterEmailAddressFragment) this.target;
                int unused = ReenterEmailAddressFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(reenterEmailAddressFragment, "this$0");
                // str of "javaClass" with i of -1 finishes the host activity; anything else is
                // ignored.
                if (Intrinsics.areEqual(str, "javaClass") && i == -1) {
                    reenterEmailAddressFragment.K0().finish();
                    return;
                }
                return;
            }
            case 16:
                UpdatePhoneNumberFragment.onDialogResult((UpdatePhoneNumberFragment) this.target, i, str);
                return;
            case 18:
                DepositFragment.onDialogResult((DepositFragment) this.target, i, str);
                return;
            case 21:
                RemittanceInputTitleFragment.onDialogResult((RemittanceInputTitleFragment) this.target, i, str);
                return;
            case 22:
                SavingSelectFragment.onDialogResult((SavingSelectFragment) this.target, i, str);
                return;
            case 23:
                // Kind 23 goes to onDialogRetry rather than onDialogResult, with the same
                // arguments.
                RegisterFragment.onDialogRetry((RegisterFragment) this.target, i, str);
                return;
        }
    }

    /**
     * Ignores kind; every part is handed to UrlComposer.appendPart on target.
     */
    @Override // url.UrlJoiner
    public final void join(UrlPart part) {
        UrlComposer.appendPart((UrlComposer) this.target, part);
    }

    @Override
    public final Object execute() {
        // Kind 0 returns the cleanUp result; kind 1 and every other kind run their action and
        // return null, so only kind 0 can pass a value back.
        switch (this.kind) {
            case 0:
                return ((PersistentStore) this.target).cleanUp();
            case 1:
                LanroTro.runCleanup((LanroTro) this.target);
                return null;
            // Any kind except 0 and 1 refreshes the AddSavingDateAdapter.
            default:
                AddSavingDateAdapter.refresh((AddSavingDateAdapter) this.target);
                return null;
        }
    }
}
