/*
 * Declares a transformer contract that maps a string to an integer.
 */
package mapper

import transform.Transformer

interface CountMapper : Transformer<String, Int>
