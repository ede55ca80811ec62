package unnamed

/** View helpers across API levels. */
typealias ViewCompatHelper = androidx.core.view.ViewCompat
