/*
 * Pairs a value with a SUCCESS, ERROR or LOADING status and an optional exception. The companion
 * factories fix the status, and only error supplies an exception.
 */
package unnamed

class Resource<T>(
    var status: Status2,
    var data: T? = null,
    message: String = "",
    val error: Exception? = null
) {

    enum class Status2 {
        SUCCESS, ERROR, LOADING
    }

    companion object {
        fun <T> success(data: T?, message: String = ""): Resource<T> {
            return Resource(Status2.SUCCESS, data, message, null)
        }

        fun <T> error(error: Exception, data: T?): Resource<T> {
            return Resource(Status2.ERROR, data, "", error)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status2.LOADING, data, "", null)
        }
    }
}
