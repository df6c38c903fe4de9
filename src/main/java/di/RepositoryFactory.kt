package di

import app.text.CodePointCounter
import app.text.EmojiCodePointCounter
import jp.co.qualatro.rgra.app.InstanceHolder
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Ignores the DI scope. The counter uses only the InstanceHolder passed in at construction.
 */
internal class RepositoryFactory(private val app: InstanceHolder) : (NoArgBindingDI<Any>) -> CodePointCounter {
    override fun invoke(scope: NoArgBindingDI<Any>): CodePointCounter {
        return EmojiCodePointCounter(app)
    }
}
