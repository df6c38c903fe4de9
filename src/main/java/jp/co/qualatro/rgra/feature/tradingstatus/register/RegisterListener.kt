/*
 * Joins details callbacks and model change notices into one listener type.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.register

import valrevio.DetailsCallback

interface RegisterListener : DetailsCallback, RegisterModelListener
