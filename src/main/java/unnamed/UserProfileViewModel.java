package unnamed;

import static java.util.Objects.requireNonNull;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util;
import com.evrovan.erudirereader.model.audio.Narrator;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.base.EditorBaseModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.services.ExoMediaPlayerService;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.List;

public class UserProfileViewModel extends BaseViewModel {
	public MutableLiveData<BaseFirestoreModel> modelEvent = new MutableLiveData<>();
	public MutableLiveData<Event<Boolean>> accessDenied = new MutableLiveData<>();
	public MutableLiveData<Event<Boolean>> creatorsOnlyDenied = new MutableLiveData<>();
	public MutableLiveData<Event<Boolean>> commentToggle = new MutableLiveData<>();
	public MutableLiveData<Event<BaseFirestoreModel>> selectedModel = new MutableLiveData<>();
	public Callback2Util highlightCallback;
	public ExoMediaPlayerService.PlayerBinder mediaPlayer = null;
	public MutableLiveData<Event<Boolean>> playRequest = new MutableLiveData<>();
	public MutableLiveData<UserModel> userData = new MutableLiveData<>();
	public MutableLiveData<UserModel> authorData = new MutableLiveData<>();
	public MutableLiveData<Event<RespondData>> respondEvent = new MutableLiveData<>();
	public MutableLiveData<Event<List<ContentItem>>> answersList = new MutableLiveData<>();
	public MutableLiveData<Event<Intent>> shareIntent = new MutableLiveData<>();
	public MutableLiveData<Event<Integer>> positionEvent = new MutableLiveData<>();
	public MutableLiveData<Event<Boolean>> stopEvent = new MutableLiveData<>();
	public MutableLiveData<Event<Boolean>> refreshEvent = new MutableLiveData<>();
	public List<BaseFirestoreModel> itemList = new ArrayList<>(); // current model list
	public MutableLiveData<Event<String>> messageEvent = new MutableLiveData<>();
	public MutableLiveData<Event<Boolean>> collapseEvent = new MutableLiveData<>();
	public PreviewLoader previewLoader;
	public NarrationController narrationController;

	public UserProfileViewModel(Application application) {
		super(application);
	}

	public void requestRefresh() {
		refreshEvent.setValue(new Event<>(true));
	}

	public Callback2Util getHighlightCallback() {
		return highlightCallback;
	}

	/** The same helper under the name the preview's paragraph rows use (CommentViewHolderBinder). */
	public Callback2Util getCallbackUtil() {
		return getHighlightCallback();
	}

	public Class<? extends BaseFirestoreModel> getModelClass() {
		return previewLoader.collectionName.equals("Insights") ? TopicsModel.class : BooksChaptersModel.class;
	}

	public List<BaseFirestoreModel> getItemList() {
		return itemList;
	}

	public ExoMediaPlayerService.PlayerBinder getMediaPlayer() {
		return mediaPlayer;
	}

	public LiveData<UserModel> getUserData() {
		return userData;
	}

	/**
	 * Loads a list of BaseFirestoreModel
	 */
	public void loadModelList() {
		initialLoadingState.setValue(new Event<>(true));
		final Class<? extends BaseFirestoreModel> modelClass;

		if (previewLoader.collectionName.equals("Insights")) {
			modelClass = TopicsModel.class;

		} else modelClass = previewLoader.collectionName.equals("Books") ?
			BooksModel.class : BooksChaptersModel.class;

			final Query query = FirebaseFirestore.getInstance()
				.collection(previewLoader.collectionName).whereEqualTo("uid", previewLoader.lastUid);

			Tasks.forResult(null)
				.continueWithTask(
					HelperMethodUtil.getExecutor(), asyncModels -> previewLoader.loadPreview(query, modelClass, asyncModels)
				)

				.addOnSuccessListener(models -> {

					// empty list
					if (models == null || models.isEmpty()) {
						emptyState.setValue(new Event<>(true));
						return;
					}

					setItemList(models);

					final BaseFirestoreModel model = models.get(previewLoader.lastIndex);

					if (model == null || model.isMark4Deletion()) {
						emptyState.setValue(new Event<>(true));
						return;
					}

					final boolean archived = (isInsight() && InsightCategories.isBlocked(
						getApp(), (TopicsModel) model
					))
						|| (isBookChapter() && BookRepository.isBlocked(
							getApp(), getBookOf(model)
					));

					if (archived) {
						accessDenied.setValue(new Event<>(true));

					} else if (isInsight() && ((TopicsModel) model).isCreatorsOnly() && !UserUtils.isEligibleCreator()) {
						// insight is creators only and user is not a creator
						creatorsOnlyDenied.setValue(new Event<>(true));

					} else {
						authorData.setValue(UserUtils.getUserModel(model.getUserUid()));
						narrationController = new NarrationController(model, getApp(),
							(value1, value2) -> messageEvent.setValue(
								new Event<>(value1, value2)
						));
						userData.setValue(UserUtils.getCurrentUserModel());
						modelEvent.setValue(model);
						loadMore();
						highlightCallback = new Callback2Util(new HighlightListener(this));
						selectModel(model, null);
					}
				})
				.addOnFailureListener(this::handleError);
	}

