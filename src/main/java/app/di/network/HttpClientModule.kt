/*
 * Registers the networking singletons: ApiDependencies, the OAuth event registry and token holder,
 * an untagged HttpClientEngine and four HttpClient instances told apart by tag. Except for
 * ApiDependencies, each entry uses Kodein's Singleton binding directly, with a TypeReference
 * subclass supplying the generic key type and a creator object run once, on first lookup. The
 * shown client creators ask for the untagged engine, so those clients share it.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.di.network

import api.ApiDependencies
import app.config.AppConfig
import app.net.signing.RequestSigner
import app.async.AsyncAction
import di.Labeled
import io.ktor.client.engine.HttpClientEngine
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthEventRegistry
import jp.co.qualatro.rgra.mpp.api.ktor.oauth.AuthTokenHolder
import app.network.HttpClient
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.bindings.Singleton as TypedBinding
import org.kodein.di.instance
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.mpp.report.ApiClientTag
import app.mpp.report.BaseClientTag
import app.mpp.report.RetryDefaults
import app.mpp.report.TimeoutDefaults

val httpClientModule = DI.Module(name = "httpClientModule") {
    // What the clients read through ApiDependencies: the app's config, its OAuth key signer and
    // the initializer a double login runs (keyed by the Labeled label, as the repositories get it).
    bindSingleton { ApiDependencies(instance<AppConfig>(), instance<RequestSigner>(), instance<String, AsyncAction>(arg = instance<Labeled>().label)) }
    // Bind takes a tag, an overrides flag and the binding; null for both gives a plain untagged
    // entry, and the Singleton gets no reference maker and sync set to true, so creation runs
    // under a lock.
    Bind(null, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(OAuthTokenTypeToken().superType) as JVMTypeToken<AuthEventRegistry>, AuthEventRegistry::class.java),
        null, true, OAuthClientProvider))
    // typeToken keeps the String argument, so only requests for AuthTokenHolder<String> match this
    // entry; the Class argument is just the raw AuthTokenHolder.
    Bind(null, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(OAuthStringTypeTokenB().superType) as JVMTypeToken<AuthTokenHolder<String>>, AuthTokenHolder::class.java),
        null, true, OAuthClientBinding))
    Bind(null, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(HttpEngineTypeTokenC().superType) as JVMTypeToken<HttpClientEngine>, HttpClientEngine::class.java),
        null, true, HttpEngineBinding))
    // The four HttpClient entries share one key type and differ only by tag, so a caller must pass
    // the tag to pick a client.
    Bind(BaseClientTag, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(ApiEngineTypeToken().superType) as JVMTypeToken<HttpClient>, HttpClient::class.java),
        null, true, HttpClientBinding))
    Bind(ApiClientTag, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(ApiEngineTypeTokenB().superType) as JVMTypeToken<HttpClient>, HttpClient::class.java),
        null, true, NoAuthHttpClientBinding))
    Bind(RetryDefaults, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(ApiEngineTypeTokenC().superType) as JVMTypeToken<HttpClient>, HttpClient::class.java),
        null, true, HttpClientSingletonBinding))
    Bind(TimeoutDefaults, null, TypedBinding(scope, contextType, explicitContext,
        GenericJVMTypeTokenDelegate(typeToken(ApiEngineTypeTokenD().superType) as JVMTypeToken<HttpClient>, HttpClient::class.java),
        null, true, HttpEngineSingletonBinding))
}
