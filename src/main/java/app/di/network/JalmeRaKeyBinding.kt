package app.di.network

import org.kodein.di.instance
import app.mpp.report.ApiClientTag
import auth.api.AuthApiImpl
import binding.BindingScope
import app.config.AppConfig

/**
 * Builds an AuthApiImpl. Unlike the other API bindings here, it takes its client from
 * the ApiClientTag client rather than the BaseClientTag one.
 */
object JalmeRaKeyBinding : (BindingScope) -> AuthApiImpl {
    override fun invoke(scope: BindingScope): AuthApiImpl {
        return AuthApiImpl(
            scope.instance(ApiClientTag),
            scope.instance()
        )
    }
}
