/*
 * Routes callbacks from several listener interfaces to handlers on a stored target object, with
 * kind choosing the handler in the methods that switch on it. Each switch reads kind on its own,
 * so the same number picks different handlers in c, onResult and onSoftKeyVisibilityChanged. a,
 * apply, shouldKeep and execute ignore kind and always cast target to one fixed type. Any kind
 * missing from a switch falls to that switch's default branch. A target of the wrong type fails
 * with ClassCastException only when the method runs.
 */
package app.scheduling.jobs;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.result.a_2;
import androidx.activity.result.b_2;
import androidx.fragment.app.F_2;

import com.google.firebase.crashlytics.internal.common.J_2;

import java.util.concurrent.CountDownLatch;

import app.dialog.CommonDialogFragment;
import app.tasks.Callback;
import app.tasks.TaskContinuation;

import analysis2.AnalysisTopFragment;
import analysis2.FragmentExtensionsKt;

import checks.Intrinsics;
import logging.Logger;
import persistence.SnapshotStore;
import splash.SplashScreenSupport;
import sync.SyncGuard;

import jp.co.qualatro.rgra.app.splash.SplashActivity;
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.firststep.SetupNotificationFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddViewModel;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.StopConditionsActivity;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.detail.SavingsDepositDetailFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw.SavingsDepositWithdrawConfirmFragment;
import jp.co.qualatro.rgra.feature.inquiry.storesearch.map.StoreSearchMapFragment;
import jp.co.qualatro.rgra.feature.misc.top.MiscTopFragment;
import jp.co.qualatro.rgra.feature.misc.updaddress.ConfirmAddressFragment;
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressFragment;
import jp.co.qualatro.rgra.feature.misc.updmailaddress.ConfirmEmailAddressFragment;
import jp.co.qualatro.rgra.feature.misc.soltenor.ConfirmPhoneNumberFragment;
import jp.co.qualatro.rgra.feature.onetapremittance.OneTapRemittanceActivity;
import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthInquirePhoneFragment;
import jp.co.qualatro.rgra.feature.resona_auth.ReenterEmailFragment;
import jp.co.qualatro.rgra.feature.resona_auth.securitypassword.SecurityPasswordActivity;
import jp.co.qualatro.rgra.feature.settings.cardusagesettings.CardUsageSettingsActivity;
import jp.co.qualatro.rgra.feature.settings.changepasscode.confirm.ConfirmPasscodeFragment;
import jp.co.qualatro.rgra.feature.settings.changepasscode.verify.VerifyPasscodeFragment;
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.ChangeRemittanceLimitActivity;
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.ConfirmRemittanceLimitFragment;
import jp.co.qualatro.rgra.feature.settings.logout.logging_out.LoggingOutActivity;
import jp.co.qualatro.rgra.feature.top.TopActivity;
import jp.co.qualatro.rgra.feature.top.analysis.details.AnalysisDetailActivity;
import jp.co.qualatro.rgra.feature.top.deposit.investment.PrepareInvestmentActivity;
import jp.co.qualatro.rgra.feature.top.deposit.search.DepositSearchResultFragment;

// Forwards each callback to the handler selected by kind.
public final class DispatchingCallback implements SyncGuard.CriticalSection, TaskContinuation, SplashScreenSupport.KeepCondition, DetectableSoftKeyLayout.SoftKeyListener, b_2, CommonDialogFragment.ResultCallback, F_2 {

    /**
     * Selects the branch in c, onResult and onSoftKeyVisibilityChanged; it is set once in the
     * constructor and never changed.
     */
    public final int kind;

    /**
     * Receiver of the forwarded call; its required type depends on which interface method is
     * invoked and, in the switching methods, on kind.
     */
    public final Object target;

    /**
     * Argument order is target first, then kind.
     */
    public DispatchingCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Ignores kind: target must be a DepositSearchResultFragment, and the string argument is not
     * used past the check.
     */
    @Override // androidx.fragment.app.F_2
    public final void a(String str, Bundle bundle) {
        DepositSearchResultFragment depositSearchResultFragment = (DepositSearchResultFragment) this.target;
        int unused = DepositSearchResultFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(depositSearchResultFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "$noName_0");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Bundle.getBoolean returns false for a missing key, so the back stack is popped only when
        // the bundle sets this flag to true.
        if (bundle.getBoolean("KEY_IS_FAIL_OBTAIN_CONTENT")) {
            FragmentExtensionsKt.findNavController(depositSearchResultFragment).popBackStack();
        }
    }

