package unnamed;

/**
 * Notes that the user inserted a picked item (a link to other content) into what they write.
 */
public class InsertTracker {

    public static void track() {
        AppLog.log();
    }
}
