/*
 * Lists the completion-state values for the type parameter, with their reported strings.
 */
package jp.co.qualatro.rgra.common.analytics

enum class TypeParamValue(private val paramName: String) {
  /**
   * 予約完了
   */
  RESERVE("Reserve"),

  /**
   * 実行完了
   */
  DONE("Done")
  ;

  fun getParamName(): String {
    return paramName
  }
}
