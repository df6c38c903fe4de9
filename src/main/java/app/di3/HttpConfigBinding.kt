package app.di3

import app.async.AsyncAction
import app.gateway.HttpConfigImpl
import di.Labeled
import env.Env
import org.kodein.di.DirectDI
import org.kodein.di.instance
import prefmodule.SecurityModuleProvider

/**
 * HttpConfigImpl reads the Env, the preferences and the AsyncAction keyed by the Labeled label.
 */
internal object HttpConfigBinding : Function1<DirectDI, HttpConfigImpl> {
    override fun invoke(di: DirectDI): HttpConfigImpl {
        val env = di.instance<Env>()
        val prefs = SecurityModuleProvider.providePrefs(di)
        val label = di.instance<Labeled>().label
        val appInitializer = di.instance<String, AsyncAction>(arg = label)
        return HttpConfigImpl(env, prefs, appInitializer)
    }
}
