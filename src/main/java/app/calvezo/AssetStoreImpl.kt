/*
 * Implements AssetStore over the app's bundled assets and the file system, passing unzip to
 * another Unzipper. Paths come from each WebViewPaths argument, except deleteAll, which clears the
 * userDir given at construction.
 */
package app.calvezo

import android.content.Context
import digest.sha256Hex
import app.unzip.Unzipper
import app.webview.WebViewPaths
import java.io.File
import java.io.FileOutputStream

class AssetStoreImpl(
    override val userDir: String,
    private val context: Context,
    private val delegate: Unzipper
) : AssetStore {

    override fun deleteTarget(info: WebViewPaths) {
        File(info.zipFilePath).deleteRecursively()
    }

    /**
     * Copies each asset under "zip/" into info.userDir under the same file name, overwriting files
     * already there; a null listing returns without copying anything.
     */
    override fun extractAssets(info: WebViewPaths) {
        val list = context.assets.list("zip")
        val iter = list?.iterator() ?: return

        for (path in iter) {
            context.assets.open("zip/$path").use { entry ->
                FileOutputStream(File(info.userDir, path)).use { entry.copyTo(it) }
            }
        }
    }

    override fun unzip(path: String, toDestination: String) = delegate.unzip(path, toDestination)

    override fun readAssetHash(info: WebViewPaths): String {
        // Reads the whole asset into memory before hashing it with sha256Hex.
        val bytes = context.assets.open(info.assetZip).use { it.readBytes() }

        return bytes.sha256Hex()
    }

    override fun copyAssetZip(info: WebViewPaths) {
        context.assets.open(info.assetZip).use { zipFile ->
            FileOutputStream(File(info.userDir, info.zipName)).use { dest ->
                zipFile.copyTo(dest)
            }
        }
    }

    override fun copyAssetIfMissing(info: WebViewPaths) {
        if (!File(info.zipFilePath).exists()) {
            context.assets.open(info.assetZip).use { zipFile ->
                FileOutputStream(info.zipFilePath).use { dest ->
                    zipFile.copyTo(dest)
                }
            }
        }
    }

    /**
     * Returns true only if userDir and everything under it were removed.
     */
    override fun deleteAll() = File(userDir).deleteRecursively()

    override fun writeFile(data: ByteArray, info: WebViewPaths) {
        // Removing whatever already sits at zipFilePath, including a directory, lets
        // FileOutputStream create a fresh file there.
        File(info.zipFilePath).also {
            if (it.exists()) {
                it.deleteRecursively()
            }
        }.let {
            FileOutputStream(it).use { stream ->
                stream.write(data)
            }
        }
    }

    override fun ensureDirectory(info: WebViewPaths): WebViewPaths {
        val userDirExists = File(info.userDir).run {
            exists()
        }

        // Extraction runs only when the directory is first created, so an existing userDir keeps
        // its current files; mkdir creates only the last path element.
        if (!userDirExists) {
            File(info.userDir).mkdir()
            this.extractAssets(info)
        }

        return info
    }
}
