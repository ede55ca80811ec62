package unnamed

internal class RunnableTask(val runnable: Runnable, time: Long, context: c2a) : b2a(time, context) {
	override fun run() {
		try {
			runnable.run()
		} finally {
			// Runs in finally, so i.b() happens even when the runnable throws.
			i.b()
		}
	}

	override fun toString(): String = "Task[" + to9.b(runnable) + '@' + to9.c(runnable) + ", " + f + ", " + i + ']'
}
