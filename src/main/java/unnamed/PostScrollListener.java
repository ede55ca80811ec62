package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * Closes the keyboard when the user starts dragging the post composer's preview list, so the
 * list is not hidden behind it.
 */
public class PostScrollListener extends RecyclerView.OnScrollListener {
    public final CreatePostFragment fragment;

    public PostScrollListener(CreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && fragment.getActivity() != null) {
            HelperMethodUtil.hideKeyboard(fragment.requireActivity());
        }
    }
}
