/*
 * withContext attaches a class to a descriptor by wrapping it in a ContextDescriptor.
 * getContextClass reads that class back, unwrapping NullableDescriptor layers recursively, and
 * returns null when no wrapper is found.
 */
package app.serial

import serialinternal.NullableDescriptor
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

public fun getContextClass(descriptor: SerialDescriptor): KClass<*>? {
  return if (descriptor is ContextDescriptor)
    descriptor.kClass
  else if (descriptor is NullableDescriptor)
    getContextClass(descriptor.original)
  else
    null
}

public fun withContext(descriptor: SerialDescriptor, context: KClass<*>): SerialDescriptor {
  return ContextDescriptor(descriptor, context)
}
