/*
 * Bodiless class with a private constructor; the confirm dialog handler passes its class to the
 * screen tracker.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

class UpdateAddressDetailFragment private constructor()
