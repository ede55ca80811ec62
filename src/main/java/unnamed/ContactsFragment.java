/*
 * Shows the device's contacts as a list of user models. Contacts who already use the app appear as
 * user rows with a contact-name subtitle, others as invite rows whose button opens an email
 * chooser carrying a referral text, and header models appear as splitter rows. Contacts load
 * through the ViewModel only once READ_CONTACTS is granted, either already in onCreate or later in
 * the permission result. onViewCreated sets the holder factory, item binder, view-type resolver,
 * preview layout and empty state on the adapter before build. After build it binds ViewModel state
 * to the list and observes the contact and loaded events.
 */
package unnamed;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import pub.devrel.easypermissions.EasyPermissions;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;

/**
 * The binding exists only between onCreateView and view destruction, so binding code runs from
 * onViewCreated onward.
 */
public class ContactsFragment extends BaseFragment {
    public ListFragmentBinding binding;
    public ContactsViewModel viewModel;
    public PaginatedModelAdapter<UserModel> userList;
    /**
     * The same code is sent with the permission request and checked in the result, so results
     * carrying any other code never count as a grant.
     */
    public int permissionRequestCode = 8235623;

    /**
     * Back is consumed only while the ViewModel's back event holds true; a null or false value
     * lets the host handle it.
     */
    @Override
    public boolean handleBack() {
        if (viewModel.getBackEvent().getValue() != null
                && viewModel.getBackEvent().getValue()) {
            viewModel.onBack();
            return true;
        }
        return false;
    }

    public final String[] getContactPermissions() {
        return new String[]{
                Manifest.permission.READ_CONTACTS
        };
    }

    public ContactsViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is scoped to this fragment, so the ViewModel and its loaded contacts
        // outlive configuration changes of the view.
        viewModel = new ViewModelProvider(this).get(ContactsViewModel.class);
        // When the permission is missing, nothing loads here; onViewCreated asks for it and
        // onRequestPermissionsResult performs the load.
        if (EasyPermissions.hasPermissions(requireContext(), getContactPermissions()))
            viewModel.loadContacts(requireActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.list_item_recyclerview_layout,
                container,
                false);
        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each pass overwrites the flag, so it reflects only the last entry of grantResults. With
        // the single contacts permission that entry is the only one. An empty array, as on a
        // cancelled request, leaves it false.
        boolean grantedPermissions = false;
        for (int result : grantResults)
            grantedPermissions = result == PackageManager.PERMISSION_GRANTED
                    && requestCode == permissionRequestCode;

