/*
 * Groups the side effects the session flow can emit into one sealed hierarchy implementing
 * SideEffect, and builds a fixed sign-in request. Most effects are singletons; StartLogOut carries
 * a reason and UpdatePushTokenEvent a token.
 */
package app.authflow

import app.branch.BranchNumber
import app.customer.CustomerNameKana
import app.syrador.SyraDorReq
import app.syrador.IdentificationInfo
import pincode.PinCode
import app.statemachine.SideEffect
import app.validation.ValidResult
import account.AccountNumber
import birthday.Birthday
import com.teamlab.smartphone.multiplatform.core.util.env.Bank
import jp.co.qualatro.rgra.mpp.domain.LogoutReason

sealed class SessionConfigFactory : SideEffect {
  object Launching : SessionConfigFactory()

  object Idling : SessionConfigFactory()

  object Refreshing : SessionConfigFactory()

  data class StartLogOut(val reason: LogoutReason) : SessionConfigFactory()

  data class UpdatePushTokenEvent(val pushToken: String) : SessionConfigFactory() {
    /**
     * Replaces the generated data-class text with the shorter UpdPushToken label.
     */
    override fun toString(): String {
      return "UpdPushToken(pushToken=$pushToken)"
    }
  }

  object Retrying : SessionConfigFactory()

  companion object {
    /**
     * Fixed branch, account, name and birthday strings plus a PIN parsed from bank.code; each
     * parse result is cast to ValidResult to read its value, so any other result type makes this
     * throw ClassCastException.
     */
    fun createConfig(bank: Bank): SyraDorReq {
      // 各値の検証結果を成功として取り出す
      return SyraDorReq(
          (BranchNumber.parse("999") as ValidResult<BranchNumber>).value,
          (AccountNumber.parse("9999999") as ValidResult<AccountNumber>).value,
          (PinCode.parse(bank.code) as ValidResult<PinCode>).value,
          IdentificationInfo(
              (CustomerNameKana.parse("タイケンバン") as ValidResult<CustomerNameKana>).value,
              (Birthday.validate("20000101") as ValidResult<Birthday>).value,
          ),
          null,
      )
    }
  }
}
