/*
 * Adds an abstract JobNode subclass typed by its Job.
 */
package unnamed

import kotlinx.coroutines.Job

internal abstract class JobNodeBase<out J : Job>(job: J) : JobNode<J>(job)
