/*
 * When run, logs at level 4, unlinks the manager's death recipient from its service binder, then
 * nulls the service and clears the bound flag; the unlink must come first because it reaches the
 * binder through the service field.
 */
package unnamed;

public final class BinderDeathReleaser extends RemoteTask {
    public final ManagerConnection owner;

    @Override
    public final void execute() {
        ServiceBindingManager manager = this.owner.manager;
        manager.logger.log(4, "unlinkToDeath", new Object[0]);
        manager.service.asBinder().unlinkToDeath(manager.deathRecipient, 0);
        ServiceBindingManager manager2 = this.owner.manager;
        manager2.service = null;
        manager2.bound = false;
    }

    public BinderDeathReleaser(ManagerConnection connection) {
        super();
        this.owner = connection;
    }
}
