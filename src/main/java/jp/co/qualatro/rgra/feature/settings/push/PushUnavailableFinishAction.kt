/*
 * Closes the activity hosting PushUnavailableFragment when invoked; the argument is ignored.
 */
package jp.co.qualatro.rgra.feature.settings.push

class PushUnavailableFinishAction(
  private val fragment: PushUnavailableFragment
) : (Unit) -> Unit {

  override fun invoke(p1: Unit) {
    fragment.requireActivity().finish()
  }
}
