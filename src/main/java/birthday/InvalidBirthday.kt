/*
 * Single error value that validate puts in every InvalidResult it returns for non-empty input.
 */
package birthday

import app.validation.Error

object InvalidBirthday: Error
