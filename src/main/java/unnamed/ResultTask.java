package unnamed;

/** Work that gives a result of type T, run by name (AppComponents.runTask), fed by a RouteHandler. */
public abstract class ResultTask<T> {
    public final RouteHandler routeHandler;

    public ResultTask(RouteHandler routeHandler) {
        this.routeHandler = routeHandler;
    }
}
