/*
 * Works out the running JVM's major version once, in the static initializer, and stores it in
 * MAJOR_VERSION. For example "1.8.0_292" gives 8 and "17.0.2" gives 17.
 */
package unnamed;

public final class JavaVersion {
    static {
        int major = -1;
        String version = System.getProperty("java.version");
        int index = 0;
        try {
          // A string such as "17-ea" splits into a single part that fails to parse, so major stays
          // -1 and the digit scan below runs.
          String[] parts = version.split("[._]");
          int firstVer = Integer.parseInt(parts[0]);
          final int mask = 1;
          // Versions such as "1.8.0" carry the major number in the second part
          if (firstVer == mask && parts.length > mask) {
            major = Integer.parseInt(parts[mask]);
          } else {
            major = firstVer;
          }
        } catch (NumberFormatException ignored) {
        }

        if (major == -1) {
          // Fall back to the leading digits of the version string
          try {
            StringBuilder parsing = new StringBuilder();
            while (index < version.length()) {
              char c = version.charAt(index);
              if (Character.isDigit(c)) {
                parsing.append(c);
              } else {
                break;
              }
              index++;
            }

            // If the string starts with a non-digit, the builder is empty and parsing it throws
            // NumberFormatException, which is caught, leaving -1.
            major = Integer.parseInt(parsing.toString());
          } catch (NumberFormatException ignored) {
          }
        }

        if (major == -1) {
          // Used only when both parses fail.
          major = 6;
        }

        MAJOR_VERSION = major;
    }

    public static final int MAJOR_VERSION;
}
