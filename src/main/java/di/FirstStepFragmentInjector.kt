/*
 * Registers the app's bindings on a Kodein builder. Context, environment and the front error
 * handler are bound as ready-made instances. Theme info, code point counter, error DAO and the
 * back error handler are singletons: their factories run on first retrieval and the result is
 * reused. The DAO and back-handler factories look up Context and the DAO from this same container.
 */
package di

import android.content.Context
import app.concurrent.AppThemeInfo
import app.text.CodePointCounter
import com.teamlab.smartphone.multiplatform.core.di.Handler
import dao.EmergencyErrorDao
import env.Env
import jp.co.qualatro.rgra.app.InstanceHolder
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindSingleton
import org.kodein.di.bindings.InstanceBinding
import org.kodein.type.generic

internal class FirstStepFragmentInjector (private val context: Context, private val env: Env, private val errorHandler: ErrorHandler, private val app: InstanceHolder, ) : (DI.Builder) -> Unit {

    override fun invoke(builder: DI.Builder) {
        builder.bind<Context>(tag = null, overrides = null) with InstanceBinding(generic<Context>(), context)
        builder.bind<Env>(tag = null, overrides = null) with InstanceBinding(generic<Env>(), env)
        // Binding under the Front tag keeps this ErrorHandler apart from the Back one below; two
        // untagged ErrorHandler bindings would clash in a module that forbids silent overrides.
        builder.Bind(Handler.Front, null, InstanceBinding(generic<ErrorHandler>(), errorHandler))
        builder.bindSingleton<AppThemeInfo>(creator = ContextSingletonFactory)
        builder.bindSingleton<CodePointCounter>(creator = RepositoryFactory(app))
        builder.bindSingleton<EmergencyErrorDao>(creator = ContextDaoFactory)
        builder.bindSingleton<ErrorHandler>(tag = Handler.Back, creator = EmergencyErrorHandlerFactory)
    }
}