	public String getAnswersExtra() {
		return previewLoader.commentId;
	}

	public LiveData<Event<Boolean>> getAccessDeniedEvent() {
		return accessDenied;
	}

	/**
	 * @param parsed parsed text to show
	 */
	public final SpannableStringBuilder buildText(ParsedText parsed) {

		// get the string to show
		final String text = parsed.text;

		// get text length
		parsed.length = text.length();

		final SpannableStringBuilder extraSpan = getNarrationController()
			.buildSpan(parsed);

		// append the extra span
		final SpannableStringBuilder builder = SpannableStringBuilder.valueOf(parsed.text);

		if (extraSpan != null)
			builder.append(extraSpan);

		return builder;
	}

	public String getMinRead2() {
		return isInsight() ?
			((TopicsModel) getCurrentModel()).getMinRead() :
				((BooksChaptersModel) getCurrentModel()).getMinRead();
	}

	public void setItemList(List<BaseFirestoreModel> itemList) {
		this.itemList = itemList;
	}

	public BaseFirestoreModel getCurrentModel() {
		return getItemList().isEmpty() ? null : getItemList().get(previewLoader.lastIndex);
	}

	public void postCommentToggle(boolean b) {
		if (!isCommentEnabled()) return;
		commentToggle.setValue(new Event<>(b));
	}

	public Narrator getNarrator2() {
		return isInsight() ?
			((TopicsModel) getCurrentModel()).getNarrator() :
				((BooksChaptersModel) getCurrentModel()).getNarrator();
	}

