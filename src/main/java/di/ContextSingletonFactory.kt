/*
 * Builds AppThemeInfo from the container's bound Context; the injector uses it as the creator of a
 * singleton.
 */
package di

import android.content.Context
import app.concurrent.AppThemeInfo
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal object ContextSingletonFactory : (DirectDI) -> AppThemeInfo {
    override fun invoke(scope: DirectDI): AppThemeInfo {
        val ctx = scope.instance<Context>()
        return AppThemeInfo(ctx)
    }
}
