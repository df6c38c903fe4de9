/*
 * Implements StoreSearchListener with no overrides, so only the interface's default members apply.
 */
package app.navigation2

import jp.co.qualatro.rgra.feature.inquiry.storesearch.StoreSearchListener

class StoreSearchNoOpNavigator : StoreSearchListener
