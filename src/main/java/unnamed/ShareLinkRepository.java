/*
 * Turns incoming share links into loaded content models and builds outgoing share links for users,
 * invites, discussions, posts, insights, books and chapters. Incoming links go through resolveUri:
 * resolveLink maps a short link to the deep link it carries, by a REST call for urls containing
 * "app.link" or through Firebase Dynamic Links otherwise, and fetchModelForUri then picks a
 * repository by the link's kind and loads the item by its id. The discussion, post, insight, book
 * and chapter methods return a stored non-empty share link when present and otherwise ask
 * LinkGenerator for a new one. All results are Play Services Tasks, with TaskCompletionSource
 * bridging callback APIs into them.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.exceptions.DocumentNotFoundException;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.local.BooksEntity_;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.DeepLinkResponse;
import com.evrovan.erudirereader.model.miscellaneous.MetadataBuilder;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public class ShareLinkRepository implements ShareLinkContract {

    /**
     * Lazily created shared instance; because getInstance is synchronized, two concurrent first
     * calls through it cannot both create one.
     */
    public static ShareLinkRepository instance;

    public static synchronized ShareLinkRepository getInstance() {
        if (instance == null) {
            instance = new ShareLinkRepository();
        }
        return instance;
    }


    public Task<LinkableModel> resolveUri(final Uri deepLink) {

        // Starting from an already completed task makes both steps run as continuations. The deep
        // link from the first step feeds the second; if the first fails, task.getResult() throws,
        // fetchModelForUri is never called and the returned task fails.
        return Tasks.forResult(null)
                .continueWithTask(task ->
                        resolveLink(deepLink.toString()))
                .continueWithTask(task ->
                        fetchModelForUri(task.getResult()));
    }

    /**
     * Resolves a Branch link or a dynamic link to the deep link it carries.
     */
    public Task<Uri> resolveLink(String url) {

        // A null url completes at once with a null Uri, which fetchModelForUri then turns into a
        // null model.
        if (url == null) {
            return BaseRepository.completedTask(null);
        }
        TaskCompletionSource<Uri> source;

        // Urls containing "app.link" are resolved by a REST call; every other url goes to Firebase
        // Dynamic Links.
        if (url.contains("app.link")) {
            source = new TaskCompletionSource<>();
            // The Retrofit client is built on first use and kept in a static field, so later calls
            // share it.
            if (BranchClient.retrofit == null) {
                // The builder checks that the base url ends in "/" (otherwise relative endpoint
                // paths would replace its final segment) and puts the built-in converters first,
                // then the added Gson one, then the platform defaults.
                BranchClient.retrofit = new Retrofit.Builder()
                        .baseUrl("https://api2.branch.io/v1/")
                        .addConverterFactory(GsonConverterFactory.create(new Gson()))
                        .client(new OkHttpClient())
                        .build();
            }
            // The API key comes from the app's string resources; enqueue runs the call
            // asynchronously and reports back through the callback below.
            BranchClient.retrofit.create(BranchApi.class)
                    .getDeepLink(url, Erudire.getAppContext().getResources().getString(R.string.live_branch_key))
                    .enqueue(new Callback<DeepLinkResponse>() {
                        @Override
                        public void onResponse(Call<DeepLinkResponse> call, Response<DeepLinkResponse> response) {
                            // A response with no body, such as an HTTP error status, completes the
                            // task with null instead of failing it.
                            if (response.body() != null) {
                                source.trySetResult(DeepLinkUtils.toUri(response.body().getData()));
                            } else {
                                source.trySetResult(null);
                            }
                        }

                        @Override
                        public void onFailure(Call<DeepLinkResponse> call, Throwable t) {

                            // The Throwable is wrapped because TaskCompletionSource accepts only
                            // an Exception.
                            Exception e = new Exception(t);
                            Logs.log();
                            source.trySetException(e);

                        }
                    });


            // The returned task completes only when one of the callbacks above fires.
            return source.getTask();
        } else {
            // The dynamic-link lookup runs inside a continuation with its own
            // TaskCompletionSource, so the returned task follows the lookup's outcome.
            return (Tasks.forResult(null))
                    .continueWithTask(task -> {
                        TaskCompletionSource<Uri> source2 = new TaskCompletionSource<>();

                        Uri uri = Uri.parse(url);
                        FirebaseDynamicLinks.getInstance()
                                .getDynamicLink(uri)
                                .addOnSuccessListener(data -> {
                                    // Missing data or a missing link both complete with null.
                                    // Only a failed service call fails the task.
                                    if (data != null) {
                                        Uri deepLink = data.getLink();
                                        source2.trySetResult(deepLink);
                                    } else {
                                        source2.trySetResult(null);
                                    }
                                })
                                .addOnFailureListener(source2::trySetException);

                        return source2.getTask();
                    });

        }


    }

    /**
     * Loads the model that a deep link points to, chosen by the kind of link.
     */
    public Task<LinkableModel> fetchModelForUri(Uri deepLink) {
        // A null deep link, such as one from a resolve that found nothing, yields a completed task
        // with a null model.
        if (deepLink == null) {
            return BaseRepository.completedTask(null);
        }

        String propertyId;
        // The same extracted id feeds every branch below; only the link-kind checks decide which
        // repository loads it.
        propertyId = DeepLinkUtils.getPropertyId(deepLink);
        Preconditions.checkNotNull(propertyId);

        // Link kinds are tested in this order and the first match wins, so a link matching several
        // kinds is handled by the earliest branch.
        if (DeepLinkUtils.isQuestionLink(deepLink)) {
            return Tasks.forResult(null)
                    .continueWithTask(task -> {
                        TaskCompletionSource<LinkableModel> source = new TaskCompletionSource<>();
                        // A model that comes back null or marked for deletion fails the task with
                        // DocumentNotFoundException, while a repository failure is forwarded
                        // unchanged.
                        DiscussionRepository.create().getQuestionById(propertyId).addOnSuccessListener(questionModel -> {
                            if (questionModel != null && !questionModel.isMark4Deletion()) {
                                source.trySetResult(questionModel);
                            } else {
                                source.trySetException(new DocumentNotFoundException("Document was found but was marked4Deletion"));
                            }
                        }).addOnFailureListener(source::trySetException);
                        return source.getTask();
                    });
        } else if (DeepLinkUtils.isInsightLink(deepLink)) {
            return Tasks.forResult(null)
                    .continueWithTask(task -> {
                        TaskCompletionSource<LinkableModel> source = new TaskCompletionSource<>();
                        // Insights follow the same rule: only a non-null, non-deleted model
                        // completes the task.
                        InsightRepository.create().getInsight(propertyId).addOnSuccessListener(topicsModel -> {
                            if (topicsModel != null && !topicsModel.isMark4Deletion()) {
                                source.trySetResult(topicsModel);
                            } else {
                                source.trySetException(new DocumentNotFoundException("Document was found but was marked4Deletion"));
                            }
                        }).addOnFailureListener(source::trySetException);
                        return source.getTask();
                    });
        } else if (DeepLinkUtils.isPublicationLink(deepLink)) {
            return Tasks.forResult(null)
                    .continueWithTask(task -> {
                        TaskCompletionSource<LinkableModel> source = new TaskCompletionSource<>();
                        PublicationRepository.create().getPublication(propertyId).addOnSuccessListener(publicationModel -> {
                            if (publicationModel != null && !publicationModel.isMark4Deletion()) {
                                source.trySetResult(publicationModel);
                            } else {
                                // As in the other branches, a missing or deleted publication is
                                // reported as DocumentNotFoundException.
                                source.trySetException(new DocumentNotFoundException("Document was found but was marked4Deletion"));
                            }
                        }).addOnFailureListener(source::trySetException);
                        return source.getTask();
                    });
        } else if (DeepLinkUtils.isUserPostLink(deepLink)) {
            return Tasks.forResult(null)
                    .continueWithTask(task -> {
                        TaskCompletionSource<LinkableModel> source = new TaskCompletionSource<>();
                        FeedRepository.create().getUserPost(propertyId).addOnSuccessListener(userPostModel -> {
                            if (userPostModel != null && !userPostModel.isMark4Deletion()) {
                                source.trySetResult(userPostModel);
                            } else {

                                source.trySetException(new DocumentNotFoundException("Document was found but was marked4Deletion"));
                            }
                        }).addOnFailureListener(source::trySetException);
                        return source.getTask();
                    });
        } else if (DeepLinkUtils.isBookLink(deepLink)) {
            return Tasks.forResult(null)
                    .continueWithTask(task -> {
                        TaskCompletionSource<LinkableModel> source = new TaskCompletionSource<>();
                        // Books and chapters both load through BooksRepositoryImpl, by single-book
                        // and single-chapter lookups.
                        BooksRepositoryImpl.create().getSingleBook(propertyId).addOnSuccessListener(booksModel -> {
                            if (booksModel != null && !booksModel.isMark4Deletion()) {
                                source.trySetResult(booksModel);
                            } else {

                                source.trySetException(new DocumentNotFoundException("Document was found but was marked4Deletion"));
                            }
                        }).addOnFailureListener(source::trySetException);
                        return source.getTask();
                    });
        } else if (DeepLinkUtils.isChapterLink(deepLink)) {
            return Tasks.forResult(null)
                    .continueWithTask(task -> {
                        TaskCompletionSource<LinkableModel> source = new TaskCompletionSource<>();
                        // Chapters are loaded by their own id alone; the parent book's id is not
                        // needed to find them.
                        BooksRepositoryImpl.create().getSingleChapter(propertyId).addOnSuccessListener(booksChaptersModel -> {
                            if (booksChaptersModel != null && !booksChaptersModel.isMark4Deletion()) {
                                source.trySetResult(booksChaptersModel);
                            } else {

                                source.trySetException(new DocumentNotFoundException("Document was found but was marked4Deletion"));
                            }
                        }).addOnFailureListener(source::trySetException);
                        return source.getTask();
                    });
        }

        return null;
    }


    public Task<String> createUserLink(FirebaseUser user) {
        // Anonymous users get no profile link; the task completes with null.
        if (user.isAnonymous()) {
            return BaseRepository.completedTask(null);
        } else {


            // The link is keyed by the uid read through the AuthUserImpl cast, so any other
            // FirebaseUser type throws ClassCastException; a missing photo URL passes null as the
            // image.
            return LinkGenerator.getInstance()
                    .generateLink(
                            LinkGenerator.buildLink(
                                    "https://lectern.example/User",
                                    ((AuthUserImpl) user).userInfo.uid,
                                    "Profile link",
                                    "View this user profile on Lectern",
                                    user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : null,
                                    new MetadataBuilder()
                                            .addData("uid", ((AuthUserImpl) user).userInfo.uid)
                                            .addData("userUid", Erudire.getCurrentUserId())
                                            .build()
                            ),
                            "new user"
                    );
        }
    }



    public Task<String> createInviteLink(String targetUid) {
        // Only a signed-in, non-anonymous user can create an invite; the link is keyed by
        // targetUid, carries no image, and its metadata holds only that uid.
        if (HelperMethodUtil.getCurrentUser() == null || HelperMethodUtil.getCurrentUser().isAnonymous()) {
            return BaseRepository.completedTask(null);
        } else {
            return LinkGenerator.getInstance()
                    .generateLink(
                            LinkGenerator.buildLink(
                                    "https://lectern.example/Invites",
                                    targetUid,
                                    "Lectern",
                                    "Read/share exciting stories and ideas",
                                    null,
                                    new MetadataBuilder()
                                            .addData("uid", targetUid)
                                            .build()
                            ),
                            "new user invite"
                    );
        }
    }



    public Task<String> createDiscussionLink(QuestionModel question) {

        // An existing non-empty share link is returned without making a new request.
        if (!TextUtils.isEmpty(question.getShareLink())) {
            return BaseRepository.completedTask(question.getShareLink());
        } else {
            // The preview image is the current user's avatar, read from the user cache by the
            // current user id.
            UserEntity userEntity = AppContainer.getInstance().getUserCacheManger().getCacheData(Erudire.getCurrentUserId());

            return LinkGenerator.getInstance()
                    .generateLink(
                            LinkGenerator.buildLink(
                                    "https://lectern.example/Discuss",
                                    question.getUid(),
                                    question.getTitle(),
                                    question.getDescription(),
                                    userEntity.getUserImage(),
                                    new MetadataBuilder()
                                            .addData("uid", question.getUid())
                                            .addData("userUid", Erudire.getCurrentUserId())
                                            .build()
                            ),
                            "new discussion"
                    );
        }

    }

    public Task<String> createPostLink(UserPostModel post) {
        // A stored link is reused only when it is neither null nor empty, as in the discussion,
        // book and chapter variants.
        if (!TextUtils.isEmpty(post.getShareLink())) {
            return BaseRepository.completedTask(post.getShareLink());
        } else {
            // The description names the current user, for example "Check out what <username>
            // posted on ...", and the preview uses their avatar.
            UserEntity currentUser = UserUtils.getCurrentUser();

            return LinkGenerator.getInstance()
                    .generateLink(
                            LinkGenerator.buildLink(
                                    "https://lectern.example/Post",
                                    post.getUid(),
                                    post.getTitle(),
                                    "Check out what " + currentUser.getUsername() + " posted on Lectern",
                                    currentUser.getUserImage(),
                                    new MetadataBuilder()
                                            .addData("uid", post.getUid())
                                            .addData("userUid", Erudire.getCurrentUserId())
                                            .build()
                            ),
                            "new user post"
                    );
        }
    }

    public Task<String> createInsightLink(TopicsModel topicsModel) {

        if (!TextUtils.isEmpty(topicsModel.getShareLink())) {
            return BaseRepository.completedTask(topicsModel.getShareLink());
        } else {

            // The insight's own image is preferred for the preview; only when it is null does the
            // current user's avatar take its place.
            UserEntity userEntity = UserUtils.getCurrentUser();

            return LinkGenerator.getInstance()
                    .generateLink(
                            LinkGenerator.buildLink(
                                    "https://lectern.example/Insight",
                                    topicsModel.getUid(),
                                    topicsModel.getTitle(),
                                    topicsModel.getDescription(),
                                    topicsModel.getItemImage() == null ? userEntity.getUserImage() : topicsModel.getItemImage(),
                                    new MetadataBuilder()
                                            .addData("uid", topicsModel.getUid())
                                            .addData("userUid", Erudire.getCurrentUserId())
                                            .build()
                            ),
                            "new insight"
                    );
        }
    }

    public Task<String> createBookLink(BooksModel books) {
        if (!TextUtils.isEmpty(books.getShareLink())) {
            return BaseRepository.completedTask(books.getShareLink());
        } else {

            // Book links use the book's own summary and cover image, so no user lookup is needed.
            return LinkGenerator.getInstance()
                    .generateLink(
                            LinkGenerator.buildLink(
                                    "https://lectern.example/Books",
                                    books.getUid(),
                                    books.getTitle(),
                                    books.getSummary(),
                                    books.getCoverImage(),
                                    new MetadataBuilder()
                                            .addData("uid", books.getUid())
                                            .addData("userUid", Erudire.getCurrentUserId())
                                            .build()
                            ),
                            "new book"
                    );
        }
    }

    public Task<String> createChapterLink(BooksChaptersModel chapters) {

        if (!TextUtils.isEmpty(chapters.getShareLink())) {
            return BaseRepository.completedTask(chapters.getShareLink());
        } else {
            // The chapter preview uses its parent book's cover, read from the books cache by the
            // chapter's context id, which is also added to the metadata.
            String bookCoverImage = AppContainer.getInstance().getBooksCacheManager().getStringValue(chapters.getContextUid(), BooksEntity_.coverImage);
            return LinkGenerator.getInstance()
                    .generateLink(
                            LinkGenerator.buildLink(
                                    "https://lectern.example/Books/Chapters",
                                    chapters.getUid(),
                                    chapters.getTitle(),
                                    chapters.getDescription(),
                                    bookCoverImage,
                                    new MetadataBuilder()
                                            .addData("uid", chapters.getUid())
                                            .addData("contextUid", chapters.getContextUid())
                                            .addData("userUid", Erudire.getCurrentUserId())
                                            .build()
                            ),
                            "new chapter"
                    );
        }


    }


    public Task<UserModel> fetchUserModel(String propertyId) {
        // Signs in anonymously first, then loads the user model within that session.
        return Tasks.forResult(null)
                .continueWithTask(task -> FirebaseAuth.getInstance().signInAnonymously())
                .continueWithTask(task -> {
                    // requireNonNull turns a missing auth result or missing user into a
                    // NullPointerException, which fails the returned task.
                    FirebaseUser user = Objects.requireNonNull(Objects.requireNonNull(task.getResult()).getUser());
                    Preconditions.checkNotNull(user);
                    PublicationRepository repository = PublicationRepository.create();
                    TaskCompletionSource<UserModel> source = new TaskCompletionSource<>();
                    // A user without a display name is passed as "User".
                    String viewFrom = ((AuthUserImpl) user).userInfo.displayName == null
                            ? "User"
                            : ((AuthUserImpl) user).userInfo.displayName;
                    // The outcome of fetchUser, success or failure, is copied into source, so the
                    // returned task completes with it.
                    repository
                            .fetchUser(user, viewFrom, propertyId)
                            .addOnSuccessListener(source::trySetResult)
                            .addOnFailureListener(new SetExceptionListener(source));
                    return source.getTask();
                });
    }


}
