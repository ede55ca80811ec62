package unnamed

/**
 * Rendering options that exclude one more annotation class and always parenthesize.
 */
val AlwaysParenthesizeOptions: RendererOptions.() -> Unit = {
    excludedAnnotationClasses = excludedAnnotationClasses + BuiltInNames.NAMES.excludedAnnotation
    parenthesesPolicy = ParenthesesPolicy.ALWAYS_PARENTHESIZED
}
