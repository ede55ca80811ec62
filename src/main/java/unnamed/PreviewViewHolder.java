/*
 * Binds one preview list row to a BaseFirestoreModel through its data-binding object. The title is
 * drawn in the accent color when the row's uid matches the item at the view model's current
 * position, and in the theme text color otherwise. unbind clears the bound item so a recycled row
 * keeps no model.
 */
package unnamed;

import android.view.View;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.editor.previewing.PreviewActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class PreviewViewHolder extends BaseBindingHolder {

    public final PreviewActivity.PreviewAdapter adapter;
    public final PreviewItemBinding itemBinding;

    public PreviewViewHolder(PreviewActivity.PreviewAdapter adapter, View itemView, PreviewItemBinding itemBinding) {
        super(itemView);
        this.adapter = adapter;
        this.itemBinding = itemBinding;
    }

    @Override
    public void bind(Object object) {
        BaseFirestoreModel base = (BaseFirestoreModel) object;
        itemBinding.setItem(base);
        // Matching is by uid, not by object identity. The view model's item list must hold an
        // entry at the current position, or the get call throws.
        itemBinding.titleText.setTextColor(base.getUid().equals(adapter.activity.viewModel.getItems().get(adapter.activity.viewModel.getCurrentPosition()).getUid()) ?
                getResources().getColor(R.color.colorAccent)
                : HelperMethodUtil.getAttrColor(getContext(), R.attr.textColor));

        // Applies the binding right away instead of on the next frame, so a recycled row never
        // draws the previous item's title or color.
        itemBinding.executePendingBindings();
    }

    @Override
    public void unbind() {
        itemBinding.setItem((BaseFirestoreModel) null);
        itemBinding.executePendingBindings();
    }
}
