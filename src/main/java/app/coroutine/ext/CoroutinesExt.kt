package app.coroutine.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope

// Runs every block concurrently and hands the combined outcome to onResult before returning it.
suspend fun supervisorAsyncCatching(
    vararg block: suspend CoroutineScope.() -> Any?,
    onResult: suspend (result: Result<List<Any?>>) -> Unit = {}
) = supervisorScope {
    // A failing block ends as Result.failure; under supervisorScope the other blocks keep running
    // and are awaited before returning.
    runCatching {
        // Successful results keep the order the blocks were passed in.
        block.map { block ->
            async {
                block()
            }
        }.awaitAll()
    }.also { result ->
        onResult(result)
    }
}
