package unnamed;

/**
 * Runs a TitleImageEditorStyle's click or long-click handler for the item at the view holder's
 * adapter position and returns its Boolean answer. Variant 0 uses clickHandler and variant 1 uses
 * longClickHandler. The result is false when the handler is absent or returns null. Any other
 * variant ends at throw null, which raises a NullPointerException.
 */
public final class StyleSelectionFunction extends qt8 implements bs8 {
    public final int variant;
    public final Object viewHolder;
    public final Object editorStyle;

    @Override // unnamed.bs8
    public final Object invoke() {
        boolean z = false;
        if (this.variant != 0) {
            if (this.variant == 1) {
                TitleImageEditorStyle style = (TitleImageEditorStyle) this.editorStyle;
                ms8 function1 = style.longClickHandler;
                if (function1 != null) {
                    // The adapter position is read when invoke runs, so the item matches the row's
                    // current place in the list.
                    Boolean invoke = (Boolean) function1.invoke(style.items.get(((MediaViewHolder) this.viewHolder).getAdapterPosition()));
                    if (invoke != null) {
                        z = invoke.booleanValue();
                    }
                }
                return Boolean.valueOf(z);
            }
            throw null;
        }
        TitleImageEditorStyle style2 = (TitleImageEditorStyle) this.editorStyle;
        ms8 function12 = style2.clickHandler;
        if (function12 != null) {
            Boolean invoke2 = (Boolean) function12.invoke(style2.items.get(((MediaViewHolder) this.viewHolder).getAdapterPosition()));
            if (invoke2 != null) {
                z = invoke2.booleanValue();
            }
        }
        return Boolean.valueOf(z);
    }

    /**
     * viewHolder must be a MediaViewHolder and editorStyle a TitleImageEditorStyle, because invoke
     * casts both.
     */
    public StyleSelectionFunction(int variant, Object viewHolder, Object editorStyle) {
        super(0);
        this.variant = variant;
        this.viewHolder = viewHolder;
        this.editorStyle = editorStyle;
    }
}
