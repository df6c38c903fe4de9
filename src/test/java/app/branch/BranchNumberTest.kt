package app.branch

import android.app.Application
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
class BranchNumberTest {

    @Test
    fun parseAcceptsThreeDigitsAndRejectsEmptyOrMalformedInput() {
        assertEquals(ValidResult(BranchNumber("012")), BranchNumber.parse("012"))
        assertEquals(EmptyValidationResult, BranchNumber.parse(""))
        // Too short and non-digit input both give the three-digit rule, not shown at once.
        assertEquals(InvalidResult(FixedLengthThreeRule, false), BranchNumber.parse("12"))
        assertEquals(InvalidResult(FixedLengthThreeRule, false), BranchNumber.parse("1a2"))
    }
}
