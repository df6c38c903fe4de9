/*
 * Declares no properties; its class reference serves as the screen key for tracking.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

class RemittanceLimitValue {
    constructor(value: String, sliderValue: Float, valueTo: Float)

    constructor()
}
