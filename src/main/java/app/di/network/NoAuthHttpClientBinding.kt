package app.di.network

/**
 * Pairs the NoAuthHttpEngineTypeRef value with NoAuthHttpClientConfigurer, which installs no
 * OAuth.
 */
val NoAuthHttpClientBinding: (sc.S_2) -> Any
    get() =
        { scope ->
            U0.a_2.c(
                scope.f().e(org.kodein.type.c_2(org.kodein.type.v_2.d(NoAuthHttpEngineTypeRef().a()), E4.a_2::class.java), null),
                NoAuthHttpClientConfigurer(scope)
            )
        }
