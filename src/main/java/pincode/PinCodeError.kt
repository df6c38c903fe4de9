package pincode

import app.validation.Error

/** A PIN that is not four digits. */
object PinCodeError : Error
