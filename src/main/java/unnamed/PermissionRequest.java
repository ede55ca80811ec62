package unnamed;

/** The permissions a rationale dialog asks for, with the request code their answer comes back under. */
public class PermissionRequest {
    public final int requestCode;
    public final String[] permissions;

    public PermissionRequest(int requestCode, String[] permissions) {
        this.requestCode = requestCode;
        this.permissions = permissions;
    }
}
