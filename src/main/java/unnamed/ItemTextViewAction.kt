package unnamed

/** Sets the gravity of an item's text views (TitleGravityApplier), as the editor rows name it. */
internal typealias ItemTextViewAction = TitleGravityApplier
