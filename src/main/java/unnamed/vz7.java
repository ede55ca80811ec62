package unnamed;

/** The schema of the elements an ElementReader reads. */
public interface vz7 {
}
