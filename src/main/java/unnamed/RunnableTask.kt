/*
 * Wraps a Runnable as a scheduler Task that carries its submission time and TaskContext. run
 * executes the runnable and then notifies the task context, and toString shows class name,
 * address, time and context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.classSimpleName
import kotlinx.coroutines.hexAddress
import kotlinx.coroutines.scheduling.Task
import kotlinx.coroutines.scheduling.TaskContext

internal class RunnableTask(val runnable: Runnable, time: Long, context: TaskContext) : Task(time, context) {
	override fun run() {
		try {
			runnable.run()
		} finally {
			// Runs in finally, so afterTask() happens even when the runnable throws.
			taskContext.afterTask()
		}
	}

	override fun toString(): String = "Task[" + runnable.classSimpleName + '@' + runnable.hexAddress + ", " + submissionTime + ", " + taskContext + ']'
}
