/*
 * Shows one contact row by handing the contact to its binding and running the binding at once.
 */
package unnamed;

import android.view.View;

import com.evrovan.erudirereader.model.user.remote.UserModel;

/**
 * A contact who is not on the app yet.
 */
public class ContactViewHolder extends BaseBindingHolder<UserModel> {
    public final ContactsFragment fragment;
    public final ContactItemLayoutBinding binding;

    public ContactViewHolder(ContactsFragment fragment, View itemView, ContactItemLayoutBinding binding) {
        super(itemView);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void bind(UserModel contact) {
        binding.setContact(contact);
        // Runs the binding now rather than on the next frame, so a reused row doesn't briefly show
        // the previous contact's texts.
        binding.executePendingBindings();
    }
}
