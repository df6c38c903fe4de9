package mapper

import transform.Transformer2

/**
 * Maps a String to an Int. CountMapperImpl supplies the counting.
 */
interface CountMapper : Transformer2<String, Int>
