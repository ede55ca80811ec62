package unnamed;

public abstract class BaseRequest extends Request {

    //<editor-fold desc="Fields">
    public final long timeoutMillis;
    //</editor-fold>

    //<editor-fold desc="Constructor">
    public BaseRequest(RequestSource source, RequestSpec spec, RequestFormat format, int mode, Object tag, long start, long end, long timeoutMillis) {
        // The constant 1 is fixed for every subclass; the format null check runs only after the
        // superclass constructor has already taken it.
        super(source, spec, 1, format, mode, tag, start, end);
        if (format == null) {
            throw new NullPointerException();
        }
        this.timeoutMillis = timeoutMillis;
    }
    //</editor-fold>
}
