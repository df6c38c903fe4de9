/*
 * Creates the HtmlFunctionSource by wrapping the container's AssetStore in a DelegatingAssetStore,
 * so both bindings share one store.
 */
package app.files

import app.calvezo.AssetStore
import app.calvezo.DelegatingAssetStore
import app.calvezo.HtmlFunctionSource
import org.kodein.di.DirectDI
import org.kodein.di.instance

object ConfigBinding : (DirectDI) -> HtmlFunctionSource {
    override fun invoke(di: DirectDI): HtmlFunctionSource {
        return DelegatingAssetStore(
            di.instance<AssetStore>()
        )
    }
}
