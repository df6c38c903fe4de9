/*
 * Turns a string pair into a quoted key-value fragment, e.g. ("a", "b") becomes "a":"b".
 */
package app.gateway

internal val JsonPairFormatter = { (k, v): Pair<String, String> -> "\"$k\":\"$v\"" }
