/*
 * Sends any Throwable to the fragment's handleError; the fragment must be attached.
 */
package jp.co.qualatro.rgra.feature.settings.push

class PushSettingsErrorHandler(
  private val fragment: PushSettingsFragment
) : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    fragment.handleError(fragment, fragment.requireContext(), throwable)
  }
}
