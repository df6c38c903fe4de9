package app.di2

import di.AppModule
import org.kodein.di.DI

/**
 * DIコンテナ
 */
val di: DI = DI {
    import(AppModule.getModule())
}
