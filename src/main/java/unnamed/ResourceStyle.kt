package unnamed

/**
 * An AppearanceStyle given by a style resource id; isResourceBased is always true.
 */
data class ResourceStyle(val styleRes: Int, var name: String? = null) : AppearanceStyle {
    val isResourceBased: Boolean = true
}
