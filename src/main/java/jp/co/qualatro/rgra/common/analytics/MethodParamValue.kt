/*
 * Lists the values reported for the method parameter, each paired with the lowercase string that
 * getParamName returns.
 */
package jp.co.qualatro.rgra.common.analytics

enum class MethodParamValue(private val paramName: String) {
  /**
   * 通常振込
   */
  TRANSFER("transfer"),

  PAYEASY("payeasy"),

  FCD("fcd"),

  BD_KANA_PIN("bd_kana_pin"),

  /**
   * 生体認証
   */
  BIOMETRICS("biometrics"),

  /**
   * PIN認証
   */
  PINCODE("pincode"),

  /**
   * 対象外
   */
  NONE("none");

  fun getParamName(): String {
    return paramName
  }
}
