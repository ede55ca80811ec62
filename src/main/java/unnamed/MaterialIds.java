package unnamed;

/**
 * View tag ids of the material components library.
 */
public final class MaterialIds {
    public static final int mtrl_internal_children_alpha_tag =
            com.google.android.material.R.id.mtrl_internal_children_alpha_tag;
}
