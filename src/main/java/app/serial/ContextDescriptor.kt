/*
 * Wraps a SerialDescriptor and tags it with a KClass. Every structural property is forwarded to
 * the wrapped descriptor, so only the serial name, equality and the attached class differ from the
 * original. withContext creates the wrapper and getContextClass reads the class back.
 */
package app.serial

import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

internal class ContextDescriptor(
  private val original: SerialDescriptor,
  val kClass: KClass<*>,
) : SerialDescriptor {
  /**
   * For a wrapped name "Foo" and class Bar, the result is "Foo<Bar>". simpleName is null for
   * anonymous classes, which gives "Foo<null>".
   */
  override val serialName: String = original.serialName + "<" + kClass.simpleName + ">"

  override fun equals(other: Any?): Boolean {
    if (other !is ContextDescriptor) return false
    // Equality needs both the wrapped descriptor and the class to match. This side never accepts a
    // descriptor that is not a wrapper.
    return original == other.original && other.kClass == kClass
  }

  /**
   * Both hashed parts come from the fields that equals compares, because serialName is built from
   * the original's name and the class.
   */
  override fun hashCode(): Int = kClass.hashCode() * 31 + serialName.hashCode()

  override fun toString(): String = "ContextDescriptor(kClass: $kClass, original: $original)"

  override val isNullable: Boolean get() = original.isNullable

  override fun getElementIndex(name: String): Int = original.getElementIndex(name)

  override val kind: SerialKind get() = original.kind

  override val annotations: List<Annotation> get() = original.annotations

  override val elementsCount: Int get() = original.elementsCount

  override fun getElementName(index: Int): String = original.getElementName(index)

  override fun getElementAnnotations(index: Int): List<Annotation> =
    original.getElementAnnotations(index)

  override fun getElementDescriptor(index: Int): SerialDescriptor =
    original.getElementDescriptor(index)

  override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)

  override val isInline: Boolean get() = original.isInline
}
