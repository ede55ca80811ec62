/*
 * Binds a full-height retry row in the top users list; clicking its retry view asks the fragment's
 * view model to load the fragment's current page.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.user.remote.UserModel;

public class RetryViewHolder extends BaseBindingHolder<UserModel> {

    public final TopUsersFragment adapter;

    public RetryViewHolder(final TopUsersFragment adapter,
                           final View view) {
        super(view);
        this.adapter = adapter;
    }

    @Override
    public void bind(final View itemView) {
        final ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        itemView.setLayoutParams(params);

        final View retry = itemView.findViewById(R.id.retry);

        // currentPage is read at click time, not when the row is bound.
        retry.setOnClickListener(v -> adapter.viewModel.loadPage(adapter.currentPage));
    }
}
