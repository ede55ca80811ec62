package unnamed

/** The editor row of an equation item. */
typealias EquationHolder = MathItemViewHolder
