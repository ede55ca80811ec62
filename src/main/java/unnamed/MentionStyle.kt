package unnamed

/**
 * How a mention is inserted (Mentioner.insertMention's onInsertSpan step, told the range of the
 * "@query" text it replaces). DEFAULT inserts the mention span alone.
 */
enum class MentionStyle : (Int, Int) -> Unit {
    DEFAULT;

    override fun invoke(start: Int, end: Int) {
    }
}
