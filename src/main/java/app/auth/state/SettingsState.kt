/*
 * Defines a closed set of states, so a Kotlin `when` over them can be exhaustive. Objects are
 * single shared instances for states that carry no data. Data classes carry results or a throwable
 * and compare equal by value.
 */
package app.auth.state

import jp.co.qualatro.rgra.mpp.domain.InputAccountInfoFragmentInjector
import jp.co.qualatro.rgra.mpp.domain.ServiceType

sealed class SettingsState {
    object Idle: SettingsState()

    object Loading: SettingsState()

    object Starting: SettingsState()

    object Saving: SettingsState()

    object Updating: SettingsState()

    object Finishing: SettingsState()

    object Hidden: SettingsState()

    data class SetBiometrics(val useBiometrics: Boolean): SettingsState()

    /**
     * Only success state that carries security settings and the list of services together.
     */
    data class Succeed(val doneResonaAuth: Boolean,
                       val securitySettings: InputAccountInfoFragmentInjector,
                       val availableServices: List<ServiceType>): SettingsState()

    data class SucceedUpdateSecuritySettings(val securitySettings: InputAccountInfoFragmentInjector): SettingsState()

    /**
     * With its defaults, this state can be built from a throwable alone, with false and an empty
     * list.
     */
    data class FailToggle(val throwable: Throwable,
                          val doneResonaAuth: Boolean = false,
                          val availableServices: List<ServiceType> = listOf()): SettingsState()

    /**
     * Unlike the two failures below, it keeps the security settings.
     */
    data class FailOthers(val throwable: Throwable,
                          val securitySettings: InputAccountInfoFragmentInjector,
                          val doneResonaAuth: Boolean,
                          val availableServices: List<ServiceType>): SettingsState()

    /**
     * Lacks security settings, so holders keep only the flag and services.
     */
    data class FailGetSecSettings(val throwable: Throwable,
                                  val doneResonaAuth: Boolean,
                                  val availableServices: List<ServiceType>): SettingsState()

    data class ThrowUnknown(val throwable: Throwable): SettingsState()
}
