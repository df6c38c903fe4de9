/*
 * Answers serializer queries from five maps keyed by class. W builds a serializer from the class's
 * factory. a0 finds a deserializer by base class and serialized name, and b0 finds a serializer
 * for a value under a base class. In a0 and b0, an exact map entry wins, and the base class's
 * provider function is only the fallback. V replays every map entry into a collector.
 */
package fendenia

import O.c_2
import eb.B_2
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy

class SerializersModuleImpl(
    private val factories: Map<KClass<*>, SerializerFactory>,
    @JvmField val subclassSerializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
    private val valueProviders: Map<KClass<*>, Function1<*, SerializationStrategy<*>?>>,
    private val namedSerializers: Map<KClass<*>, Map<String, KSerializer<*>>>,
    private val namedProviders: Map<KClass<*>, (String?) -> DeserializationStrategy<*>?>
) : c_2() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> W(
        kClass: KClass<T>,
        typeArgumentsSerializers: List<KSerializer<*>>
    ): KSerializer<T>? {
        // Null when no factory is registered for the class or the factory itself returns null.
        return factories[kClass]?.createSerializer(typeArgumentsSerializers) as? KSerializer<T>
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> a0(
        baseClass: KClass<in T>,
        serializedClassName: String?
    ): DeserializationStrategy<out T>? {
        val registered = namedSerializers[baseClass]?.get(serializedClassName) as? KSerializer<out T>
        if (registered != null) return registered
        return (namedProviders[baseClass] as? (String?) -> DeserializationStrategy<out T>?)
            ?.invoke(serializedClassName)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> b0(
        baseClass: KClass<in T>,
        value: T
    ): SerializationStrategy<T>? {
        // Values that are not instances of the base class are rejected before either lookup runs.
        if (!baseClass.java.isInstance(value)) return null
        // Lookup uses the value's exact runtime class, so a subclass of a registered subclass
        // misses here and falls through to the provider.
        val registered = subclassSerializers[baseClass]?.get(value::class) as? SerializationStrategy<T>
        if (registered != null) return registered
        return (valueProviders[baseClass] as? (T) -> SerializationStrategy<T>?)?.invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun V(collector: SerializerRegistry) {
        // Any non-empty map casts the collector to B_2, so a collector of another type throws
        // ClassCastException. PolymorphicFactory entries pass the provider function itself, not a
        // built serializer.
        factories.forEach { (kClass, factory) ->
            when (factory) {
                is SerializerFactory.ContextualFactory -> (collector as B_2).registerSerializer(
                    kClass as KClass<Any>,
                    factory.serializer as KSerializer<Any>
                )
                is SerializerFactory.PolymorphicFactory -> (collector as B_2).a(
                    kClass,
                    factory.provider
                )
            }
        }
        // Each subclass under each base class gives one call. For example, two base classes with
        // three subclasses each make six calls.
        subclassSerializers.forEach { (baseClass, subclassMap) ->
            subclassMap.forEach { (subclass, serializer) ->
                (collector as B_2).b(
                    baseClass as KClass<Any>,
                    subclass as KClass<Any>,
                    serializer as KSerializer<Any>
                )
            }
        }
        valueProviders.forEach { (baseClass, strategy) ->
            (collector as B_2).d(
                baseClass as KClass<Any>,
                strategy as (Any?) -> SerializationStrategy<Any>?
            )
        }
        namedProviders.forEach { (baseClass, strategy) ->
            (collector as B_2).c(
                baseClass as KClass<Any>,
                strategy as (String?) -> DeserializationStrategy<Any>?
            )
        }
    }
}
