package unnamed;

/**
 * A result with a status and the key it belongs to.
 */
public class BaseResult {
    public final int status;
    public final String key;

    public BaseResult(int status, String key) {
        this.status = status;
        this.key = key;
    }
}
