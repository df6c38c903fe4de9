package mapper

class CountMapperImpl(private val counter: CodePointCounter) : CountMapper {
    override fun transform(input: String): Int {
        // The result comes from counter.countGraphemes, not String.length.
        return counter.countGraphemes(input)
    }
}
