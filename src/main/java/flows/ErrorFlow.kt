package flows

import app.statemachine.ErrorSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/** The error of each state that carries one, in order; other states send nothing. */
fun Flow<*>.errorFlow(): Flow<Throwable> = filterIsInstance<ErrorSource>().map { it.error }
