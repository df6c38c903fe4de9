/*
 * Maps an optional error to true when there is none and to false otherwise.
 */
package jp.co.qualatro.rgra.feature.top.home

import mapping.Mapper

class ErrorAbsentMapper : Mapper<Throwable?, Boolean> {
  override fun invoke(value: Throwable?): Boolean {
    return value == null
  }
}
