/*
 * Holds the app's single Kodein module; initialize builds it from the given context, environment,
 * instance holder and error handler. getModule throws if initialize has not run, because the field
 * is lateinit.
 */
package di

import android.content.Context
import env.Env
import jp.co.qualatro.rgra.app.InstanceHolder
import org.kodein.di.DI

object AppModule {
    private lateinit var module: DI.Module

    fun initialize(
        context: Context,
        env: Env,
        app: InstanceHolder,
        errorHandler: ErrorHandler
    ) {
        // The module only stores the injector, which runs when the module is imported into a DI
        // container; with silent overrides disallowed, a duplicate binding is rejected.
        module = DI.Module(name = "KodeinAppModule", allowSilentOverride = false, init = FirstStepFragmentInjector(context, env, errorHandler, app))
    }

    fun getModule(): DI.Module {
        return module
    }

}
