/*
 * Implements FileRepository through the content resolver and runs each operation on the injected
 * dispatcher. write opens an output stream on the URI. On any exception it calls delete on the
 * same URI, then returns the error.
 */
package app.file

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FileRepositoryImpl(private val context: Context, private val dispatcher: CoroutineDispatcher) :
    FileRepository {
    override suspend fun write(uri: Uri, bytes: ByteArray): FileRepository.WriteResult =
        withContext(dispatcher) {
            try {
                // use closes the stream even when write throws, so the document is closed before
                // the catch block deletes it.
                context.contentResolver.openOutputStream(uri)?.use {
                    it.write(bytes)
                }
                FileRepository.WriteResult.Success
            } catch (throwable: Throwable) {
                // Remove the document left behind by the failed write
                delete(uri)
                FileRepository.WriteResult.Error(throwable)
            }
        }

    override suspend fun delete(uri: Uri) {
        withContext(dispatcher) {
            try {
                // Any exception from the deletion is caught here, so a failed write still returns
                // its own error rather than the delete failure.
                DocumentsContract.deleteDocument(context.contentResolver, uri)
                FileRepository.DeleteResult.Deleted
            } catch (throwable: Throwable) {
                FileRepository.DeleteResult.Error(throwable)
            }
        }
    }
}
