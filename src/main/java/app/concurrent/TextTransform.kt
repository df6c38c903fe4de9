/*
 * Single-method string-to-string contract; being a fun interface, it can be implemented by a
 * lambda.
 */
package app.concurrent

fun interface TextTransform {
    fun transform(input: String): String
}