	public final void launchPreview(BaseActivity activity) {
		// if media player is active
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				ExoMediaPlayerService.callStop(mediaPlayer.service);
				return;
			}
		}

		// play selected item
		final EditorBaseModel model = (EditorBaseModel) getCurrentModel();

		if (model == null) return;

		String coverImage = null;

		if (isInsight()) {
			coverImage = ((TopicsModel) model).getItemImage();
		} else {
			coverImage = requireNonNull(
				getBookOf(model)).getCoverImage();
		}

		final Intent intent = AppUtils.buildMediaPlayerIntent(activity,
			previewLoader.collectionName, model.getContextUid(), model.getTitle(),
			new StringBuilder("By ").append(
				requireNonNull(authorData.getValue()).getUsername()
			).toString(),
			getNarrator2(), coverImage
		);

		// mark the intent as a preview
		intent.putExtra("previewing", true);
		shareIntent.setValue(new Event<>(intent));
	}

	public LiveData<Event<Boolean>> getPlayRequest() {
		return playRequest;
	}

	public void postPosition(int i) {
		positionEvent.setValue(new Event<>(i));
	}

	public LiveData<Event<Boolean>> getCollapseEvent() {
		return collapseEvent;
	}

	public LiveData<Event<RespondData>> getRespondEvent() {
		return respondEvent;
	}

	public LiveData<Event<BaseFirestoreModel>> getSelectedModel() {
		return selectedModel;
	}

	public LiveData<Event<Boolean>> getCreatorsOnlyEvent() {
		return creatorsOnlyDenied;
	}

	public LiveData<Event<Boolean>> getStopEvent() {
		return stopEvent;
	}

	public LiveData<Event<Integer>> getPositionEvent() {
		return positionEvent;
	}

	public LiveData<BaseFirestoreModel> getModelEvent() {
		return modelEvent;
	}

	public LiveData<Event<List<ContentItem>>> getAnswersList() {
		return answersList;
	}

	public LiveData<Event<Intent>> getShareIntent() {
		return shareIntent;
	}

	public LiveData<UserModel> getAuthorData() {
		return authorData;
	}

	public NarrationController getNarrationController() {
		return narrationController;
	}

	public BaseFirestoreModel getSelectedModelItem() {
		return requireNonNull(selectedModel.getValue()).content;
	}

	public int getSelectedIndex() {
		return previewLoader.lastIndex;
	}

	// PreviewViewHolder's names for the list and the shown position.
	public List<BaseFirestoreModel> getItems() {
		return getItemList();
	}

	public int getCurrentPosition() {
		return getSelectedIndex();
	}

	// BottomSheetHost's names: loading of the list, a failed first load, content that is gone
	// (no items, or the model deleted), and the messages shown in a snackbar.
	public LiveData<Event<Boolean>> getLoadingEvent() {
		return initialLoadingState;
	}

	public LiveData<Event<Boolean>> getErrorEvent() {
		return failedState;
	}

	public LiveData<Event<Boolean>> getUnavailableEvent() {
		return emptyState;
	}

	public LiveData<Event<String>> getSnackbarEvent() {
		return errorMessage;
	}

	public LiveData<Event<Boolean>> getCommentToggle() {
		return commentToggle;
	}

	public LiveData<Event<String>> getMessageEvent() {
		return messageEvent;
	}

	public LiveData<Event<Boolean>> getRefreshEvent() {
		return refreshEvent;
	}

	public Object getRequestContext() {
		return previewLoader.previewToken;
	}

	public boolean isBookChapter() {
		return previewLoader.collectionName.equals("BookChapters");
	}

	public boolean isCommentEnabled() {
		if (getCurrentModel() instanceof TopicsModel) {
			return ((TopicsModel) getCurrentModel())
				.isEnableComment();

		} else if (getCurrentModel() instanceof BooksChaptersModel) {
			return ((BooksChaptersModel) getCurrentModel())
				.isEnableComment();
		}

		return false;
	}

	public boolean isInsight() {
		return previewLoader.collectionName.equals("Insights");
	}

	public void requestPlay() {
		playRequest.setValue(new Event<>(true));
	}

	public void requestStop() {
		stopEvent.setValue(new Event<>(true));
	}

	public void loadFromIntent(BaseActivity activity) {
		if (previewLoader != null) return;
		previewLoader = new PreviewLoader(requireNonNull(activity
			.getIntent().getStringExtra("previewToken")));
		previewLoader.lastUid = requireNonNull(activity.getIntent().getStringExtra(
			"uid"));
		previewLoader.collectionName = requireNonNull(activity.getIntent().getStringExtra(
			"collection"
		));
		previewLoader.commentId = activity.getIntent().getStringExtra(
			"ANSWERS_EXTRA");

		loadModelList();
	}

	public void togglePreviewPlayback(BaseActivity activity) {
		if (getMediaPlayer() != null) {
			if (getMediaPlayer().isPlaying()) {
				ExoMediaPlayerService.callStop(getMediaPlayer().service);
			} else {
				launchPreview(activity);
			}
		} else {
			launchPreview(activity);
		}
	}

	public void postCollapse(boolean b, boolean c) {
		collapseEvent.setValue(new Event<>(b, c));
	}

	public UserFollowViewModel createMenuDialog(BaseActivity activity) {
		if (getCurrentModel() == null) return null;
		final UserFollowViewModel viewModel = UserFollowViewModel.create(
			activity, errorMessage);
		viewModel.setFollowedUser(getCurrentModel());
		return viewModel;
	}

	@Override
	public void onCleared() {
		super.onCleared();
		if (getNarrationController() != null)
			getNarrationController().release();
	}

	public void selectModel(final BaseFirestoreModel model, final RespondData respond) {
		previewLoader.lastIndex = getItemList().indexOf(model);
		selectedModel.setValue(new Event<>(model));

		final unnamed.Callback<Object> callback = new unnamed.Callback<Object>() {
			@Override
			public void onResult(Object result) {
				final List<ContentItem> list = (List<ContentItem>) result;
				answersList.setValue(new Event<>(list));
				initialLoadingState.setValue(new Event<>(false));

				if (respond != null) {
					new Handler().postDelayed(() -> {
						postRespond(respond);
					}, 2000);
				}
			}
		};

		new CallbackAsyncTask<>(new AnswersLoader(this, callback))
			.execute(model);
	}

	public BooksModel getBookOf(BaseFirestoreModel model) {
		if (model == null) return null;
		if (model instanceof TopicsModel) return null;

		return (BooksModel) model.getMetadata().get("BOOK_EXTRA");
	}

	public void share(Context context) {
		if (getCurrentModel() != null) {

			String link = null;

			if (isInsight())
				link = ((TopicsModel) getCurrentModel())
					.getPreviewLink();
			else
				link = requireNonNull(
					getBookOf(getCurrentModel())
				).getPreviewLink();

			// not an online insight and the current user didnt create it
			if (isInsight() &&
				!((TopicsModel) getCurrentModel()).isOnline() &&
				!getCurrentModel().getUserUid().equals(Erudire.getCurrentUserId())) {
				showError("can't share private insights.");
				return;
			}

			if (TextUtils.isEmpty(link)) {
				showError("No link available yet.");
				return;
			}

			DeepLinkHelper.shareTextContent(context, link);
		}
	}

	public void setMediaPlayer(ExoMediaPlayerService.PlayerBinder playerBinder) {
		mediaPlayer = playerBinder;
	}

	public void postRespond(RespondData respondData) {
		if (respondData == null) return;
		respondEvent.setValue(new Event<>(respondData));
	}
}
