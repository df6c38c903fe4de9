/*
 * Contract for extracting a zip archive into a directory, reporting the outcome as a Boolean.
 */
package app.unzip

interface Unzipper {
    fun unzip(zipPath: String, destDir: String): Boolean
}
