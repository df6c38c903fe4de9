package fendenia

import kotlinx.serialization.KSerializer

/**
 * Sealed, so the when in SerializersModuleImpl.V covers every subtype without an else branch.
 */
sealed class SerializerFactory {
    class PolymorphicFactory : SerializerFactory() {
        // This factory holds no provider, so it can never build a serializer
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? {
            throw NullPointerException()
        }
    }

    class ContextualFactory : SerializerFactory() {
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? {
            return null;
        }

        /**
         * Every ContextualFactory equals every other, since none of them holds any state.
         */
        override fun equals(other: Any?): Boolean {
            return other is ContextualFactory
        }

        // No serializer is held, so there is nothing to hash
        override fun hashCode(): Int {
            return 0
        }
    }

    abstract fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>?
}
