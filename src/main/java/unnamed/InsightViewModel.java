/*
 * Holds the read-path choice screen's state, with "Books" and "Insights" as the paths. loadUser
 * copies the user's chosen paths into chosenPaths and raises the two selection flags to match. The
 * toggles edit that list and flags, and block a user without a subscription from holding more than
 * one path. saveChosenPaths writes the list remotely and to the user cache, then notifies through
 * saveEvent and EventBus.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.greenrobot.eventbus.EventBus;

public class InsightViewModel extends BaseViewModel {

	public UserModel userModel;
	public MutableLiveData<Boolean> canContinue = new MutableLiveData<>();
	public MutableLiveData<Boolean> loading2 = new MutableLiveData<>();
	public MutableLiveData<Boolean> fetching = new MutableLiveData<>();
	public MutableLiveData<Event<Boolean>> errorEvent = new MutableLiveData<>();
	public MutableLiveData<Boolean> insightsSelected = new MutableLiveData<>();
	public MutableLiveData<Boolean> booksSelected = new MutableLiveData<>();
	/**
	 * Set only in loadUser when a user is present, so the toggles and saveChosenPaths need a
	 * loaded user first.
	 */
	public List<String> chosenPaths;
	public MutableLiveData<Event<Boolean>> saveEvent = new MutableLiveData<>();
	public MutableLiveData<Event<String>> messageEvent = new MutableLiveData<>();

	/**
	 * Posted on the default EventBus after a save; it keeps only the newly chosen paths.
	 */
	public static class ChosenPathsEvent {
		public List<String> chosenPaths;

		public ChosenPathsEvent(List<String> previousPaths, List<String> chosenPaths) {
			this.chosenPaths = chosenPaths;
		}
	}

	public InsightViewModel(@NonNull Application application) {
		super(application);
	}

	public void toggleBooks() {
		// Lowercase entries are dropped first so they do not count toward the one-path limit.
		removeDeprecatedPaths();
		// Adding a second path needs a subscription. When this path is off, one path is already
		// chosen and the user is not subscribed, only an error event fires. For example, a free
		// user with [Insights] tapping Books gets the error, while turning a path off is always
		// allowed.
		if (!isEnabled(booksSelected) && chosenPaths.size() == 1 && !SubscriptionChecker.isSubscribed(getApp()))
			errorEvent.setValue(new Event<>(true));
		else {
			if (isEnabled(booksSelected)) {
				booksSelected.setValue(false);
				chosenPaths.remove("Books");
			} else {
				booksSelected.setValue(true);
				chosenPaths.add("Books");
			}
			canContinue.setValue(true);
		}
	}

	public void toggleInsights() {
		removeDeprecatedPaths();
		// Same one-path rule as toggleBooks, applied to the Insights path.
		if (!isEnabled(insightsSelected) && chosenPaths.size() == 1 && !SubscriptionChecker.isSubscribed(getApp()))
			errorEvent.setValue(new Event<>(true));
		else {
			if (isEnabled(insightsSelected)) {
				insightsSelected.setValue(false);
				chosenPaths.remove("Insights");
			} else {
				insightsSelected.setValue(true);
				chosenPaths.add("Insights");
			}
			canContinue.setValue(true);
		}
	}

	public void loadUserIfNeeded() {
		// A loaded user is kept. Otherwise both flags are reset to false first, because loadUser
		// only ever sets them to true.
		if (userModel != null) return;
		insightsSelected.setValue(false);
		booksSelected.setValue(false);
		loadUser(UserUtils.getCurrentUserModel());
	}

	public final boolean isEnabled(LiveData<Boolean> data) {
		// A LiveData with no value yet counts as off.
		return data.getValue() == null ? false : data.getValue();
	}

	public final void removeDeprecatedPaths() {
		// List.remove drops only the first match of each lowercase name.
		chosenPaths.remove("insights");
		chosenPaths.remove("books");
	}

	public final void loadUser(UserModel userModel) {
		fetching.setValue(true);
		setLoading2(false);
		if (userModel != null) {
			this.userModel = userModel;
			// A new ArrayList, so the toggles edit this list rather than the one the user model
			// returned.
			chosenPaths = new ArrayList<>(this.userModel.getChosenReadPaths());
			if (chosenPaths.contains("Insights"))
				insightsSelected.setValue(true);
			if (chosenPaths.contains("Books"))
				booksSelected.setValue(true);
			fetching.setValue(false);
		} else {
			// No cached user: fetch it and retry once it arrives
			PublicationRepository.createInstance()
					.fetchUserByUid(Objects.requireNonNull(Erudire.getCurrentUserId()))
					.addOnSuccessListener(model -> {
						// A fetched user goes back through loadUser, which fills the paths and
						// clears fetching; a null result just clears fetching.
						if (model != null) loadUser(model);
						else fetching.setValue(false);
					})
					.addOnFailureListener(e -> {
						fetching.setValue(false);
						showError(getApp().getResources().getString(R.string.network_problem));
					});
		}
	}

	public LiveData<Boolean> isFetching() {
		return fetching;
	}

	public LiveData<Boolean> getBooksSelected() {
		return booksSelected;
	}

	public void saveChosenPaths() {
		if (chosenPaths.isEmpty()) {
			showError("you must select at least 1 path to continue");
			return;
		}
		removeDeprecatedPaths();
		BatchWriteHelper set = new BatchWriteHelper();
		// One batch write stores the list in the user's chosenReadPaths field. The cached user
		// entity then gets the same list in string form.
		set.set(userModel.getRef(), "chosenReadPaths", chosenPaths);
		set.commit();
		AppContainer.getInstance().getUserCacheManger().updateValue(userModel.getUid(), userEntity -> {
			userEntity.setChosenReadPaths(EntityCountHelper.convertToString(chosenPaths));
			return userEntity;
		});
		saveEvent.setValue(new Event<>(true));
		// The event receives the model's list as the previous paths and chosenPaths as the new
		// ones.
		EventBus.getDefault().post(new ChosenPathsEvent(userModel.getChosenReadPaths(), chosenPaths));
	}

	public List<String> getChosenPaths() {
		return chosenPaths;
	}

	public LiveData<Event<Boolean>> getSaveEvent() {
		return saveEvent;
	}

	public LiveData<Boolean> getLoading() {
		return loading2;
	}

	/** The Books card (its badge, texts and button) is lit while books are chosen. */
	public LiveData<Boolean> getIsVisibleLiveData() {
		return booksSelected;
	}

	/** The Insights card is lit while insights are chosen. */
	public LiveData<Boolean> getIsEnabledLiveData() {
		return insightsSelected;
	}

	public LiveData<Boolean> getInsightsSelected() {
		return insightsSelected;
	}

	public void setLoading2(boolean b) {
		loading2.setValue(b);
	}

	public int getButtonColor(Context mContext, boolean pressed) {
		// Pressed buttons are white; otherwise the color comes from the theme's defaultButtonColor
		// attribute, resolved against the given context.
		return pressed ? getApp().getResources().getColor(R.color.white) :  HelperMethodUtil.resolveThemeColor(mContext, R.attr.defaultButtonColor);
	}

	public LiveData<Boolean> getCanContinue() {
		return canContinue;
	}

	public LiveData<Event<String>> getMessage() {
		return messageEvent;
	}

	public void navigateTo(String destination, Class<?> from) {
		messageEvent.setValue(new Event<>(destination, from));
	}

	public LiveData<Event<Boolean>> getErrorEvent() {
		return errorEvent;
	}

	/** The messages the read-path screen shows (the view model's error messages). */
	public LiveData<Event<String>> getShowMessageEvent() {
		return getErrorMessageLive();
	}
}
