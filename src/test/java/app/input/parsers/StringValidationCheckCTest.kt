package app.input.parsers

import android.app.Application
import app.branch.BranchNumber
import app.branch.FixedLengthThreeRule
import app.validation.EmptyValidationResult
import app.validation.InvalidResult
import app.validation.ValidResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StringValidationCheckCTest {

    private val step: StringValidationStepC = StringValidationCheckC()

    @Test
    fun branchNumberStepAcceptsThreeDigitsAndRejectsEmptyOrMalformedInput() {
        assertEquals(ValidResult(BranchNumber("012")), step.transform("012"))
        assertEquals(EmptyValidationResult, step.transform(""))
        // Too short and non-digit input both give the three-digit rule, not shown at once.
        assertEquals(InvalidResult(FixedLengthThreeRule, false), step.transform("12"))
        assertEquals(InvalidResult(FixedLengthThreeRule, false), step.transform("1a2"))
    }
}
