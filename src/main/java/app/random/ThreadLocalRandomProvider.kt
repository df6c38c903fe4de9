package app.random

import La.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : a_2() {
    /**
     * Fetched on every call, since each thread must use its own instance.
     */
    override fun c(): Random = ThreadLocalRandom.current()
}
