/*
 * Side effects run by the settings-top state machine. GetSettingsTop loads three values in order:
 * login info, re-auth completion and available services. Each step runs only if the one before it
 * succeeded. It then dispatches either Succeed or a failure state, filling any missing values from
 * the current state. UpdateSecuritySetting writes the biometrics and/or lock settings through
 * sm.repo and reloads login info after each successful write. Every path rethrows
 * CancellationException, prints other errors and converts them to BaseThrowable before
 * dispatching.
 */
package app.auth.state

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.statemachine.StateMachineHook
import jp.co.qualatro.rgra.mpp.domain.NextDisp
import jp.co.qualatro.rgra.mpp.domain.ServiceType
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlin.coroutines.cancellation.CancellationException

/**
 * 設定初期表示の状態遷移に伴う副作用
 */
sealed class SettingTopSideEffect : StateMachineHook<SettingTopStateMachine> {

    /**
     * 設定初期表示
     */
    object GetSettingsTop : SettingTopSideEffect() {
        /**
         * A skipped step leaves its Result null, which is distinct from a failed Result.
         */
        override suspend fun process(sm: SettingTopStateMachine) {
            // On failure, recoverCatching replaces the original error with the MppError built from
            // it, so callers never see the raw repository exception.
            val loginInfoResult = runCatching { sm.repo.getLoginInfo() }
                .onFailure { if (it is CancellationException) throw it }
                .onFailure { it.printStackTrace() }
                .recoverCatching { throw MppError.FailedLoadPreferencesVale.toFailure(it) }

            val isDoneReAuthResult = if (loginInfoResult.isSuccess) {
                // Yields true only when the disposition's disp equals NextDisp.Complete. A
                // cancellation here is caught by runCatching and is rethrown later, in the failure
                // branch.
                runCatching { sm.gateway.getOriginDisposition(null).disp == NextDisp.Complete }
            } else {
                null
            }

            // `== true` treats both a skipped (null) and a failed re-auth step as "do not run".
            val availableServicesResult = if (isDoneReAuthResult?.isSuccess == true) {
                runCatching {
                    sm.dataSource.filterServiceTypes(
                        listOf(
                            ServiceType.UpdRemittanceLimit,
                        ),
                    )
                }
            } else {
                null
            }

            // Later steps are skipped once a step fails, so at most one of these Results is a
            // failure.
            val failureResult = listOf(
                loginInfoResult,
                isDoneReAuthResult,
                availableServicesResult,
            ).firstOrNull { it?.isFailure == true }

            if (failureResult != null) {
                // checkNotNull cannot fail here, because a failed Result always carries an
                // exception.
                val reason = checkNotNull(failureResult.exceptionOrNull())
                if (reason is CancellationException) throw reason
                reason.printStackTrace()

                val cause = if (reason is BaseThrowable) reason else reason.toBaseThrowable()

                // The cast throws if the machine is not currently in a ServiceAuthState. Example:
                // if only the services step fails, FailOthers gets the fresh login info and
                // re-auth flag plus prev.availableServices. If login info is missing from both the
                // result and prev, FailGetSecSettings is dispatched instead.
                val prev = (sm.state as ServiceAuthState)

                // 取得できなかった値は現在の状態の値で補う
                val next = (loginInfoResult.getOrNull() ?: prev.securitySettings)
                    ?.let { loginInfo ->
                        SettingsState.FailOthers(
                            cause,
                            loginInfo,
                            isDoneReAuthResult?.getOrNull() ?: prev.doneResonaAuth,
                            availableServicesResult?.getOrNull() ?: prev.availableServices,
                        )
                    }
                    ?: SettingsState.FailGetSecSettings(
                        cause,
                        isDoneReAuthResult?.getOrNull() ?: prev.doneResonaAuth,
                        availableServicesResult?.getOrNull() ?: prev.availableServices,
                    )

                sm.dispatch(next)

                // Returning here keeps the success dispatch below from also running.
                return
            }

            // Reaching this point means no step failed or was skipped, so requireNotNull and
            // getOrThrow cannot throw.
            val doneResonaAuth = requireNotNull(isDoneReAuthResult).getOrThrow()
            val info = loginInfoResult.getOrThrow()
            val availableServices = requireNotNull(availableServicesResult).getOrThrow()

            sm.dispatch(
                SettingsState.Succeed(
                    doneResonaAuth = doneResonaAuth,
                    securitySettings = info,
                    availableServices = availableServices,
                ),
            )
        }
    }

    /**
     * ロックの設定
     */
    data class UpdateSecuritySetting(
        /**
         * 生体認証を使用する
         */
        val newUserBiometrics: Boolean? = null,
        /**
         * 秒数経過でロックをかけるか
         */
        val newShouldLock: Boolean? = null,
    ) : SettingTopSideEffect() {
        /**
         * Biometrics is updated before lock, and a null field skips its update. With both fields
         * set, the two states that end up dispatched come from the last call.
         */
        override suspend fun process(sm: SettingTopStateMachine) {
            newUserBiometrics?.let { toggleUseBiometrics(sm, it) }
            newShouldLock?.let { toggleShouldLock(sm, it) }
        }

        /**
         * セキュリティ設定を取得
         */
        private suspend fun getSecuritySetting(
            sm: SettingTopStateMachine,
        ) {
            // Called only after a successful write. It dispatches either the reloaded login info
            // or FailToggle.
            runCatching { sm.repo.getLoginInfo() }
                .onFailure { if (it is CancellationException) throw it }
                .onFailure { it.printStackTrace() }
                .onSuccess { sm.dispatch(SettingsState.SucceedUpdateSecuritySettings(it)) }
                .onFailure { reason ->
                    val cause = if (reason is BaseThrowable) reason else reason.toBaseThrowable()
                    sm.dispatch(SettingsState.FailToggle(cause))
                }
        }

        /**
         * ロックの設定をtoggle
         *
         * @param shouldLock 使用するかしないか
         */
        private suspend fun toggleShouldLock(
            sm: SettingTopStateMachine,
            shouldLock: Boolean,
        ) {
            // Passes null as the first argument and shouldLock as the second.
            runCatching { sm.repo.updateSecurity(null, shouldLock) }
                .also {
                    // The reload runs inside also, before the failure handlers, which act only
                    // when the write itself failed. A cancellation during the reload propagates
                    // out of here.
                    if (it.isSuccess) {
                        getSecuritySetting(sm)
                    }
                }
                .onFailure { if (it is CancellationException) throw it }
                .onFailure { it.printStackTrace() }
                .onFailure { reason ->
                    val cause = if (reason is BaseThrowable) reason else reason.toBaseThrowable()
                    sm.dispatch(SettingsState.FailToggle(cause))
                }
        }

        /**
         * 生体認証の設定をtoggle
         *
         * @param useBiometrics 使用するかしないか
         */
        private suspend fun toggleUseBiometrics(
            sm: SettingTopStateMachine,
            useBiometrics: Boolean,
        ) {
            // Only useBiometrics is passed, so the second parameter takes its default.
            runCatching { sm.repo.updateSecurity(useBiometrics) }
                .also {
                    if (it.isSuccess) {
                        getSecuritySetting(sm)
                    }
                }
                .onFailure { if (it is CancellationException) throw it }
                .onFailure { it.printStackTrace() }
                .onFailure { reason ->
                    val cause = if (reason is BaseThrowable) reason else reason.toBaseThrowable()
                    sm.dispatch(SettingsState.FailToggle(cause))
                }
        }
    }
}
