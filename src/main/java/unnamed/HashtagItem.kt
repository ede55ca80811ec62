package unnamed

/** A content item standing for a hashtag: its [link] is the hashtag text. */
interface HashtagItem : ContentItem
