/*
 * Empty class that cannot be instantiated; it serves as a class key for screen tracking.
 */
package jp.co.qualatro.rgra.feature.passcode

class PasscodeHelper private constructor()
