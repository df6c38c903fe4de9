/*
 * States of the store. Error implements ErrorSource, and its error property returns the same
 * object held in throwable.
 */
package pelrorix

import app.statemachine.ErrorSource

sealed class UpdateConditionState {
    object Idle : UpdateConditionState()

    object Loading : UpdateConditionState()

    data class Success(val isExecuted: Boolean) : UpdateConditionState()

    data class Error(val throwable: Throwable) : UpdateConditionState(), ErrorSource {
        override val error: Throwable
            get() = throwable
    }
}
