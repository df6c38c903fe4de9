package input.validation

import app.binding3.InputState
import app.validation.ValidationError

interface RecordFactory {
    /**
     * The error is nullable, so implementations must handle the no-error case.
     */
    fun create(error: ValidationError?, isLive: Boolean): InputState
}
