package unnamed;

/** Hex text of bytes (UniqueIdGenerator): two lower-case digits a byte. */
public final class m17 {
    private m17() {
    }

    public static String a(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return builder.toString();
    }
}
