package unnamed

import android.widget.TextView

/** The binding of suggested_user_feed (the feed's row of people to follow), under the feed's name. */
typealias SuggestedUserFeedBinding = ChapterListBinding

/** The row's "more" link, which opens the find-friends screen (AppUtils' feed rows). */
val ChapterListBinding.stub: TextView
    get() = more
