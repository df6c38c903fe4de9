package mapping

/**
 * A mapping from one value to another, usable wherever a function of one argument is expected.
 */
typealias Mapper<I, O> = (I) -> O
