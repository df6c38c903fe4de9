/*
 * A sealed set of nine singleton serial kinds, so a when over PrimitiveKind can be exhaustive
 * without an else branch.
 */
package app.serial

public sealed class PrimitiveKind : SerialKind() {

  public object BOOLEAN : PrimitiveKind()

  public object BYTE : PrimitiveKind()

  public object SHORT : PrimitiveKind()

  public object INT : PrimitiveKind()

  public object LONG : PrimitiveKind()

  public object FLOAT : PrimitiveKind()

  public object DOUBLE : PrimitiveKind()

  public object CHAR : PrimitiveKind()

  public object STRING : PrimitiveKind()
}
