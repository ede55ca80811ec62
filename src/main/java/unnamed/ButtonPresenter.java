package unnamed;

/** Told of each leaked reference a LeakReportListener reports, and of each stack-trace query. */
public interface ButtonPresenter {
    void onReferenceLeaked();

    void onStacktraceQueried();
}
