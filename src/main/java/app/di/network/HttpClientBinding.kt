package app.di.network

/**
 * Pairs the HttpEngineTypeRef value with the OAuth-enabled HttpClientConfigurer.
 */
val HttpClientBinding: (sc.S_2) -> Any
    get() =
        { scope ->
            U0.a_2.c(
                scope.f().e(org.kodein.type.c_2(org.kodein.type.v_2.d(HttpEngineTypeRef().a()), E4.a_2::class.java), null),
                HttpClientConfigurer(scope)
            )
        }
