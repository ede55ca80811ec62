package unnamed

/** The binding of editor_equation_item. */
typealias EditorEquationItemBinding = ItemMathBinding
