package app.phonenumber

import app.dialog.ViewUtils
import jp.co.qualatro.rgra.feature.misc.soltenor.ChangeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// Uses the given text unless the number is being deleted; otherwise falls back to a string resource.
internal fun StringResolverFlow(
    upstream: Flow<ChangeType>,
    fallbackText: String?
) =
    upstream.map { type ->
        fallbackText?.takeIf { _ -> type != ChangeType.Delete }?.let(ViewUtils::toAppString)
            ?: ViewUtils.resource(2131886702)
    }
