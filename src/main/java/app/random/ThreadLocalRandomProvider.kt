/*
 * Backs Kotlin's Random with ThreadLocalRandom; the suppressions permit extending the internal
 * AbstractPlatformRandom.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.random

import kotlin.random.AbstractPlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : AbstractPlatformRandom() {
    /**
     * Looked up on every call, giving each thread its own generator.
     */
    override val impl: Random get() = ThreadLocalRandom.current()
}
