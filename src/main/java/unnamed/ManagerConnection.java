package unnamed;

/** The connection of a {@link ServiceBindingManager} to its bound service. */
public final class ManagerConnection {
    public final ServiceBindingManager manager;

    public ManagerConnection(ServiceBindingManager manager) {
        this.manager = manager;
    }
}
