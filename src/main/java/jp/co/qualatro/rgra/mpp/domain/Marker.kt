/*
 * Declares an empty interface that types implement as a tag.
 */
package jp.co.qualatro.rgra.mpp.domain

interface Marker
