package unnamed

/** A link inserted where none was: there is no old link span to remove first. */
object ReplaceLinkAction : () -> Unit {
    override fun invoke() {}
}
