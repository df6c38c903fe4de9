package transform

/**
 * Turns one input into one output (the validation steps and mappers the DI container hands out).
 */
interface Transformer<I, O> {
    fun transform(input: I): O
}
