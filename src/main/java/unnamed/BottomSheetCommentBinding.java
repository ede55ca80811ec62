package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;

/**
 * The comment sheet (bottom_sheet_comment) as CommentBuilder drives it (BookListBinding): the
 * sort header and the comment box are inflated into their containers with their own bindings,
 * the list and its empty view are found by id.
 */
public abstract class BottomSheetCommentBinding extends BookListBinding {
    public BottomSheetCommentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount,
                inflateInto(_root, R.id.commentBoxContainer, R.layout.comment_box_layout),
                (CoordinatorLayout) _root,
                _root.findViewById(R.id.addButton),
                _root.findViewById(R.id.listContainer),
                _root.findViewById(R.id.bookList),
                _root.findViewById(R.id.emptyLayout),
                inflateInto(_root, R.id.sortHeaderContainer, R.layout.comment_sort_header));
    }

    /** The binding of a layout inflated into the container with that id. */
    public static <T extends ViewDataBinding> T inflateInto(View root, int containerId, int layoutId) {
        ViewGroup container = root.findViewById(containerId);
        return DataBindingUtil.inflate(LayoutInflater.from(root.getContext()), layoutId, container, true);
    }
}