    /**
     * Ignores kind and the callback; each call lowers the latch held in target by one, releasing
     * its waiters once it reaches zero, and always returns null.
     */
    @Override // app.tasks.TaskContinuation
    public final Object apply(Callback callback) {
        CountDownLatch latch = (CountDownLatch) this.target;
        int unused = J_2.b;
        latch.countDown();
        return null;
    }

    /**
     * Branch chosen by kind; kinds other than 4, 7, 10, 11, 13, 15 and 18, for example 0 or 5,
     * reach default and go to ConfirmRemittanceLimitFragment. Case 4 casts the argument to
     * Boolean, the others to a_2.
     */
    @Override // androidx.activity.result.b_2
    public final void c(Object obj) {
        switch (this.kind) {
            case 4:
                // The Boolean cast fails with ClassCastException if any other type is delivered.
                SetupNotificationFragment.onPermissionResult((SetupNotificationFragment) this.target, (Boolean) obj);
                return;
            // Although default sits between cases, Java takes it only when no case label matches.
            default:
                ConfirmRemittanceLimitFragment.onTrxResult((ConfirmRemittanceLimitFragment) this.target, (a_2) obj);
                return;
            case 7:
                SavingsDepositDetailFragment.onRefreshResultAgain((SavingsDepositDetailFragment) this.target, (a_2) obj);
                return;
            case 10:
                MiscTopFragment.handleActivityResult((MiscTopFragment) this.target, (a_2) obj);
                return;
            case 11:
                ConfirmAddressFragment.onPasswordResult((ConfirmAddressFragment) this.target, (a_2) obj);
                return;
            case 13:
                ConfirmEmailAddressFragment.handleActivityResult((ConfirmEmailAddressFragment) this.target, (a_2) obj);
                return;
            case 15:
                OneTapRemittanceActivity.handleActivityResult((OneTapRemittanceActivity) this.target, (a_2) obj);
                return;
            case 18: {
                SecurityPasswordActivity securityPasswordActivity = (SecurityPasswordActivity) this.target;
                a_2 result = (a_2) obj;
                int unused = SecurityPasswordActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(securityPasswordActivity, "this$0");
                // Three outcomes on b(): -1 just finishes; 1000 passes 1000 back through setResult
                // before finishing; any other value, such as 0, only logs and keeps the activity
                // open.
                int resultCode = result.b();
                if (resultCode != -1) {
                    if (resultCode != 1000) {
                        Logger.INSTANCE.log("Reset Password Cancelled");
                        return;
                    } else {
                        // The result is set before finish so that 1000 is what the calling screen
                        // receives.
                        securityPasswordActivity.setResult(1000);
                        securityPasswordActivity.finish();
                        return;
                    }
                } else {
                    securityPasswordActivity.finish();
                    return;
                }
            }
        }
    }

