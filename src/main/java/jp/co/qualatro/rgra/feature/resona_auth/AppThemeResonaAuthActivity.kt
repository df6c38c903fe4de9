/*
 * Subclasses ResonaAuthActivity without overriding anything, so it inherits all its behavior.
 */
package jp.co.qualatro.rgra.feature.resona_auth

class AppThemeResonaAuthActivity : ResonaAuthActivity()
