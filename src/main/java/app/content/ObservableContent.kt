package app.content

import Q4.b_2
import io.ktor.utils.io.d_2
import io.ktor.utils.io.f_2
import io.ktor.utils.io.m_2
import kotlinx.coroutines.g0_2

class ObservableContent(
    private val delegate: b_2,
    private val callContext: ya.f_2,
    private val progressListener: suspend (Long, Long) -> Unit,
) : b_2.c_2() {
    /**
     * Resolved once at construction, so every call to e() wraps this same instance.
     */
    private val content: f_2 = when (delegate) {
        is b_2.a_2 -> d_2.a(delegate.e())
        is b_2.b_3 -> f_2.a_6.a()
        is b_2.c_2 -> delegate.e()
        is b_2.d_2 -> m_2.a(g0_2.r, callContext, true) { delegate.e(this.a()) }.a()
    }

    override fun a(): Long? = delegate.a()
    override fun b() = delegate.b()
    override fun c(): P4.k_2 = delegate.c()
    override fun d() = delegate.d()

    /**
     * Passes this object's a(), which always returns the delegate's a().
     */
    override fun e(): f_2 = N4.a_2.a(content, callContext, a(), progressListener)
}
