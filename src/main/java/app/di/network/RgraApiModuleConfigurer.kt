@file:Suppress("INVISIBLE_REFERENCE")

package app.di.network

import auth.api.RgraAuthApi
import auth.api.UserApi
import org.kodein.di.DI
import org.kodein.di.bindings.Singleton
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * The two entries differ only in type key and builder lambda; every other argument, including
 * true, is identical. (RgraAuthApiBinding's RgraAuthApiClient, which no code asks for, is not bound.)
 */
val RgraApiModuleConfigurer: (DI.Builder) -> Unit
    get() =
        { b ->
            b.Bind(
                null, null,
                Singleton(
                    b.scope, b.contextType, b.explicitContext,
                    GenericJVMTypeTokenDelegate(typeToken(RgraAuthApiTypeRef().superType) as JVMTypeToken<RgraAuthApi>, RgraAuthApi::class.java),
                    null,
                    true,
                    JalmeRaKeyBinding
                )
            )
            b.Bind(
                null, null,
                Singleton(
                    b.scope, b.contextType, b.explicitContext,
                    GenericJVMTypeTokenDelegate(typeToken(UserApiTypeRef().superType) as JVMTypeToken<UserApi>, UserApi::class.java),
                    null,
                    true,
                    JalmeRaRepositoryBinding
                )
            )
        }
