package input.validation

import app.binding3.InputState
import app.validation.Error

interface RecordFactory {
    /**
     * The error is nullable, so implementations must handle the no-error case.
     */
    fun create(error: Error?, isLive: Boolean): InputState
}
