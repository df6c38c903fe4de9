package app.serial

/**
 * Base of the descriptor kinds; a kind is known by its class name.
 */
public abstract class SerialKind {
    override fun toString(): String = this::class.simpleName!!

    override fun hashCode(): Int = toString().hashCode()
}
