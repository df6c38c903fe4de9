/*
 * A stateless singleton that implements the validation Error type and holds no data.
 */
package app.mail

import app.validation.Error

object MailAddressSingleton : Error
