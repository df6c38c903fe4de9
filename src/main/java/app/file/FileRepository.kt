/*
 * Describes writing bytes to a document and deleting a document, both by content URI; write
 * reports success or the caught exception through WriteResult.
 */
package app.file

import android.net.Uri

interface FileRepository {

    suspend fun write(uri: Uri, bytes: ByteArray): WriteResult

    suspend fun delete(uri: Uri)

    sealed class WriteResult {
        object Success : WriteResult()

        data class Error(val throwable: Throwable) : WriteResult()
    }

    sealed class DeleteResult {
        object Deleted : DeleteResult()

        data class Error(val throwable: Throwable) : DeleteResult()
    }
}
