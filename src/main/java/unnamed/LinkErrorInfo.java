package unnamed;

/**
 * Why a link session or link request failed: a message and an error code.
 */
public class LinkErrorInfo {
    public final String message;
    public final int code;

    public LinkErrorInfo(String message, int code) {
        this.message = message;
        this.code = code;
    }

    @Override
    public String toString() {
        return message;
    }
}
