package app.di.network

import auth.api.RgraAuthApi
import auth.api.RgraAuthApiClient
import auth.api.UserApi
import org.kodein.di.DI

/**
 * The three entries differ only in type key and builder lambda; every other argument, including
 * true, is identical.
 */
val RgraApiModuleConfigurer: (DI.b_2) -> Unit
    get() =
        { b ->
            b.c(
                null, null,
                tc.t_2(
                    b.b(), b.a(), b.g(),
                    org.kodein.type.c_2(org.kodein.type.v_2.d(RgraAuthApiTypeRef().a()), RgraAuthApi::class.java),
                    null,
                    true,
                    JalmeRaKeyBinding
                )
            )
            b.c(
                null, null,
                tc.t_2(
                    b.b(), b.a(), b.g(),
                    org.kodein.type.c_2(org.kodein.type.v_2.d(UserApiTypeRef().a()), UserApi::class.java),
                    null,
                    true,
                    JalmeRaRepositoryBinding
                )
            )
            b.c(
                null, null,
                tc.t_2(
                    b.b(), b.a(), b.g(),
                    org.kodein.type.c_2(org.kodein.type.v_2.d(RgraAuthApiClientTypeRef().a()), RgraAuthApiClient::class.java),
                    null,
                    true,
                    RgraAuthApiBinding
                )
            )
        }
