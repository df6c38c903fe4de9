/*
 * A closed set of two polymorphic serial kinds, each a singleton object compared by identity.
 */
package app.serial

public sealed class PolymorphicKind : SerialKind() {

  public object SEALED : PolymorphicKind()

  public object OPEN : PolymorphicKind()
}
