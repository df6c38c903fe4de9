/*
 * Empty package-private class with only a no-argument constructor and no state.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search;

class DirectionsMarker {
	DirectionsMarker() {
	}
}
