package unnamed

/** A mention of a user, as ContentTagParser names it. */
typealias EditorMentionSpan = MentionSpan
