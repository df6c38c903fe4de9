/*
 * Shows a new card action sheet in the home fragment's child fragment manager, with no tag. The
 * parcelable contents are passed as its arguments under "keyContents".
 */
package app.home

import android.os.Bundle
import android.os.Parcelable
import app.velvelix.CardActionSheet

class ShowContentsSheet(private val fragment: HomeFragment) : Function1<List<Parcelable>, Unit> {
    override fun invoke(contents: List<Parcelable>) {
        val newInstance = CardActionSheet()
        val bundle = Bundle().apply {
            // The list is copied into an ArrayList because putParcelableArrayList accepts only
            // that type.
            putParcelableArrayList("keyContents", ArrayList(contents))
        }
        newInstance.arguments = bundle
        newInstance.show(fragment.childFragmentManager, null)
    }
}
