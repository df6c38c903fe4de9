/*
 * Binds each fixed-deposit API interface, untagged, to the creator object that builds it, so
 * consumers resolve an API by its interface type alone. Every entry pairs a TypeReference
 * subclass, whose superType becomes the key, with a creator run once on first lookup and then
 * shared. The cast only names the key type, so keep each creator returning an implementation of
 * the type it is keyed under. The shown creators resolve the BaseClientTag HttpClient, which
 * httpClientModule provides.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.di.network

import app.fixeddeposit.AccountApi
import app.fixeddeposit.CardApi
import app.fixeddeposit.CardSettingsApi
import app.fixeddeposit.ClosingApi
import app.fixeddeposit.DepositAccountApi
import app.fixeddeposit.DepositApi
import app.fixeddeposit.DepositOperationApi
import app.fixeddeposit.FixedDepositApi
import app.fixeddeposit.NoticeApi
import app.fixeddeposit.FixedDepositGateway
import app.fixeddeposit.FixedDepositOperationsApi
import app.fixeddeposit.Robm0500Api
import app.fixeddeposit.Robm4000Api
import app.fixeddeposit.Robm4500Api
import app.fixeddeposit.Robm6000Api
import app.fixeddeposit.Robm8500Api
import app.fixeddeposit.Robm9000Api
import app.fixeddeposit.WithdrawalApi
import org.kodein.di.DI
import org.kodein.di.bindings.Singleton as TypedBinding
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Each Bind passes a null tag and null overrides, so these APIs are fetched without a tag and each
 * type has a single entry.
 */
val mobileApiModule = DI.Module(name = "mobileApiModule") {
    // FixedDepositOperationsApi, keyed by PreferenceTypeToken, is built by AuthApiBinding on first
    // request.
    Bind(null, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(PreferenceTypeToken().superType) as JVMTypeToken<FixedDepositOperationsApi>, FixedDepositOperationsApi::class.java),
        null, true, AuthApiBinding))
    // DepositAccountApi comes from CardApiBinding; ApiConfigTypeToken supplies the captured key
    // type.
    Bind(null, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(ApiConfigTypeToken().superType) as JVMTypeToken<DepositAccountApi>, DepositAccountApi::class.java),
        null, true, CardApiBinding))
    // Robm8500Api is keyed through ErrorTypeToken and created by LanroTroApiBinding.
    Bind(null, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(ErrorTypeToken().superType) as JVMTypeToken<Robm8500Api>, Robm8500Api::class.java),
        null, true, LanroTroApiBinding))
    // Robm6000Api uses RetryPolicyTypeToken as its key and ContactApiBinding as its creator.
    Bind(null, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(RetryPolicyTypeToken().superType) as JVMTypeToken<Robm6000Api>, Robm6000Api::class.java),
        null, true, ContactApiBinding))
    // Robm0500Api, keyed via LoggerTypeToken, is answered by FixedDepositApiBinding.
    Bind(null, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(LoggerTypeToken().superType) as JVMTypeToken<Robm0500Api>, Robm0500Api::class.java),
        null, true, FixedDepositApiBinding))
    // Robm4000Api is served by JalmeRaSingletonBinding2. That is a different object from
    // JalmeRaSingletonBinding, which serves AccountApi below.
    Bind(null, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(CredentialTypeToken().superType) as JVMTypeToken<Robm4000Api>, Robm4000Api::class.java),
        null, true, JalmeRaSingletonBinding2))
    // Several of the following types are answered by objects whose names do not match the type.
    // Robm4500Api goes to ApiHostSingletonBinding, Robm9000Api to ConfigSingletonBinding, and
    // NoticeApi to ValidatorSingletonBinding.
    Bind(null, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(UploadTypeToken().superType) as JVMTypeToken<Robm4500Api>, Robm4500Api::class.java),
        null, true, ApiHostSingletonBinding))
    // ConfigSingletonBinding returns a MycardApiImpl built from the BaseClientTag client, so
    // Robm9000Api lookups receive that object.
    Bind(null, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(DownloadTypeToken().superType) as JVMTypeToken<Robm9000Api>, Robm9000Api::class.java),
        null, true, ConfigSingletonBinding))
    // ValidatorSingletonBinding's NoticeApiImpl uses the same BaseClientTag client as the other
    // shown creators here, so they all share one HttpClient instance.
    Bind(null, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(CookieTypeToken().superType) as JVMTypeToken<NoticeApi>, NoticeApi::class.java),
        null, true, ValidatorSingletonBinding))
    // AccountApi, DepositOperationApi and CardApi come from the JalmeRa objects. Those objects
    // build OrdinaryDepositApiImpl, PushApiImpl and RemittanceApiImpl, so check these lines
    // whenever their return types change.
    Bind(null, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(ServiceListTypeToken().superType) as JVMTypeToken<AccountApi>, AccountApi::class.java),
        null, true, JalmeRaSingletonBinding))
    // Kept as a singleton, so every DepositOperationApi consumer shares one PushApiImpl instance.
    Bind(null, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(SessionTypeToken().superType) as JVMTypeToken<DepositOperationApi>, DepositOperationApi::class.java),
        null, true, JalmeRaBinding))
    // Likewise, one RemittanceApiImpl instance serves every CardApi request.
    Bind(null, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(TokenStoreTypeToken().superType) as JVMTypeToken<CardApi>, CardApi::class.java),
        null, true, JalmeRaAccountBinding))
    // CardSettingsApi is keyed through ProfileTypeToken and built by SavDepositApiBinding.
    Bind(null, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(ProfileTypeToken().superType) as JVMTypeToken<CardSettingsApi>, CardSettingsApi::class.java),
        null, true, SavDepositApiBinding))
    // DepositApi, captured by AccountTypeToken, is created by FixedDepositUserApiBinding.
    Bind(null, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(AccountTypeToken().superType) as JVMTypeToken<DepositApi>, DepositApi::class.java),
        null, true, FixedDepositUserApiBinding))
    // FixedDepositApi is keyed by SettingsTypeToken and built by FixedDepositApiClientBinding.
    Bind(null, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(SettingsTypeToken().superType) as JVMTypeToken<FixedDepositApi>, FixedDepositApi::class.java),
        null, true, FixedDepositApiClientBinding))
    // FixedDepositGateway comes from FixedDepositGatewayBinding, with NetworkStateTypeToken as the
    // key.
    Bind(null, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(NetworkStateTypeToken().superType) as JVMTypeToken<FixedDepositGateway>, FixedDepositGateway::class.java),
        null, true, FixedDepositGatewayBinding))
    // WithdrawalApi resolves to what WebviewApiBinding builds; ApiRouteTypeToken carries the type.
    Bind(null, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(ApiRouteTypeToken().superType) as JVMTypeToken<WithdrawalApi>, WithdrawalApi::class.java),
        null, true, WebviewApiBinding))
    // ClosingApi is created by WithdrawalReportApiBinding and keyed by CacheTypeToken.
    Bind(null, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(CacheTypeToken().superType) as JVMTypeToken<ClosingApi>, ClosingApi::class.java),
        null, true, WithdrawalReportApiBinding))
}
