/*
 * Immutable pair of an error code and message, both set once by the constructor.
 */
package unnamed;

public final class ErrorInfo {

    public final int code;
    public final String message;

    public ErrorInfo(int code, int status, String message) {
        this.code = code;
        this.message = message;
    }

}
