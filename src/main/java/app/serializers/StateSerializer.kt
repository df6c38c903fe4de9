/*
 * Wraps the library-internal log-list State serializer in a JsonTransformingSerializer that
 * overrides no transforms, so JSON passes through unchanged.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.serializers

import com.appmattus.certificatetransparency.internal.loglist.model.v3.State as LogListState
import kotlinx.serialization.json.JsonTransformingSerializer

class StateSerializer : JsonTransformingSerializer<LogListState>(LogListState.serializer())
