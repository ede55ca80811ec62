/*
 * Runs one of four click handlers for a list row, picked by the kind given at construction. Each
 * handler reads the row's adapter position from the view holder at click time. It acts only when
 * that position indexes into the TitleImageEditorStyle item list. Kinds 0, 2 and 3 pass that item
 * to the adapter's primary, secondary or tertiary callback when one is set. Kind 1 launches an
 * ItemPositionTask for the adapter and position in the scope of the adapter's lifecycle owner.
 * Every handled kind returns UnitValue.INSTANCE.
 */
package unnamed;

public final class AdapterClickAction extends LambdaBase implements NoArgFunction {
    public final int kind;
    public final Object holder;
    public final Object adapterState;

    @Override
    public final Object invoke() {
        MediaViewHolder viewHolder;
        int position;
        int size;
        switch (this.kind) {
            case 0:
                viewHolder = (MediaViewHolder) this.holder;
                position = viewHolder.getAdapterPosition();
                size = ((TitleImageEditorStyle) this.adapterState).items.size();
                // The position is read at click time, not bind time, so a row that is gone or not
                // yet placed is ignored instead of reaching items.get. Such a row has a negative
                // position or one at or past the list size, e.g. 5 for a list of 5.
                if (0 <= position && size > position) {
                    SingleArgFunction callback = ((TitleImageEditorStyle) this.adapterState).primaryAction;
                    if (callback == null) {
                        return UnitValue.INSTANCE;
                    }

                    callback.invoke(((TitleImageEditorStyle) this.adapterState).items.get(position));
                }

                return UnitValue.INSTANCE;
            case 1:
                viewHolder = (MediaViewHolder) this.holder;
                position = viewHolder.getAdapterPosition();
                size = ((TitleImageEditorStyle) this.adapterState).items.size();
                if (0 <= position && size > position) {
                    TitleImageEditorStyle adapter = (TitleImageEditorStyle) this.adapterState;
                    // The task gets the position checked just above, not one re-read later.
                    LifecycleScopes.scopeOf(adapter.lifecycleOwnerProvider.invoke())
                            .launch(new ItemPositionTask(adapter, position, null));
                }

                return UnitValue.INSTANCE;
            case 2:
                viewHolder = (MediaViewHolder) this.holder;
                position = viewHolder.getAdapterPosition();
                size = ((TitleImageEditorStyle) this.adapterState).items.size();
                if (0 <= position && size > position) {
                    SingleArgFunction callback = ((TitleImageEditorStyle) this.adapterState).secondaryAction;
                    if (callback == null) {
                        return UnitValue.INSTANCE;
                    }

                    callback.invoke(((TitleImageEditorStyle) this.adapterState).items.get(position));
                }

                return UnitValue.INSTANCE;
            case 3:
                // Unlike kinds 0 and 2, the callback is checked before the position is read, so
                // with no tertiary callback the holder is never touched.
                SingleArgFunction callback = ((TitleImageEditorStyle) this.adapterState).tertiaryAction;
                if (callback == null) {
                    return UnitValue.INSTANCE;
                }

                viewHolder = (MediaViewHolder) this.holder;
                position = viewHolder.getAdapterPosition();
                size = ((TitleImageEditorStyle) this.adapterState).items.size();
                if (0 <= position && size > position) {
                    callback.invoke(((TitleImageEditorStyle) this.adapterState).items.get(position));
                }

                return UnitValue.INSTANCE;
            default:
                throw null;
        }
    }

    public AdapterClickAction(int kind, Object holder, Object adapterState) {
        super(0);
        this.kind = kind;
        this.holder = holder;
        this.adapterState = adapterState;
    }
}
