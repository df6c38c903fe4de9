package fendenia

import kotlinx.serialization.modules.SerializersModuleCollector
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/**
 * registerSerializer casts this to SerializersModuleCollector, so an implementer that is not one gets a
 * ClassCastException.
 */
interface SerializerRegistry {
    /**
     * Registers [serializer] for [kClass], whatever the type arguments are.
     */
    fun <T : Any> registerSerializer(
        kClass: KClass<T>,
        serializer: KSerializer<T>
    ) {
        (this as SerializersModuleCollector).contextual(kClass) { serializer }
    }
}
