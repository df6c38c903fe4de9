/*
 * Step that parses a string into a BranchNumber or a FixedLengthThreeRule error.
 */
package app.input.parsers

import app.branch.BranchNumber
import app.branch.FixedLengthThreeRule
import app.validation.FailureResult

interface StringValidationStepC :
    PhoneNumberUpdateStepBase<String, FailureResult<out BranchNumber, out FixedLengthThreeRule>>
