/*
 * Registers one Kodein singleton per parser, lookup and validation-step interface, each mapped to
 * a single concrete implementation, so callers can ask the container for the interface type. The
 * object is itself a function over DI.Builder, which lets it serve directly as a module's init
 * block. Each factory lambda runs on first retrieval, and that instance is then reused. Only the
 * search-keyword parser and the count mapper take dependencies, chained as SearchKeywordParser →
 * CountMapper → CodePointCounter.
 */
package app.di.modules2

import mapper.CountMapper
import mapper.CountMapperImpl
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import app.input.parsers.AddressParser
import app.input.parsers.AddressParserImpl
import app.input.parsers.AreaCodeLookup
import app.input.parsers.AreaCodeLookupImpl
import app.input.parsers.BusinessPhoneNumberParser
import app.input.parsers.CodeParser
import app.input.parsers.CodeParserImpl
import app.input.parsers.DateRangeParser
import app.input.parsers.DateRangeParserImpl
import app.input.parsers.HomePhoneNumberParser
import app.input.parsers.HomePhoneNumberParserImpl
import app.input.parsers.PhoneCountValidator
import app.input.parsers.PhoneNoTypeStep
import app.input.parsers.PhoneNumberConverter
import app.input.parsers.PhoneNumberParser
import app.input.parsers.PhoneNumberUpdateStep
import app.input.parsers.PhoneNumberUpdateValidator
import app.input.parsers.PostalCodeParser
import app.input.parsers.PostalCodeParserImpl
import app.input.parsers.SearchKeywordParser
import app.input.parsers.StationNoLookup
import app.input.parsers.StationNoLookupImpl
import app.input.parsers.StringNumberCheck
import app.input.parsers.StringValidationCheckB
import app.input.parsers.StringValidationCheckC
import app.input.parsers.StringValidationStep
import app.input.parsers.StringValidationStepB
import app.input.parsers.StringValidationStepC
import app.text.CodePointCounter

/**
 * UseCase層のバインディング
 *
 * StringValidation系、Parser系のシングルトンと CountMapper を登録
 */
internal object UseCaseBindings : (DI.Builder) -> Unit {

    /**
     * Registration order does not matter for dependencies, because instance() inside a factory
     * resolves only when that factory first runs. Passing overrides = null leaves override
     * handling to the builder's default rather than forcing or forbidding replacement of an
     * existing binding.
     */
    override fun invoke(builder: DI.Builder) {
        // 駅番号ルックアップ（StationNoLookup）
        builder.bindSingleton<StationNoLookup>(overrides = null) { StationNoLookupImpl() }

        // 郵便番号パーサー（PostalCodeParser）
        builder.bindSingleton<PostalCodeParser>(overrides = null) { PostalCodeParserImpl() }

        // 住所パーサー（AddressParser）
        builder.bindSingleton<AddressParser>(overrides = null) { AddressParserImpl() }

        // 電話番号フォーマッター（PhoneNumberConverter）
        builder.bindSingleton<PhoneNumberConverter>(overrides = null) { PhoneNumberParser() }

        // 電話番号パーサー（HomePhoneNumberParser / HomePhoneNumberParserImpl）
        builder.bindSingleton<HomePhoneNumberParser>(overrides = null) { HomePhoneNumberParserImpl() }

        // 検証ステップ（PhoneNoTypeStep / BusinessPhoneNumberParser）
        builder.bindSingleton<PhoneNoTypeStep>(overrides = null) { BusinessPhoneNumberParser() }

        // 検証ステップ（PhoneNumberUpdateStep / PhoneNumberUpdateValidator）
        builder.bindSingleton<PhoneNumberUpdateStep>(overrides = null) { PhoneNumberUpdateValidator() }

        // 文字列検証ステップ2（StringValidationStepB）
        builder.bindSingleton<StringValidationStepB>(overrides = null) { StringValidationCheckB() }

        // 文字列検証ステップ3（StringValidationStepC）
        builder.bindSingleton<StringValidationStepC>(overrides = null) { StringValidationCheckC() }

        // 文字列検証ステップ1（StringValidationStep）
        builder.bindSingleton<StringValidationStep>(overrides = null) { StringNumberCheck() }

        // 地域コードルックアップ（AreaCodeLookup）
        builder.bindSingleton<AreaCodeLookup>(overrides = null) { AreaCodeLookupImpl() }

        // コードパーサー（CodeParser）
        builder.bindSingleton<CodeParser>(overrides = null) { CodeParserImpl() }

        // 検索語句解析器（SearchKeywordParser / PhoneCountValidator）
        builder.bindSingleton<SearchKeywordParser>(overrides = null) {
            // The concrete type bound to SearchKeywordParser is PhoneCountValidator, which
            // receives the CountMapper singleton. It can refer to CountMapper even though
            // CountMapper is bound further down, since the lookup happens at first retrieval.
            PhoneCountValidator(instance<CountMapper>())
        }

        // 日付範囲解析器（DateRangeParser）
        builder.bindSingleton<DateRangeParser>(overrides = null) { DateRangeParserImpl() }

        // 文字列数判定器の実装
        builder.bindSingleton<CountMapper>(overrides = null) {
            // CodePointCounter has no binding in this function, so the surrounding container must
            // supply it. Otherwise, retrieving CountMapper fails, and so does retrieving
            // SearchKeywordParser, which depends on it.
            CountMapperImpl(instance<CodePointCounter>())
        }
    }
}
