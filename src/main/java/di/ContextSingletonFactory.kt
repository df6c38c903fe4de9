package di

import android.content.Context
import app.concurrent.AppThemeInfo
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Builds AppThemeInfo from the Context bound in the same container.
 */
internal object ContextSingletonFactory : (NoArgBindingDI<Any>) -> AppThemeInfo {
    override fun invoke(scope: NoArgBindingDI<Any>): AppThemeInfo {
        val ctx = scope.instance<Context>()
        return AppThemeInfo(ctx)
    }
}
