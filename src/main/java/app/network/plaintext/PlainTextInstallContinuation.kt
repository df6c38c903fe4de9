package app.network.plaintext

import C4.a_2
import G4.w_2
import M4.d_2
import X4.e_2
import b5.g_2
import io.ktor.utils.io.ByteReadChannel

class PlainTextInstallContinuation(
    private val plugin: w_2
) {
    suspend operator fun invoke(pipeline: e_2<Any, a_2>, container: d_2) {
        val (typeInfo, response) = container

        // Only String targets read from a ByteReadChannel are handled; anything else returns
        // without calling the pipeline.
        if (typeInfo.b() != String::class || response !is ByteReadChannel) return

        val body: g_2 = response.readRemaining()
        val result = plugin.d(pipeline.c(), body)

        pipeline.f(d_2(typeInfo, result))
    }
}
