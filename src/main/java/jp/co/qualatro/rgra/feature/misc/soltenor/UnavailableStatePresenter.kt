package jp.co.qualatro.rgra.feature.misc.soltenor

import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressUnavailableItem

/** The unavailable screen's warning: the same as the address update's (the bank's reason, its site). */
internal typealias UnavailableStatePresenter = UpdateAddressUnavailableItem
