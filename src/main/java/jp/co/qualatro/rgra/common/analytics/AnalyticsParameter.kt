/*
 * Names the analytics parameter keys: method, key and type.
 */
package jp.co.qualatro.rgra.common.analytics

enum class AnalyticsParameter {
  /**
   * 認証方法
   */
  METHOD,

  /**
   * 認証要求種別
   */
  KEY,

  /**
   * 完了時状態
   */
  TYPE
}
