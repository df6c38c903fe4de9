/*
 * Declares an empty callback interface for store search, with no members.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch

interface StoreSearchListener {

}
