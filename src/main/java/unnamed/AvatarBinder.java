package unnamed;

/** What BitmapTargetCallback is handed with its {@link AvatarViewHolder}; the callback keeps none of it. */
public interface AvatarBinder {
}
