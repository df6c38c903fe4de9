/*
 * The one error value that CustomerNameKana.parse reports when input fails its pattern.
 */
package app.customer

import app.validation.Error

object Singleton : Error
