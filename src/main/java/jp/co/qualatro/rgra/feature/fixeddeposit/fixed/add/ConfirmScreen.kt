/*
 * Cannot be instantiated; ReserveResultHandler passes its class reference to trackEvent.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

class ConfirmScreen private constructor()
