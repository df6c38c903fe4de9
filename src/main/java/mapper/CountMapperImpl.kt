/*
 * Maps each input string to whatever countGraphemes returns for it.
 */
package mapper

import app.text.CodePointCounter

class CountMapperImpl(private val counter: CodePointCounter) : CountMapper {
    override fun transform(input: String): Int {
        return counter.countGraphemes(input)
    }
}