        if (grantedPermissions) viewModel.loadContacts(requireActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // check for permissions
        if (!EasyPermissions.hasPermissions(requireContext(), getContactPermissions()))
            EasyPermissions.requestPermissions(this, "Contact Access", permissionRequestCode, getContactPermissions());

        // disable refresh layout
        binding.swipeRefresh.setEnabled(false);

        // view types: 0 = contact not on the app, 1 = user on the app, 2 = splitter, otherwise user
        AdapterFactory holderAdapterFactory = new AdapterFactory<>(
                binding.recyclerView,
                (parent, viewType, layoutIdReference) -> {
                    if (viewType == 0) {
                        ContactItemLayoutBinding contactItemBinding = DataBindingUtil.inflate(getLayoutInflater(),
                                R.layout.contact_item_layout,
                                parent,
                                false);
                        // The address comes from the contact bound to this row at click time, so a
                        // recycled row sends to whichever contact it currently shows.
                        contactItemBinding.sendButton.setOnClickListener(v -> {
                            String mail = contactItemBinding.getContact().getEmail();
                            String shareLink = DeepLinkHelper.getReferralShareText();
                            Activity context = requireActivity();
                            Intent email = new Intent(Intent.ACTION_SEND);
                            email.putExtra(Intent.EXTRA_EMAIL, new String[]{mail});
                            email.putExtra(Intent.EXTRA_SUBJECT, "Read Free Stories On Erudire");
                            email.putExtra(Intent.EXTRA_TEXT, shareLink);

                            //need this to prompts email client only
                            email.setType("message/rfc822");

                            // With no activity able to take the chooser, a short toast replaces
                            // the crash from the unhandled exception.
                            try {
                                context.startActivity(Intent.createChooser(email, "Send email using..."));
                            } catch (android.content.ActivityNotFoundException ex) {
                                Toast.makeText(context, "No email clients installed.", Toast.LENGTH_SHORT).show();
                            }
                        });
                        return new ContactViewHolder(this, contactItemBinding.getRoot(), contactItemBinding);
                    } else if (viewType == 2) {
                        SplitterLayoutBinding splitterBinding = DataBindingUtil.inflate(getLayoutInflater(),
                                R.layout.splitter_layout,
                                parent,
                                false);
                        return new SplitterViewHolder(this, splitterBinding.getRoot(), splitterBinding);
                    } else {
                        UserItemBinding userItemBinding = DataBindingUtil.inflate(getLayoutInflater(),
                                R.layout.user_item_layout,
                                parent,
                                false);
                        return new UserViewHolder(userItemBinding, this.viewModel);
                    }
                });

        // The binder runs for every row type. Only user rows get the extra subtitle, built from
        // the contactName stored in the model's metadata. Every holder then binds the same model.
        ItemBinder itemBinder = (viewHolder, position, contract, payload) -> {
            BaseFirestoreModel user = (UserModel) contract.get(position);
            if (viewHolder instanceof UserViewHolder) {
                String contactName = (String) user.getMetadata().get("contactName");
                String format = StringUtils2.appendSuffix(contactName, " from contacts");
                UserViewHolder userViewHolder = (UserViewHolder) viewHolder;
                // The subtitle is made visible on each bind, so a recycled user row always shows
                // the contact name of its current model.
                userViewHolder.binding.subtitleText.setVisibility(View.VISIBLE);
                userViewHolder.binding.subtitleText.setText(format);
            }
            viewHolder.bind(user);
        };
        holderAdapterFactory.getAdapter().setItemBinder(itemBinder);

        // Header models carry one of two string resources as their uid and render as splitters.
        // For example, a model whose uid equals its email becomes an invite row.
        ItemResolver userItemTypeResolver = (position, contract) -> {
            UserModel curSeller = (UserModel) contract.getItems().get(position);
            if (curSeller.getUid().equals(getResources().getString(R.string.from_contact)) ||
                    curSeller.getUid().equals(getResources().getString(R.string.invite_to_erudire))) {
                return 2;
            } else {
                // A contact not on the app (keyed by its e-mail) gets type 0, the invite row; a user
                // on the app, verified or not, gets type 1, a user row.
                return curSeller.getUid().equals(curSeller.getEmail()) ? 0 : 1;
            }
        };
        // The resolver must be set before build, because the adapter asks it for the type of each
        // position when it creates holders.
        holderAdapterFactory.getAdapter().setViewTypeProvider(userItemTypeResolver);
        holderAdapterFactory.setPreviewLayout(R.layout.user_preview_type_layout, 100, false);
        EmptyStateInfo emptyStateInfo = new EmptyStateInfo(
                "Contact",
                "contacts not available",
                R.drawable.ic_contact
        );

        // The empty-state info shows when the contact list has no items.
        holderAdapterFactory.getAdapter().emptyStateHelper = emptyStateInfo;
        // The built adapter is fed from the ViewModel's contact list and tied to the view
        // lifecycle, so its updates stop when the view is destroyed.
        userList = holderAdapterFactory.build(viewModel.getContactList(),
                getViewLifecycleOwner(), UserModel.class,
                new UserAdapterCallback(this));
        LiveDataBinder.bind(viewModel, getViewLifecycleOwner(), userList, new ContactsBinderCallback(this));
        OverScrollDecoratorHelper.setUpOverScroll(binding.recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
        // Only events not yet handled replace the adapter's items, so an already consumed contact
        // list is not applied again after the view is recreated.
        viewModel.getContacts().observe(getViewLifecycleOwner(), event -> {
            if (!event.handled) userList.setItems(event.getContent(), null);
        });
        // The observer removes itself after the first unhandled true event. A pending user is
        // therefore handled at most once per view, once loading has finished.
        viewModel.getLoadedEvent().observe(getViewLifecycleOwner(), new Observer<Event<Boolean>>() {
            @Override
            public void onChanged(Event<Boolean> booleanEvent) {
                if (!booleanEvent.handled && booleanEvent.getContent()) {
                    if (viewModel.getPendingUser() != null) {
                        viewModel.handlePending(viewModel.getPendingUser());
                    }
                    viewModel.getLoadedEvent().removeObserver(this);
                }
            }
        });
    }

}
