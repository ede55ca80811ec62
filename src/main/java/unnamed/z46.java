package unnamed;

/** A splice command that carries its own bytes (ParcelableBytes): a SpliceCommand. */
public abstract class z46 extends SpliceCommand {
}
