package unnamed;

/** Binds avatars into {@link AvatarViewHolder}s (BitmapTargetCallback is handed it but keeps none). */
public interface AvatarBinder {
}
