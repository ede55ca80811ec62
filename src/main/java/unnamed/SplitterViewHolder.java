package unnamed;

import android.view.View;

import com.evrovan.erudirereader.model.user.remote.UserModel;

/**
 * A heading row in the contacts list; the heading's uid is its title.
 */
public class SplitterViewHolder extends BaseBindingHolder<UserModel> {
    public final ContactsFragment fragment;
    public final SplitterLayoutBinding binding;

    public SplitterViewHolder(ContactsFragment fragment, View itemView, SplitterLayoutBinding binding) {
        super(itemView);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void bind(UserModel heading) {
        binding.label.setText(heading.getUid());
    }
}