    /**
     * Branch chosen by kind; unlisted kinds, such as 0, 7 or 23, reach default and go to
     * PrepareInvestmentActivity. Kind 6 finishes StopConditionsActivity whatever i and str are.
     */
    @Override // app.dialog.CommonDialogFragment.ResultCallback
    public final void onResult(int i, String str) {
        switch (this.kind) {
            case 6: {
                StopConditionsActivity stopConditionsActivity = (StopConditionsActivity) this.target;
                int unused = StopConditionsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(stopConditionsActivity, "this$0");
                stopConditionsActivity.finish();
                return;
            }
            case 8:
                SavingsDepositWithdrawConfirmFragment.onDialogResult((SavingsDepositWithdrawConfirmFragment) this.target, i, str);
                return;
            case 9: {
                StoreSearchMapFragment storeSearchMapFragment = (StoreSearchMapFragment) this.target;
                int unused = StoreSearchMapFragment.ZERO;
                Intrinsics.checkNotNullParameter(storeSearchMapFragment, "this$0");
                // Only str is checked, so any button on that dialog finishes the host activity;
                // other strings do nothing.
                if (Intrinsics.areEqual(str, "TAG_DIALOG_MPP_UNRETRYABLE")) {
                    storeSearchMapFragment.K0().finish();
                    return;
                }
                return;
            }
            case 12:
                UpdateAddressFragment.onDialogResult((UpdateAddressFragment) this.target, i, str);
                return;
            case 14:
                ConfirmPhoneNumberFragment.onDialogResult((ConfirmPhoneNumberFragment) this.target, i, str);
                return;
            case 16: {
                PhoneAuthInquirePhoneFragment phoneAuthInquirePhoneFragment = (PhoneAuthInquirePhoneFragment) this.target;
                int unused = PhoneAuthInquirePhoneFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(phoneAuthInquirePhoneFragment, "this$0");
                // Both must hold: str of "javaClass" with i of -1 sets result 0 and finishes; the
                // same string with another i, or any other string, leaves the activity open.
                if (Intrinsics.areEqual(str, "javaClass") && i == -1) {
                    // K0() is called once and its result reused for both setResult and finish.
                    Activity activity = phoneAuthInquirePhoneFragment.K0();
                    activity.setResult(0);
                    activity.finish();
                }
                return;
            }
            case 17:
                ReenterEmailFragment.onDialogResult((ReenterEmailFragment) this.target, i, str);
                return;
            case 19:
                CardUsageSettingsActivity.onDialogResult((CardUsageSettingsActivity) this.target, i, str);
                return;
            case 20: {
                ConfirmPasscodeFragment confirmPasscodeFragment = (ConfirmPasscodeFragment) this.target;
                int unused = ConfirmPasscodeFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(confirmPasscodeFragment, "this$0");
                // Cases 20 and 21 match the same string and ignore i, finishing the activity from
                // K0() for that dialog only.
                if (Intrinsics.areEqual(str, "mppUnretryableDialogTag")) {
                    confirmPasscodeFragment.K0().finish();
                }
                return;
            }
            case 21: {
                VerifyPasscodeFragment verifyPasscodeFragment = (VerifyPasscodeFragment) this.target;
                int unused = VerifyPasscodeFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(verifyPasscodeFragment, "this$0");
                if (Intrinsics.areEqual(str, "mppUnretryableDialogTag")) {
                    verifyPasscodeFragment.K0().finish();
                }
                return;
            }
            case 22:
                ChangeRemittanceLimitActivity.onDialogResult((ChangeRemittanceLimitActivity) this.target, i, str);
                return;
            case 24:
                LoggingOutActivity.onDialogResult((LoggingOutActivity) this.target, i, str);
                return;
            case 25:
                TopActivity.onDialogResult((TopActivity) this.target, i, str);
                return;
            case 26:
                AnalysisTopFragment.onDialogResult((AnalysisTopFragment) this.target, i, str);
                return;
            case 27:
                AnalysisDetailActivity.onDialogResult((AnalysisDetailActivity) this.target, i, str);
                return;
            // Catches every kind not listed above.
            default:
                PrepareInvestmentActivity.onDialogResult((PrepareInvestmentActivity) this.target, i, str);
                return;
        }
    }

    /**
     * Ignores kind and returns the splash check's answer unchanged; target must be a
     * SplashActivity.
     */
    @Override // splash.SplashScreenSupport.KeepCondition
    public final boolean shouldKeep() {
        return SplashActivity.shouldSkipSplash((SplashActivity) this.target);
    }

    /**
     * Ignores kind; returns whatever the SnapshotStore in target loads.
     */
    @Override
    public final Object execute() {
        return ((SnapshotStore) this.target).loadSnapshot();
    }

    /**
     * Kind 3 treats target as a g_2 and ignores the visibility flag; every other kind passes the
     * flag to FixedDepositAddViewModel.
     */
    @Override // jp.co.qualatro.rgra.common.DetectableSoftKeyLayout.SoftKeyListener
    public final void onSoftKeyVisibilityChanged(boolean z) {
        switch (this.kind) {
            case 3: {
                androidx.databinding.g_2 changeCallback = (androidx.databinding.g_2) this.target;
                // A null target is allowed for kind 3 and makes the call do nothing.
                if (changeCallback != null) {
                    changeCallback.a();
                }
                return;
            }
            default:
                FixedDepositAddViewModel.onFocusChanged((FixedDepositAddViewModel) this.target, z);
                return;
        }
    }
}
