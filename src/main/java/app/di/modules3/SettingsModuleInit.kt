/*
 * Declares eight bindings. Each is a Kodein multiton whose factory is one of the Binding objects
 * in this package. Each binding pairs an argument token fixing the key type as String with a
 * created token fixing the bound type, both rebuilt from TypeReference subclasses so that the
 * generic type survives erasure. A repeated key returns the cached object, a new key runs the
 * factory again, and none of the factories reads the key.
 */
@file:Suppress("INVISIBLE_REFERENCE") // Kodein's GenericJVMTypeTokenDelegate is public in bytecode, internal to Kotlin

package app.di.modules3

import app.auth.state.SettingTopStateMachine
import app.bradarix.BradaRixStateMachine
import app.changepasscode.ChangePassCodeStateMachine
import app.licenses.LicenseItem
import app.logout.LogoutStateMachine
import app.pushsetting.PushSettingStateMachine
import app.remittance.RemittanceLimitViewModel
import app.remittance2.RemittanceLimitStore
import org.kodein.di.DI
import org.kodein.di.bindings.Multiton
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// Registers one multiton binding per settings screen, each keyed by a String argument.
internal object SettingsModuleInit : (DI.Builder) -> Unit {
    override
    /**
     * Scope, context type and explicit-context flag come from this builder, so all eight multitons
     * share its scope. With tag and overrides null, each binding is untagged and subject to the
     * module's no-silent-override rule, so a second untagged binding of the same type is rejected.
     */
    fun invoke(
        bind: DI.Builder,
    ) {
        // Logout, built by RepositoryBinding. The trailing true requests synchronized creation, so
        // concurrent first requests for one key should yield a single instance.
        bind.Bind(
            tag = null,
            overrides = null,
            binding = Multiton(
                bind.scope,
                bind.contextType,
                bind.explicitContext,
                GenericJVMTypeTokenDelegate(typeToken(LogoutArgTypeToken().superType) as JVMTypeToken<String>, String::class.java),
                GenericJVMTypeTokenDelegate(typeToken(LogoutStateMachineTypeToken().superType) as JVMTypeToken<LogoutStateMachine>, LogoutStateMachine::class.java),
                null,
                true,
                RepositoryBinding
            )
        )
        // Change passcode: CacheBinding needs a FeatureFlagStore binding elsewhere in the
        // container.
        bind.Bind(
            tag = null,
            overrides = null,
            binding = Multiton(
                bind.scope,
                bind.contextType,
                bind.explicitContext,
                GenericJVMTypeTokenDelegate(typeToken(ChangePassCodeArgTypeToken().superType) as JVMTypeToken<String>, String::class.java),
                GenericJVMTypeTokenDelegate(typeToken(ChangePassCodeStateMachineTypeToken().superType) as JVMTypeToken<ChangePassCodeStateMachine>, ChangePassCodeStateMachine::class.java),
                null,
                true,
                CacheBinding
            )
        )
        // Settings top: ServiceBinding needs AuthRepository, ServiceTypeRepository and
        // DispositionRepository bound, or resolving any key fails.
        bind.Bind(
            tag = null,
            overrides = null,
            binding = Multiton(
                bind.scope,
                bind.contextType,
                bind.explicitContext,
                GenericJVMTypeTokenDelegate(typeToken(SettingTopArgTypeToken().superType) as JVMTypeToken<String>, String::class.java),
                GenericJVMTypeTokenDelegate(typeToken(SettingTopStateMachineTypeToken().superType) as JVMTypeToken<SettingTopStateMachine>, SettingTopStateMachine::class.java),
                null,
                true,
                ServiceBinding
            )
        )
        // PushSetting and BradaRix both resolve the same LoanRepository binding.
        bind.Bind(
            tag = null,
            overrides = null,
            binding = Multiton(
                bind.scope,
                bind.contextType,
                bind.explicitContext,
                GenericJVMTypeTokenDelegate(typeToken(PushSettingArgTypeToken().superType) as JVMTypeToken<String>, String::class.java),
                GenericJVMTypeTokenDelegate(typeToken(PushSettingStateMachineTypeToken().superType) as JVMTypeToken<PushSettingStateMachine>, PushSettingStateMachine::class.java),
                null,
                true,
                ProviderBinding
            )
        )
        // Licenses: DataSourceBinding takes nothing from the container, so this is the only
        // multiton here with no dependency.
        bind.Bind(
            tag = null,
            overrides = null,
            binding = Multiton(
                bind.scope,
                bind.contextType,
                bind.explicitContext,
                GenericJVMTypeTokenDelegate(typeToken(LicenseItemArgTypeToken().superType) as JVMTypeToken<String>, String::class.java),
                GenericJVMTypeTokenDelegate(typeToken(LicenseItemTypeToken().superType) as JVMTypeToken<LicenseItem>, LicenseItem::class.java),
                null,
                true,
                DataSourceBinding
            )
        )
        // BradaRix: ClientBinding builds each cached machine from the untagged LoanRepository
        // binding.
        bind.Bind(
            tag = null,
            overrides = null,
            binding = Multiton(
                bind.scope,
                bind.contextType,
                bind.explicitContext,
                GenericJVMTypeTokenDelegate(typeToken(BradaRixArgTypeToken().superType) as JVMTypeToken<String>, String::class.java),
                GenericJVMTypeTokenDelegate(typeToken(BradaRixStateMachineTypeToken().superType) as JVMTypeToken<BradaRixStateMachine>, BradaRixStateMachine::class.java),
                null,
                true,
                ClientBinding
            )
        )
        // Remittance limit store: StoreBinding resolves RemittanceRepository and
        // PhoneAuthRepository. Its created type differs from the view model below, so both
        // String-keyed bindings coexist.
        bind.Bind(
            tag = null,
            overrides = null,
            binding = Multiton(
                bind.scope,
                bind.contextType,
                bind.explicitContext,
                GenericJVMTypeTokenDelegate(typeToken(RemittanceLimitStoreArgTypeToken().superType) as JVMTypeToken<String>, String::class.java),
                GenericJVMTypeTokenDelegate(typeToken(RemittanceLimitStoreTypeToken().superType) as JVMTypeToken<RemittanceLimitStore>, RemittanceLimitStore::class.java),
                null,
                true,
                StoreBinding
            )
        )
        // Remittance limit view model: SessionBinding resolves the same RemittanceRepository type
        // as StoreBinding.
        bind.Bind(
            tag = null,
            overrides = null,
            binding = Multiton(
                bind.scope,
                bind.contextType,
                bind.explicitContext,
                GenericJVMTypeTokenDelegate(typeToken(RemittanceLimitViewModelArgTypeToken().superType) as JVMTypeToken<String>, String::class.java),
                GenericJVMTypeTokenDelegate(typeToken(RemittanceLimitViewModelTypeToken().superType) as JVMTypeToken<RemittanceLimitViewModel>, RemittanceLimitViewModel::class.java),
                null,
                true,
                SessionBinding
            )
        )
    }
}
