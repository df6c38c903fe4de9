/*
 * Routes each value passed to d into one of twenty-four branches, chosen by the caseIndex fixed at
 * construction and applied to the stored target. Most branches cast the target and the value to a
 * screen type and its payload type, then call a static handler on that screen. Case 0 instead
 * forwards non-null values to n on an A_2 target, and case 17 reports a screen class to the
 * target's ScreenTracker. Both fields are final, so one instance keeps one pairing for its whole
 * life.
 */
package app.async2;

import androidx.lifecycle.A_2;
import androidx.lifecycle.D_2;

import app.analytics2.ScreenTracker;
import app.dialog.Event;
import app.home.HomeFragment;

import analysis2.AnalysisEmphasizeScreen;
import analysis2.AnalysisTopFragment;

import java.util.List;

import jp.co.qualatro.rgra.feature.borrowing.BorrowingActivity;
import jp.co.qualatro.rgra.feature.firststep.InputCustomerInfoFragment;
import jp.co.qualatro.rgra.feature.firststep.SetupNotificationFragment;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawFragment;
import jp.co.qualatro.rgra.feature.inquiry.storesearch.map.StoreSearchMapFragment;
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressFragment;
import jp.co.qualatro.rgra.feature.misc.soltenor.ChangeType;
import jp.co.qualatro.rgra.feature.misc.soltenor.EnterPhoneNumberFragment;
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberFragment;
import jp.co.qualatro.rgra.feature.notifications.details.NotificationsDetailsFragment;
import jp.co.qualatro.rgra.feature.resona_auth.RemittanceLimitFragment;
import jp.co.qualatro.rgra.feature.settings.cardusagesettings.CardUsageSettingsActivity;
import jp.co.qualatro.rgra.feature.settings.changepasscode.verify.VerifyPasscodeFragment;
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.ChangeRemittanceLimitActivity;
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.ConfirmRemittanceLimitFragment;
import jp.co.qualatro.rgra.feature.settings.logout.logging_out.LoggingOutActivity;
import jp.co.qualatro.rgra.feature.top.TopActivity;
import jp.co.qualatro.rgra.feature.top.deposit.details.DepositDetailsFragment;
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceSelectFragment;
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingSelectFragment;
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardActivity;
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardConfirmFragment;
import jp.co.qualatro.rgra.mpp.domain.AccountInfo;

import va.y_2;

// Forwards each observed value to the handler selected by caseIndex
public final class DispatchingObserver implements D_2 {

  /**
   * Selects the branch in d. Values 0 to 22 each pick their own case; any other value, negative
   * ones included, falls to the default handler.
   */
  public final int caseIndex;

  /**
   * Receiver handed to the selected handler. It must be an instance of the type that branch casts
   * to, or d throws ClassCastException.
   */
  public final Object target;

  public DispatchingObserver(
    Object target,
    int caseIndex
  ) {
    this.caseIndex = caseIndex;

    this.target = target;
  }

  /**
   * Each branch casts the value to its expected type without checks. A caseIndex paired with the
   * wrong target or value type therefore fails at the cast when a value arrives, not at
   * construction.
   */
  @Override
  public final void d(Object value) {
    Object value__ = value;
    switch (caseIndex) {
      // Null values are dropped here. Only a non-null value reaches n, and the method returns
      // right after that call; a null value breaks out with no call.
      case 0: {
        A_2 $this$combine = (A_2) target;
        Object latest;
        Object t = value__;
        if (t != null) {
          latest = t;
          $this$combine.n(latest);
          return;
        }
        break;
      }

      // The List cast is raw, so element types are not checked at this point.
      case 1:
        BorrowingActivity.onItemsChanged((BorrowingActivity) target, (List) value);
        break;

      // Branches that take a Boolean receive the boxed value, so a null value reaches the handler
      // as null rather than failing on the cast.
      case 2:
        InputCustomerInfoFragment.onValidationResultChanged((InputCustomerInfoFragment) target, (Boolean) value);
        break;

      case 3:
        SetupNotificationFragment.onLoadingChanged((SetupNotificationFragment) target, (Boolean) value);
        break;

      case 4:
        FixedDepositWithdrawFragment.reloadAdapter((FixedDepositWithdrawFragment) target, (y_2) value);
        break;

      case 5:
        StoreSearchMapFragment.reloadList((StoreSearchMapFragment) target, (Event) value);
        break;

      case 6:
        UpdateAddressFragment.onLoadingChanged((UpdateAddressFragment) target, (Boolean) value);
        break;

      case 7:
        EnterPhoneNumberFragment.onChangeTypeChanged((EnterPhoneNumberFragment) target, (ChangeType) value);
        break;

      case 8:
        UpdatePhoneNumberFragment.onLoadingChanged((UpdatePhoneNumberFragment) target, (Boolean) value);
        break;

      case 9:
        NotificationsDetailsFragment.onMessageChanged((NotificationsDetailsFragment) target, (String) value);
        break;

      case 10:
        RemittanceLimitFragment.onLoadingChanged((RemittanceLimitFragment) target, (Boolean) value);
        break;

      case 11:
        CardUsageSettingsActivity.onItemsChanged((CardUsageSettingsActivity) target, (List) value);
        break;

      case 12:
        VerifyPasscodeFragment.onCountChanged((VerifyPasscodeFragment) target, (Integer) value);
        break;

      case 13:
        ChangeRemittanceLimitActivity.handleError((ChangeRemittanceLimitActivity) target, (Event) value);
        break;

      case 14:
        ConfirmRemittanceLimitFragment.handleError((ConfirmRemittanceLimitFragment) target, (Event) value);
        break;

      case 15:
        LoggingOutActivity.onLoadingChanged((LoggingOutActivity) target, (Boolean) value);
        break;

      case 16:
        TopActivity.handleLoading((TopActivity) target, (Boolean) value);
        break;

      case 17: {
        AnalysisTopFragment this$0 = (AnalysisTopFragment) target;
        // isAnalysis is unboxed below, so a null value throws NullPointerException in this case.
        Boolean isAnalysis = (Boolean) value__;
        // True tracks AnalysisTopFragment and false tracks AnalysisEmphasizeScreen; either class
        // is passed through Ha.D_2.b first.
        ScreenTracker screenTracker = this$0.screenTracker;
        // 表示された画面のクラスをトラッキングに送る
        screenTracker.trackScreen(Ha.D_2.b(isAnalysis.booleanValue() ? AnalysisTopFragment.class : AnalysisEmphasizeScreen.class));
        break;
      }

      case 18:
        DepositDetailsFragment.onPositionSelected((DepositDetailsFragment) target, (Integer) value);
        break;

      case 19:
        HomeFragment.onLoadingChanged((HomeFragment) target, (Boolean) value);
        break;

      case 20:
        RemittanceSelectFragment.onLoadingChanged((RemittanceSelectFragment) target, (Boolean) value);
        break;

      case 21:
        SavingSelectFragment.onAccountChanged((SavingSelectFragment) target, (AccountInfo) value);
        break;

      case 22:
        ApplyJalmeRaCardActivity.handleProgressVisibility((ApplyJalmeRaCardActivity) target, (Boolean) value);
        break;

      // Reached for caseIndex 23 and for any value outside 0 to 22.
      default:
        ApplyJalmeRaCardConfirmFragment.onLoadingChanged((ApplyJalmeRaCardConfirmFragment) target, (Boolean) value);
        break;
    }
  }
}
