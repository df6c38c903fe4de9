/*
 * A sealed hierarchy of per-field validation outcomes, grouped into four sealed sub-interfaces so
 * that each check can declare which outcomes it may return. A single outcome can belong to several
 * groups; for example, InvalidLengthRange is in all four. Every outcome is Parcelable through
 * @Parcelize, so results can be carried in a Parcel.
 */
package app.address

import android.os.Parcelable
import app.validation.EmptyMarker
import app.validation.Error
import app.validation.MessageValidationError
import app.validation.RangeValidationError
import app.validation.ServiceValidationError
import kotlinx.parcelize.Parcelize

sealed interface ValidationResult : Error, Parcelable {

    sealed interface LengthResult : ValidationResult
    sealed interface FormatResult : ValidationResult
    sealed interface CharacterResult : ValidationResult
    sealed interface ErrorResult : ValidationResult

    /**
     * Valid is in the length, format and character groups and is marked EmptyMarker, but it is not
     * an ErrorResult.
     */
    @Parcelize
    object Valid : LengthResult, FormatResult, CharacterResult, EmptyMarker
    @Parcelize
    object Missing : ErrorResult, ServiceValidationError
    @Parcelize
    object Empty : FormatResult
    @Parcelize
    data class InvalidLengthRange(
        val minLength: Int,
        val maxLength: Int,
    ) : LengthResult, FormatResult, CharacterResult, ErrorResult, RangeValidationError {

        /**
         * These expose the length bounds under the names that RangeValidationError uses.
         */
        override val minimum: Int get() = minLength
        override val maximum: Int get() = maxLength
    }
    @Parcelize
    data class InvalidPrefix(
        val invalidPrefix: String,
    ) : ErrorResult, MessageValidationError {

        /**
         * The message is the rejected prefix text itself.
         */
        override val message: String get() = invalidPrefix
    }
}
