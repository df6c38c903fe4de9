/*
 * Feeds each input step raw strings or input models and compares the returned result with the
 * expected ValidResult, EmptyValidationResult, InvalidResult or InvalidResultMap. Steps are built
 * directly, each typed by the interface it is used through, and all are called synchronously. Only
 * the keyword step needs EmojiCompat initialised first. The Boolean in each InvalidResult tells
 * whether the error is shown at once. Maps key their errors either by field or by the whole model.
 */
package app.input.parsers

import android.app.Application
import account.AccountNumber
import account.AccountNumberFormat
import api.deposit.model.AllTimeInquiry
import api.deposit.model.AllTransactionOption
import api.deposit.model.InquiryPeriod
import app.date.LocalDateContainer
import androidx.emoji2.text.EmojiCompat
import api.deposit.model.AllCriteriaOption
import app.address.NewAddress
import app.address.PostCode
import app.address.SevenProvider
import app.address.ValidationResult
import app.branch.BranchNumber
import app.branch.FixedLengthThreeRule
import app.customer.CustomerNameKana
import app.customer.Singleton
import app.mail.MailAddress
import app.mail.MailAddressSingleton
import app.text.EmojiCodePointCounter
import app.validation.EmptyValidationResult
import app.validation.InvalidResult
import app.validation.InvalidResultMap
import app.validation.ValidResult
import birthday.Birthday
import birthday.InvalidBirthday
import jp.co.qualatro.rgra.app.InstanceHolder
import mapper.CountMapperImpl
import phone.BusinessPhoneNoUpdate
import phone.BusinessPhoneNumber
import phone.HomePhoneNoUpdate
import phone.MobilePhoneNoUpdate
import phone.HomePhoneNumber
import phone.MobilePhoneNumber
import phone.NumberValidationError
import phone.PhoneNumberError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import pincode.PinCode
import pincode.PinCodeError
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Each input step as the use-case module binds it: a good value gives a ValidResult, empty input
 * gives EmptyValidationResult, and malformed input gives the error the screen turns into its message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InputParsersTest {

    @Test
    fun branchNumberStepAcceptsThreeDigitsAndRejectsEmptyOrMalformedInput() {
        // The branch number must be exactly three digits, and the valid result keeps the text, so
        // a leading zero survives.
        val step: StringValidationStepC = StringValidationCheckC()
        assertEquals(ValidResult(BranchNumber("012")), step.transform("012"))
        assertEquals(EmptyValidationResult, step.transform(""))
        // Too short and non-digit input both give the three-digit rule, not shown at once.
        assertEquals(InvalidResult(FixedLengthThreeRule, false), step.transform("12"))
        assertEquals(InvalidResult(FixedLengthThreeRule, false), step.transform("1a2"))
    }

    @Test
    fun accountNumberStepNeedsSevenDigits() {
        // Exactly seven digits: six is too short, and a letter in place of a digit fails the same
        // rule.
        val step: StringValidationStep = StringNumberCheck()
        assertEquals(ValidResult(AccountNumber("1234567")), step.transform("1234567"))
        assertEquals(EmptyValidationResult, step.transform(""))
        assertEquals(InvalidResult(AccountNumberFormat, false), step.transform("123456"))
        assertEquals(InvalidResult(AccountNumberFormat, false), step.transform("12345a7"))
    }

    @Test
    fun birthdayStepNeedsARealDateFrom1900ToToday() {
        val step: StringValidationStepB = StringValidationCheckB()
        // The birthday is read as yyyyMMdd. A seven-character string, month 13, a date in 1899 and
        // a future date all give InvalidBirthday.
        assertEquals(ValidResult(Birthday("19900215")), step.parse("19900215"))
        assertEquals(EmptyValidationResult, step.parse(""))
        assertEquals(InvalidResult(InvalidBirthday, false), step.parse("1990021"))
        assertEquals(InvalidResult(InvalidBirthday, false), step.parse("19901315"))
        assertEquals(InvalidResult(InvalidBirthday, false), step.parse("18991231"))
        assertEquals(InvalidResult(InvalidBirthday, false), step.parse("29990101"))
    }

    @Test
    fun mailAddressStepRejectsMalformedOrOverlongAddresses() {
        // Although typed as StationNoLookup, this step checks mail addresses. A domain without a
        // dot, a leading dot before the name and a 257-character address are all refused.
        val step: StationNoLookup = StationNoLookupImpl()
        assertEquals(ValidResult(MailAddress("taro.y@example.co.jp")), step.parse("taro.y@example.co.jp"))
        assertEquals(EmptyValidationResult, step.parse(""))
        val invalid = InvalidResult(MailAddressSingleton, false)
        assertEquals(invalid, step.parse("taro@example"))
        assertEquals(invalid, step.parse(".taro@example.com"))
        assertEquals(invalid, step.parse("a".repeat(245) + "@example.com"))
    }

    @Test
    fun kanaNameStepAcceptsKatakanaOnly() {
        // Although typed as AreaCodeLookup, this step checks the kana name and accepts katakana
        // with an ordinary space. Kanji, and an ideographic space followed by a space, are
        // refused.
        val step: AreaCodeLookup = AreaCodeLookupImpl()
        assertEquals(ValidResult(CustomerNameKana("ヤマダ タロウ")), step.parse("ヤマダ タロウ"))
        assertEquals(EmptyValidationResult, step.parse(""))
        assertEquals(InvalidResult(Singleton, false), step.parse("山田"))
        assertEquals(InvalidResult(Singleton, false), step.parse("\u3000 "))
    }

    @Test
    fun postalCodeStepNeedsSevenDigits() {
        val step: PostalCodeParser = PostalCodeParserImpl()
        // Seven digits with no hyphen: six digits, or a hyphenated form, fail the same rule.
        assertEquals(ValidResult(PostCode("1000001")), step.parse("1000001"))
        assertEquals(EmptyValidationResult, step.parse(""))
        assertEquals(InvalidResult(SevenProvider, false), step.parse("100001"))
        assertEquals(InvalidResult(SevenProvider, false), step.parse("100-001"))
    }

    @Test
    fun keywordStepCountsCodePointsUpToFifty() {
        // Emoji data never loads here, as before the font arrives: plain code points are counted.
        EmojiCompat.init(object : EmojiCompat.Config(EmojiCompat.MetadataRepoLoader { }) {})
        // The validator counts through CountMapperImpl. Fifty copies of one surrogate pair, two
        // chars but one code point each, count as fifty and pass. Fifty-one letters fail with an
        // error shown at once.
        val step: SearchKeywordParser = PhoneCountValidator(CountMapperImpl(EmojiCodePointCounter(InstanceHolder.INSTANCE)))
        val fiftyEmoji = "\uD83D\uDC4D".repeat(50)
        assertEquals(ValidResult(SearchKeyword(fiftyEmoji)), step.transform(fiftyEmoji))
        assertEquals(InvalidResult(AllCriteriaOption, true), step.transform("a".repeat(51)))
    }

    @Test
    fun addressStepReportsEveryInvalidFieldTogether() {
        val step: AddressParser = AddressParserImpl()
        // A model with every field blank is Empty. A filled one gives NewAddress, with the fourth
        // field kept as NonCode.
        assertEquals(EmptyValidationResult, step.parse(NewAddress.InputModel()))
        assertEquals(
            ValidResult(
                NewAddress(
                    NewAddress.Address1("1"), NewAddress.Address2("2"), NewAddress.Address3("3"),
                    NewAddress.NonCode("アパート101"),
                )
            ),
            step.parse(NewAddress.InputModel("1", "2", "3", "アパート101")),
        )
        // Every field is checked before returning. A three-character Address1 gives
        // InvalidLengthRange(1, 2), Address2 is Missing because Address3 is filled, and Address3
        // itself has no entry.
        val invalid = step.parse(NewAddress.InputModel("123", "", "5", "")) as InvalidResultMap
        assertEquals(InvalidResult(ValidationResult.InvalidLengthRange(1, 2), false), invalid.getInvalid(NewAddress.Address1))
        // Address2 may be left out only when Address3 is empty too.
        assertEquals(InvalidResult(ValidationResult.Missing, false), invalid.getInvalid(NewAddress.Address2))
        assertEquals(null, invalid.getInvalid(NewAddress.Address3))
    }

    @Test
    fun phoneNumberParsersAcceptAWholeNumberAndReportPartOrLengthErrors() {
        val mobile = PhoneNumberParser()
        val good = mobile.parse(MobilePhoneNumber.MobileInputModel("090", "1234", "5678")) as ValidResult<*>
        // The valid mobile number keeps its area part as entered, 090.
        assertEquals("090", (good.value as MobilePhoneNumber).area.value)
        // A partly entered number is one length error for the whole number.
        assertEquals(
            InvalidResultMap<PhoneNumberError, PhoneNumberError>(mapOf(MobilePhoneNumber to InvalidResult(PhoneNumberError.InvalidLength(11), false))),
            mobile.parse(MobilePhoneNumber.MobileInputModel("090", "", "")),
        )
        // A malformed area is reported on its own field, at once.
        val badMobile = mobile.parse(MobilePhoneNumber.MobileInputModel("06", "1234", "5678")) as InvalidResultMap<*, *>
        // An area of 06 is reported on the area field as Empty, shown at once.
        assertEquals(InvalidResult(PhoneNumberError.Empty, true), badMobile.resultDict[MobilePhoneNumber.MobileArea])

        val home = HomePhoneNumberParserImpl()
        assertTrue(home.parse(HomePhoneNumber.InputModel("03", "1234", "5678")) is ValidResult<*>)
        // Home number 010-0123-5678 fails on two fields at once: the area's format, and the
        // station number's leading 0 as InvalidDigitPrefix(0).
        val badHome = home.parse(HomePhoneNumber.InputModel("010", "0123", "5678")) as InvalidResultMap<*, *>
        assertEquals(InvalidResult(NumberValidationError.InvalidFormat, true), badHome.resultDict[HomePhoneNumber.Area])
        assertEquals(InvalidResult(NumberValidationError.InvalidDigitPrefix(0), true), badHome.resultDict[HomePhoneNumber.StationNo])

        // A business number takes its rules from its area: mobile, toll-free 0800 or landline.
        val business = BusinessPhoneNumberParser()
        assertTrue(business.parse(BusinessPhoneNumber.InputModel("090", "1234", "5678")) is ValidResult<*>)
        assertTrue(business.parse(BusinessPhoneNumber.InputModel("0800", "123", "4567")) is ValidResult<*>)
        // Area 03 with a three-digit station number is 9 digits in all, one length error of 10 for
        // the whole number. With 0800, a two-digit station number is reported on the station field
        // as needing 3.
        assertEquals(
            InvalidResultMap<NumberValidationError, NumberValidationError>(mapOf(BusinessPhoneNumber to InvalidResult(NumberValidationError.InvalidLength(10), false))),
            business.parse(BusinessPhoneNumber.InputModel("03", "123", "5678")),
        )
        val badBusiness = business.parse(BusinessPhoneNumber.InputModel("0800", "12", "5678")) as InvalidResultMap<*, *>
        assertEquals(InvalidResult(NumberValidationError.InvalidLength(3), false), badBusiness.resultDict[BusinessPhoneNumber.StationNo])
    }

    @Test
    fun pinCodeStepNeedsFourDigits() {
        val step: CodeParser = CodeParserImpl()
        // Four digits, with the leading zero kept as text. Three digits, or a letter among them,
        // give PinCodeError.
        assertEquals(ValidResult(PinCode("0123")), step.parse("0123"))
        assertEquals(EmptyValidationResult, step.parse(""))
        assertEquals(InvalidResult(PinCodeError, false), step.parse("123"))
        assertEquals(InvalidResult(PinCodeError, false), step.parse("12a4"))
    }

    @Test
    fun searchPeriodStepKeepsEachDateInRangeAndInOrder() {
        val step: DateRangeParser = DateRangeParserImpl()
        // This start is the earliest date the test accepts. One day before it, 2021-01-31, fails
        // on the start field.
        val start = LocalDateContainer(2021, 2, 1)
        val end = LocalDateContainer(2024, 1, 31)
        // With both dates null, the period is valid and left open.
        assertEquals(ValidResult(InquiryPeriod(null, null)), step.parse(InquiryPeriod.InputModel(null, null)))
        assertEquals(
            ValidResult(InquiryPeriod(InquiryPeriod.InquiryDate(start), InquiryPeriod.InquiryDate(end))),
            step.parse(InquiryPeriod.InputModel(start, end)),
        )
        // A date before the bank's first statement is reported on its own field; a start after the end on the period.
        assertEquals(
            InvalidResultMap<app.validation.Error, app.validation.Error>(mapOf(InquiryPeriod.StartDatePlaceholder to InvalidResult(AllTransactionOption, false))),
            step.parse(InquiryPeriod.InputModel(LocalDateContainer(2021, 1, 31), end)),
        )
        assertEquals(
            InvalidResultMap<app.validation.Error, app.validation.Error>(mapOf(InquiryPeriod.Companion to InvalidResult(AllTimeInquiry, false))),
            step.parse(InquiryPeriod.InputModel(end, start)),
        )
    }

    @Test
    fun phoneNumberUpdateNeedsAChangeAndLeavesAMobileOrAHomeNumber() {
        // The update takes the numbers on file and each number's change. It is accepted only when
        // something changes and a mobile or a home number remains.
        val step: PhoneNumberUpdateStep = PhoneNumberUpdateValidator()
        val home = (HomePhoneNumberParserImpl().parse(HomePhoneNumber.InputModel("03", "1234", "5678")) as ValidResult<*>).value as HomePhoneNumber
        // The helper fixes the business number on file as null and the mobile and business changes
        // as Unchanged. Only the mobile and home numbers on file and the home change vary.
        fun update(mobile: String?, homeRegistered: String?, homeUpdate: HomePhoneNoUpdate) = step.parse(
            SolteNorRequestValidateInput(mobile, homeRegistered, null, MobilePhoneNoUpdate.Unchanged, homeUpdate, BusinessPhoneNoUpdate.Unchanged)
        )
        val changed = HomePhoneNoUpdate.HomePhoneNoChanged(home)
        assertEquals(
            ValidResult(SolteNorRequest(MobilePhoneNoUpdate.Unchanged, changed, BusinessPhoneNoUpdate.Unchanged)),
            update(null, "0311112222", changed),
        )
        val refused = InvalidResult(EmptyPhoneNumberResult, false)
        // With every number Unchanged, the request is refused with EmptyPhoneNumberResult.
        // Deleting the only number gives the same error.
        assertEquals(refused, update("09012345678", "0311112222", HomePhoneNoUpdate.Unchanged))
        // Without a mobile number the home number can't be deleted; with one it can.
        assertEquals(refused, update(null, "0311112222", HomePhoneNoUpdate.Deleted))
        assertTrue(update("09012345678", "0311112222", HomePhoneNoUpdate.Deleted) is ValidResult<*>)
    }
}
