/*
 * Maps a ChangeType to true only when it is NotChanged. A null or non-ChangeType input makes the
 * cast fail.
 */
package app.phonenumber

import androidx.arch.core.util.Function
import jp.co.qualatro.rgra.feature.misc.soltenor.ChangeType

class IsNotChangedMapper<I, O> : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return (input as ChangeType) == ChangeType.NotChanged
    }
}
