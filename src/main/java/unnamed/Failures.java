package unnamed;

/** Reports states the code holds to be impossible (ChangeTracker's unknown change type). */
public final class Failures {
    private Failures() {
    }

    public static AssertionError fail(String template, Object... args) {
        throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(template, args));
    }
}
