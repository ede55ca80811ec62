package unnamed

/** A reference to a respond, as ContentTagParser reads it. */
typealias ReferenceItem = RespondItem
