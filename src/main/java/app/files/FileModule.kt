/*
 * Keeps one Kodein module, built on first use, and getFileModule returns it each time. Its
 * HtmlFunctionSource binding resolves the AssetStore singleton.
 */
package app.files

import app.calvezo.AssetStore
import app.calvezo.HtmlFunctionSource
import org.kodein.di.DI
import org.kodein.di.bindSingleton

object FileModule {
    private val FILE_MODULE = DI.Module("fileModule") {
        bindSingleton<AssetStore>(creator = WebRootBinding)
        bindSingleton<HtmlFunctionSource>(creator = ConfigBinding)
    }

    fun getFileModule(): DI.Module {
        return FILE_MODULE
    }
}
