package unnamed

/** A content item standing for a mention of a user: its [link] is the mention text. */
interface MentionItem : ContentItem
