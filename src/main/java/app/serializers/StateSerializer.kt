package app.serializers

import com.appmattus.certificatetransparency.internal.loglist.model.v2.State
import json.z_2

/**
 * Passes the plugin-generated State serializer to the base class.
 */
class StateSerializer : z_2<State>(State.serializer())
