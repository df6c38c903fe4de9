package app.network

import app.attributes.Attributes
import app.attributes.ScopeFactory

/**
 * Used with computeIfAbsent, so a thread-safe scope is built only for a client without one.
 */
internal object DefaultScopeFactory : () -> Attributes {
    override fun invoke(): Attributes = ScopeFactory.create(threadSafe = true)
}
