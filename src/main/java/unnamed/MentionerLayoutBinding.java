package unnamed;

import android.util.SparseIntArray;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of mentioner_layout: the mention suggestions (Mentioner): the header with its close
 * button, the users list and the no-result message in a panel that slides, inside its container
 * (listContainer is the container under the comment box's name for it).
 */
public class MentionerLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final View rootLayout;
    public final View mentioningLayoutContainer;
    public final View listContainer;
    public final View mentioningLayout;
    public final TextView header;
    public final ImageView close;
    public final TextView mentionMessage;
    public final RecyclerView usersList;
    public long mDirtyFlags = -1L;

    public MentionerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private MentionerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.mentioningLayoutContainer = root;
        this.listContainer = root;
        this.mentioningLayout = root.findViewById(R.id.mentioningLayout);
        this.header = root.findViewById(R.id.header);
        this.close = root.findViewById(R.id.close);
        this.mentionMessage = root.findViewById(R.id.mentionMessage);
        this.usersList = root.findViewById(R.id.usersList);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public Context getContext() {
        return getRoot().getContext();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing in this layout is bound to a variable.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
