/*
 * Gives two ways to produce a serializer for a class. PolymorphicFactory calls its provider with
 * the type-argument serializers on every request. ContextualFactory ignores them and returns one
 * fixed serializer.
 */
package fendenia

import kotlinx.serialization.KSerializer

sealed class SerializerFactory {
    class PolymorphicFactory(val provider: (List<KSerializer<*>>) -> KSerializer<*>) : SerializerFactory() {
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? {
            return provider(typeArgumentsSerializers)
        }
    }

    class ContextualFactory(val serializer: KSerializer<*>) : SerializerFactory() {
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? {
            // Type arguments are ignored, so List<Int> and List<String> requests for the same
            // class get this same serializer.
            return serializer;
        }

        /**
         * Two ContextualFactory instances are equal when they hold equal serializers.
         */
        override fun equals(other: Any?): Boolean {
            return other is ContextualFactory && other.serializer == serializer
        }

        // Hashes the held serializer
        override fun hashCode(): Int {
            return serializer.hashCode()
        }
    }

    abstract fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>?
}
