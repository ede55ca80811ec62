/*
 * Decides whether two Request2 values are structurally equal, using calls on a GraphEditor.
 * equalTypesRecursive tries the parentOf pair first and then the nameOf pair. equalSimpleTypes
 * compares counts, flags and kinds, then walks argument pairs and recurses into the sources of
 * unlinked arguments.
 */
package unnamed

object TypeEqualityChecker {
	fun equalTypes(context: GraphEditor, a: Request2<*>, b: Request2<*>): Boolean {
		return equalTypesRecursive(context, a, b)
	}

	fun equalTypesRecursive(context: GraphEditor, a: Request2<*>, b: Request2<*>): Boolean {
		if (a === b) {
			return true
		}

		val simpleA = context.parentOf(a)
		val simpleB = context.parentOf(b)

		// This path is taken only when both parentOf results are non-null; if either is null, the
		// check falls through to nameOf.
		if (simpleA != null && simpleB != null) {
			return equalSimpleTypes(context, simpleA, simpleB)
		}

		val boundedA = context.nameOf(a)
		val boundedB = context.nameOf(b)

		return when {
			// If either nameOf result is null, the two values are unequal.
			boundedA != null && boundedB != null -> {
				val startNode = context.toNode(boundedA)
				val endNode = context.toNode(boundedB)

				// Both bound pairs have to match
				equalSimpleTypes(context, startNode, endNode) &&
					equalSimpleTypes(context, context.createNode(boundedA), context.createNode(boundedB))
			}
			else -> false
		}
	}

	fun equalSimpleTypes(context: GraphEditor, a: Response, b: Response): Boolean {
		when {
			// A mismatch in count, leaf flag, describe nullness or kind parent rejects the pair
			// before any argument is checked.
			context.countOf(a as Request2<*>) != context.countOf(b as Request2<*>) -> return false
			context.isLeaf(a) != context.isLeaf(b) -> return false
			(context.describe(a) == null) != (context.describe(b) == null) -> return false
			!context.sameParent(context.toKind(a), context.toKind(b)) -> return false
		}

		when {
			// Once those checks pass, sameNode can end the check early with true.
			context.sameNode(a, b) -> return true
		}

		var index = 0
		val count = context.countOf(a as Request2<*>)

		while (index < count) {
			val argumentA = context.argumentAt(a, index)
			val argumentB = context.argumentAt(b, index)
			when {
				context.isLinked(argumentA) != context.isLinked(argumentB) -> return false
			}

			when {
				// Linked argument pairs are skipped. Unlinked ones must have the same portOf and
				// sources that are equal by the recursive check.
				!context.isLinked(argumentA) -> {
					val portOfArg1 = context.portOf(argumentA)
					val portOfArg2 = context.portOf(argumentB)

					if (portOfArg1 != portOfArg2) {
						return false
					}

					val sourceOfArg1 = context.sourceOf(argumentA)
					val sourceOfArg2 = context.sourceOf(argumentB)

					val areTypesEqual = equalTypesRecursive(context, sourceOfArg1, sourceOfArg2)

					if (!areTypesEqual) {
						return false
					}
				}
			}

			++index
		}

		return true
	}
}
