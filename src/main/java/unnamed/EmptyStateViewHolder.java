package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row a list shows when it has nothing: the list's empty state (EmptyStateInfo).
 */
public class EmptyStateViewHolder extends BaseBindingHolder<Object> {
    public final LayoutSearchEmptyBinding binding;
    public final EmptyStateInfo info;
    public final RecyclerView recyclerView;

    public EmptyStateViewHolder(LayoutSearchEmptyBinding binding, EmptyStateInfo info, RecyclerView recyclerView) {
        super(binding.getRoot());
        this.binding = binding;
        this.info = info;
        this.recyclerView = recyclerView;
    }

    @Override
    public void bind(Object item) {
        if (info == null) return;
        if (info.icon != 0) binding.icon.setImageResource(info.icon);
        binding.title.setText(info.title);
        binding.message.setText(info.message);
        binding.button.setVisibility(TextUtils.isEmpty(info.buttonText) ? View.GONE : View.VISIBLE);
        binding.button.setText(info.buttonText);
        binding.button.setOnClickListener(info.buttonListener);
    }

    /**
     * Lays out a row that stands for the whole list's state (the error row of an empty list) over
     * the list's full height.
     */
    public static void bindEmptyState(RecyclerView recyclerView, BaseBindingHolder<?> holder) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params == null) return;
        params.height = recyclerView.getHeight() > 0 ? recyclerView.getHeight() : ViewGroup.LayoutParams.MATCH_PARENT;
        holder.itemView.setLayoutParams(params);
    }
}
