package fendenia

import eb.B_2
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/**
 * registerSerializer casts this to B_2, so an implementer that is not one gets a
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
        (this as B_2).a(kClass) { serializer }
    }
}
