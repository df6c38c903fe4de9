package input.validation

import app.binding3.InputState
import app.validation.Error

/** A number part's error state as the phone editors report it: any error shows, live when the parser says so. */
object FieldErrorFactory : RecordFactory {
    override fun create(error: Error?, isLive: Boolean): InputState = InputState(error != null, null, isLive)
}
