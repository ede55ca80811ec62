package unnamed;

/** Hears which button of a permission rationale dialog was pressed, by request code. */
public interface PermissionCallback {
    void onGranted(int requestCode);

    void onDenied(int requestCode);
}
