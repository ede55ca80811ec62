/*
 * Background step run for a UserViewModel at start-up. It refreshes the user and reports through
 * events whether this is the user's first session. On a first session it sets firstTime to false
 * in the user's document and refreshes the cached user. It then sets the Main flag, starts loading
 * the rewards configuration and posts the Google Play services status code, where 0 means usable.
 */
package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.firestore.FirebaseFirestore;

public class UserInitTask extends BackgroundTaskCallback<Void, Void> {

    public final UserViewModel viewModel;

    public UserInitTask(UserViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Void onBackgroundTask(Void[] values, CallbackAsyncTask<Void, Void> callbackTask) {

        // The first-time check below reads viewModel.user after this setUser call.
        viewModel.setUser(viewModel.getUser());

        UserEntity user = viewModel.user;

        if (user != null && user.isFirstTime()) {

            viewModel.events.postValue(new Event<>(true));
            BatchWriteHelper batchWriteHelper = new BatchWriteHelper();
            final String updatePath = StringUtils2.startBuilder("Users/").append(viewModel.user.getUid()).toString();

            // Written to Users/<uid>, so once it is stored the next start takes the false branch.
            batchWriteHelper.set(updatePath, "firstTime", false);
            batchWriteHelper.commit();

            AppContainer.getInstance().getUserCacheManger().updateValue(viewModel.user.getUid(), UserCacheValues.USER);
        } else {
            viewModel.events.postValue(new Event<>(false));
        }

        PreferenceStore.getInstance(Erudire.getInstance()).setFlag(Constant.Main, true);

        // load the rewards configuration
        FirebaseFirestore.getInstance().collection("PlatformConfigurations")
                .document("REWARDS").get().addOnSuccessListener(RewardService::saveRewardValues);

        // check google play services availability
        viewModel.playServices.postValue(new Event<>(GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(Erudire.getInstance())));

        // Returns at once; the rewards fetch started above finishes later on its own success
        // listener.
        return null;
    }
}
