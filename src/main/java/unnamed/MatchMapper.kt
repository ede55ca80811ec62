package unnamed

/**
 * Keeps the input text and passes it, with each bv8 result, to mt9.a.
 */
class MatchMapper(private val input: CharSequence) : Function1<bv8, CharSequence> {

    override fun invoke(result: bv8): CharSequence = mt9.a(input, result)

}
