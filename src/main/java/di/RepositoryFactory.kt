/*
 * Singleton creator for CodePointCounter: it ignores the container and builds an
 * EmojiCodePointCounter from the held app instance.
 */
package di

import app.text.CodePointCounter
import app.text.EmojiCodePointCounter
import jp.co.qualatro.rgra.app.InstanceHolder
import org.kodein.di.DirectDI

internal class RepositoryFactory(private val app: InstanceHolder) : (DirectDI) -> CodePointCounter {
    override fun invoke(scope: DirectDI): CodePointCounter {
        return EmojiCodePointCounter(app)
    }
}
