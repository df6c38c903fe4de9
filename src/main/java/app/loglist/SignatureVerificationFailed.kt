/*
 * Invalid log-list result that keeps the invalid signature outcome so callers can inspect it.
 */
package app.loglist

import app.result.LogListResult

data class SignatureVerificationFailed(val signatureResult: SignatureResult.Invalid) : LogListResult.Invalid()
