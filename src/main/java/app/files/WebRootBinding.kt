/*
 * Creates the AssetStore from the container's Context and UnzipperImpl, rooted at filesDir plus
 * "/htdocs", so /x/files gives /x/files/htdocs.
 */
package app.files

import android.content.Context
import app.unzip.UnzipperImpl
import app.calvezo.AssetStore
import app.calvezo.AssetStoreImpl
import org.kodein.di.DirectDI
import org.kodein.di.instance

object WebRootBinding : (DirectDI) -> AssetStore {
    override fun invoke(di: DirectDI): AssetStore {
        val context = di.instance<Context>()
        // Web assets live under the app's private files directory.
        val root = context.filesDir.path + "/htdocs"
        return AssetStoreImpl(root, context, UnzipperImpl)

    }
}
