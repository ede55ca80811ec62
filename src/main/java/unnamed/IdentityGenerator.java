package unnamed;

/** Gives the bytes that identify this installation (UniqueIdGenerator's identity digest). */
public interface IdentityGenerator {
    byte[] getIdentityBytes();
}
