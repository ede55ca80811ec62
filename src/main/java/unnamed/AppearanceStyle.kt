package unnamed

/**
 * A style that a view's appearance can be set from (ResourceStyle: one given by a style resource).
 */
interface AppearanceStyle
