/*
 * Extracts a zip archive into a destination directory, which is deleted and recreated first.
 * Entries are then streamed one by one, and each regular file that resolves inside the destination
 * is written out, with its parent directories created as needed. A missing archive, or an I/O
 * error during extraction, returns false; other failures propagate to the caller.
 */
package app.unzip

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream
import logging.Logger

internal object UnzipperImpl : Unzipper {

    override fun unzip(zipPath: String, destDir: String): Boolean {
        val dir = File(destDir)
        // The wipe happens before the archive is opened, so a missing archive still leaves an
        // emptied destination.
        dir.deleteRecursively()

        if (!dir.exists()) dir.mkdir()

        // A missing archive yields false; any other failure is rethrown
        @Suppress("BlockingMethodInNonBlockingContext")
        val zipInputStream = runCatching {
            ZipInputStream(FileInputStream(zipPath))
        }.recoverCatching {
            Logger.log("UnzipperImpl#unzip : $it")
            if (it !is FileNotFoundException) throw it
            null
        }.getOrThrow() ?: return false

        return zipInputStream.use { zipFile ->
            runCatching {
                while (true) {
                    val entry = zipFile.nextEntry
                    if (entry != null) {
                        // For entry "a/b.txt" this gives <dest>/a/b.txt; an entry such as "../x"
                        // resolves outside the destination and fails the check below.
                        val newEntryPath = File(dir.absolutePath, entry.name).absolutePath
                        // Entries resolving outside the destination directory are skipped
                        if (!entry.isDirectory &&
                            File(newEntryPath).canonicalPath.startsWith(dir.canonicalPath + File.separator)
                        ) {
                            // Directory entries are skipped, so parents such as <dest>/a are
                            // created here from the path before its last slash.
                            File(newEntryPath.substringBeforeLast("/")).apply { mkdirs() }

                            FileOutputStream(File(dir.absolutePath, entry.name)).use { fos ->
                                zipFile.buffered().copyTo(fos)
                            }
                        }
                    }
                    // This also runs when nextEntry returned null; the loop exits only after that.
                    zipFile.closeEntry()

                    if (entry == null) {
                        break
                    }
                }
            }.map { true }.recoverCatching {
                // I/O failures while extracting yield false; anything else is rethrown
                Logger.log("UnzipperImpl#unzip : $it")
                if (it !is IOException) throw it
                false
            }.getOrThrow()
        }
    }
}
