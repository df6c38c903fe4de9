/*
 * Three sealed marker interfaces with no members, each extending NumberTag.
 */
package phone

interface NumberTag {
    sealed interface PhoneNoInfoEmpty : NumberTag
    sealed interface PhoneNoInfoInvalid : NumberTag
    sealed interface PhoneNoInfoValid : NumberTag
}
