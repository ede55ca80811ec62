/*
 * Shows the current user a horizontal row of four profile-setup tips, each marked done or not, and
 * opens the matching edit or discover screen when one is tapped. buildTips reads the current user,
 * builds the tip list, counts the finished tips into completedCount and writes the progress label,
 * so binding must be set before it runs. The constructor attaches an adapter filled from that
 * list. onDataChanged rebuilds the list when the current user's data arrives and hides the outer
 * tips section once every tip is done. isProfileComplete repeats the same four checks without
 * touching any view.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.users.discover.FindFriendsActivity;
import com.evrovan.erudirereader.users.profile.edit_profile.EditProfileActivity;
import com.evrovan.erudirereader.users.viewholders.ProfileTipLifecycleObserver;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.List;

public class ProfileTipsAdapterHelper extends BaseBindingHolder {

    /**
     * Number of finished tips from the last buildTips call, from 0 to 4; onDataChanged compares it
     * with the list size.
     */
    public int completedCount;
    public GeneratedBindingBase binding;
    /**
     * When null, tip clicks start activities directly and onDataChanged does nothing; when set it
     * must be a ProfileNavigationDelegate, because every use casts it.
     */
    public NavigationCallback listener;
    /**
     * The attached adapter, kept so onDataChanged can swap in a rebuilt list.
     */
    public SimpleRecyclerAdapter<UserModel> adapter;

    public ProfileTipsAdapterHelper(GeneratedBindingBase binding, LifecycleOwner lifecycleOwner, NavigationCallback outerActivityListener) {
        super(binding.root);
        this.binding = binding;
        this.listener = outerActivityListener;

        // Horizontal orientation puts the tips in one sideways-scrolling row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        // Each item inflates set_up_profile_item and wraps it in a TipViewHolder.
        SimpleRecyclerAdapter tipsAdapter = new SimpleRecyclerAdapter<>((parent, viewType, visibilityLifecycle) -> {
            BaseItemBinding itemBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.set_up_profile_item, parent, false);
            return new TipViewHolder(itemBinding);
        });
        tipsAdapter.lifecycleOwner = lifecycleOwner;
        // Runs only after binding is assigned, because buildTips also writes
        // binding.progressLabel.
        tipsAdapter.items = buildTips();
        if (tipsAdapter.items == null)
            tipsAdapter.items = new ArrayList<>();
        adapter = tipsAdapter.attachWithFixedSize(layoutManager, this.binding.tipsList, true);

        RecyclerViewUtils.setUpOverScroll(this.binding.tipsList, 1);
        this.binding.tipsList.setNestedScrollingEnabled(false);
        lifecycleOwner.getLifecycle().addObserver(new ProfileTipLifecycleObserver(this));
        this.binding.emptyState.setVisibility(View.GONE);
        this.binding.divider.setVisibility(View.GONE);
    }

    /**
     * Same four checks as buildTips, read fresh from the current user on each call; keep both in
     * step when a rule changes.
     */
    public static boolean isProfileComplete() {
        UserModel userModel = UserUtils.getCurrentUserModel();
        boolean hasProfilePhoto = !TextUtils.isEmpty(userModel.getUserImage());
        boolean hasBio = !TextUtils.isEmpty(userModel.getShortBio()) || !TextUtils.isEmpty(userModel.getBio());
        boolean hasCoverPhoto = !TextUtils.isEmpty(userModel.getCoverImage());
        // Needs at least two, so a count of exactly 1 is still not done.
        boolean hasFollower = userModel.getFollower() > 1;
        return hasProfilePhoto && hasBio && hasCoverPhoto && hasFollower;
    }
    public final List<UserModel> buildTips() {
        // Reset first so a repeated call counts from zero instead of adding to the previous total.
        completedCount = 0;
        List<UserModel> tipList = new ArrayList<>();
        UserModel userModel = UserUtils.getCurrentUserModel();

        boolean hasProfilePhoto = !TextUtils.isEmpty(userModel.getUserImage());
        tipList.add(TipViewHolder.create("Add Profile Photo", "Choose a photo to portray yourself on Erudire", !hasProfilePhoto ? "Add Photo" : "Change Photo", ResourcesCompat.getDrawable(getResources(), R.drawable.ic_person_outline_black_24dp, getContext().getTheme()), hasProfilePhoto, () -> {
            // Section 1 goes to the delegate or, with no listener, straight to
            // EditProfileActivity; the bio and cover tips use 2 and 3 the same way.
            if(listener != null) ((ProfileNavigationDelegate) listener).navigate(EditProfileScreen.class, 1);
            else EditProfileActivity.start(getActivity(), 1);
        }));
        if(hasProfilePhoto) completedCount++;

        boolean hasBio = !TextUtils.isEmpty(userModel.getShortBio()) || !TextUtils.isEmpty(userModel.getBio());
        tipList.add(TipViewHolder.create("Add Bio", "Add a profession or a short bio about yourself", !hasBio ? "Add Bio" : "Change Bio", ResourcesCompat.getDrawable(getResources(), R.drawable.ic_about, getContext().getTheme()), hasBio, () -> {
            if(listener != null) ((ProfileNavigationDelegate) listener).navigate(EditProfileScreen.class, 2);
            else EditProfileActivity.start(getActivity(), 2);
        }));
        if(hasBio) completedCount++;

        boolean hasCoverPhoto = !TextUtils.isEmpty(userModel.getCoverImage());
        tipList.add(TipViewHolder.create("Add Cover Photo", "Choose a cover photo to complement your profile", !hasCoverPhoto ? "Add Cover" : "Change Cover", ResourcesCompat.getDrawable(getResources(), R.drawable.ic_image_origin_faded, getContext().getTheme()), hasCoverPhoto, () -> {
            if(listener != null) ((ProfileNavigationDelegate) listener).navigate(EditProfileScreen.class, 3);
            else EditProfileActivity.start(getActivity(), 3);
        }));
        if(hasCoverPhoto) completedCount++;

        boolean hasFollower = userModel.getFollower() > 1;
        tipList.add(TipViewHolder.create("Find People", "Get started by discovering people of interest", !hasFollower ? "Discover" : "Find More", ResourcesCompat.getDrawable(getResources(), R.drawable.ic_outline_person_add_24, getContext().getTheme()), hasFollower, () -> {
            // Find People passes null where the other tips pass a section number.
            if(listener != null) ((ProfileNavigationDelegate) listener).navigate(FindFriendsActivity.class, null);
            else FindFriendsActivity.start(getActivity());
        }));
        if(hasFollower) completedCount++;

        // Example: photo and bio set, no cover and one follower give "Complete your profile 2/4",
        // shown in capitals.
        String label = "Complete your profile "+completedCount+"/"+tipList.size();
        binding.progressLabel.setText(label);
        binding.progressLabel.setAllCaps(true);
        return tipList;
    }


    @Override
    public void onDataChanged(List userModels) {
        // Each current-user UserModel in the batch triggers its own rebuild; all other items are
        // ignored.
        for(Object item : userModels) {
            if(item instanceof UserModel && HelperMethodUtil.isCurrentUser(((UserModel) item).getUserUid())) {
                if(adapter != null && listener != null) {
                    // buildTips refreshes completedCount here, so the check below sees the new
                    // count.
                    adapter.setItemsAsync(buildTips(), null);
                    // every tip done: hide the tips section on the outer screen
                    if(completedCount == adapter.items.size()) {
                        ((ProfileNavigationDelegate) listener).outer.binding.profileTips.root.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Marker type with no methods; this class casts it to ProfileNavigationDelegate whenever it
     * navigates.
     */
    public interface NavigationCallback {

    }
}
