package unnamed;

/**
 * Given the logger that breadcrumbs are to be written to.
 */
public interface BreadcrumbsListener {
    void setBreadcrumbLogger(BreadcrumbLogger logger);
}
