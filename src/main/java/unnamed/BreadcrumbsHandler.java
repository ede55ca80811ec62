package unnamed;

/**
 * Breadcrumb source that cannot register handlers; it only logs that registration failed.
 */

public class BreadcrumbsHandler implements BreadcrumbsListener {

    /**
     * Logs that the handler could not be registered.
     *
     * @param handler the handler that is not registered.
     */
    @Override
    public void setBreadcrumbLogger(BreadcrumbLogger handler) {
        // The handler is never stored or called; registering it only logs this debug message.
        CrashlyticsLogger.logger.logDebug("Could not register handler for breadcrumbs events.", null);
    }
}
