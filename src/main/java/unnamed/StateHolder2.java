package unnamed;

public class StateHolder2 {

    /**
     * Stays null until assigned; the constructor sets nothing.
     */
    public BoltTask<?> dataSource;

    public StateHolder2() {}
}
