/*
 * Maps one raw input value to an InputState; each implementation picks the mapping.
 */
package input.validation

import app.binding3.InputState

interface Converter<INPUT> {
    fun convert(input: INPUT): InputState
}
