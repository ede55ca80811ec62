package unnamed;

/** Several components held as one (CompositeFactory.createComposite). */
public class CompositeImpl implements Component {
    public final Component[] components;

    public CompositeImpl(Component... components) {
        this.components = components;
    }
}
