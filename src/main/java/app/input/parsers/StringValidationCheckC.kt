package app.input.parsers

import app.branch.BranchNumber
import app.branch.FixedLengthThreeRule
import app.validation.FailureResult

class StringValidationCheckC : StringValidationStepC {
    override fun parse(input: String): FailureResult<BranchNumber, FixedLengthThreeRule> {
        // All checks are left to BranchNumber.parse; the input is passed unchanged.
        return BranchNumber.parse(input)
    }
}
