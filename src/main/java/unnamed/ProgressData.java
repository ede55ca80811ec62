package unnamed;

/**
 * One progress update of a {@link CallbackAsyncTask}: the values handed to publishUpdate.
 */
public class ProgressData {
    public Object[] data;
}
