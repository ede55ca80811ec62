/*
 * Binds one notification payload into a list row and turns taps on that row into navigation. The
 * constructor sends taps on the avatar and on the whole row to this holder's single click handler.
 * bind copies the cached read flag onto the payload before flushing the bindings, then loads the
 * avatar and badge for the payload's sender. onClick picks a destination from the payload's data
 * type (a profile, an award sheet, a detail screen, a deep link or a dialog) and then asks the
 * view model to mark the payload read.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.deeplink.DeepLinkActivity;
import com.evrovan.erudirereader.model.notification.local.NotificationPayloadsEntity_;
import com.evrovan.erudirereader.model.notification.remote.NotificationPayload;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.users.profile.Profile;

public class NotificationViewHolder extends BaseBindingHolder implements View.OnClickListener {

    public NotificationItemLayoutBinding binding;
    public NotificationViewModel viewModel;
    /** Whether the user badge animates in when bound. */
    public boolean owner;

    /**
     * Both the avatar and the root view use this holder as their click listener, so onClick must
     * tell them apart by view id. The avatar is set up once per holder here, so bind only has to
     * load an image into it.
     */
    public NotificationViewHolder(NotificationItemLayoutBinding binding, NotificationViewModel viewModel){
        super(binding.root);
        this.binding = binding;
        this.viewModel = viewModel;
        AvatarLoader.setup(this.binding.userHeader.avatar);
        this.binding.userHeader.avatar.setOnClickListener(this);
        this.binding.root.setOnClickListener(this);
    }

    @Override
    public void bind(Object item) {
        NotificationPayload notificationPayload = (NotificationPayload) item;
        binding.setPayload(notificationPayload);
        // The read flag is read from the notification cache by payload uid, not taken from the
        // payload itself. It is written onto the payload before executePendingBindings, so the
        // layout evaluates its bindings with the current read state.
        boolean isRead = AppContainer.getInstance().getNotificationCacheManager()
                .getBooleanValue(notificationPayload.getUid(), NotificationPayloadsEntity_.read);
        notificationPayload.setRead(isRead);
        binding.executePendingBindings();
        // The sender is looked up by the payload's user uid after the layout flush. The owner
        // field is passed through to the badge helper unchanged.
        UserEntity userEntity = UserUtils.getInstance().getUser(notificationPayload.getUserUid());
        AvatarLoader.loadAvatar(userEntity, binding.userHeader.avatar);
        BadgeHelper.bindBadgeForUser(binding.userHeader.badge, userEntity, owner);
    }

    @Override
    public void onClick(View v) {
        // The avatar id is checked first, so a tap on the avatar never falls through to the row
        // branch and never marks the payload read.
        int id = v.getId();
        if(id == binding.userHeader.avatar.getId()){
            Profile.openOrFollow(binding.payload.getUserUid(), (ImageView) v);
        } else if(id == binding.root.getId()){

            NotificationPayload notificationPayload = binding.payload;
            // Types 11, 13, 18 and 19 all go to the sender: 19 opens the award sheet with the
            // sender uid and payload uid, while the other three open the sender's profile. Types
            // with no case reach default and are still marked read below.
            switch (notificationPayload.getDataType()){
                case 11:
                case 13:
                case 18:
                case 19:{
                    BaseActivity activity = getActivity();
                    if(notificationPayload.getDataType() == 19) {
                        AppUtils.showAwardSheet(activity, notificationPayload.getUserUid(), notificationPayload.getPayloadUid());
                    } else {
                        Profile.start(notificationPayload.getUserUid(), activity);
                    }
                    break;
                }
                case 12:{
                    Activity activity = getActivity();
                    // Type 12 requires contextUid and contentSource in the metadata. checkNotNull
                    // throws when either is missing, which aborts the handler before markAsRead
                    // runs. previewToken may be absent and is then passed as null.
                    Object contextObject = notificationPayload.getMetadata().get("contextUid");
                    Preconditions.checkNotNull(contextObject, "context must not be null");
                    String context = (String) contextObject;
                    Object sourceObject = notificationPayload.getMetadata().get("contentSource");
                    Preconditions.checkNotNull(sourceObject, "content source must not be null");
                    String contentSource = (String) sourceObject;
                    String previewToken = (String) notificationPayload.getMetadata().get("previewToken");
                    activity.startActivity(AppUtils.buildDetailIntent(contentSource, context, notificationPayload.getPayloadUid(), previewToken, activity));
                    break;
                }
                case 16:
                case 17:
                case 21: {
                    Activity activity = getActivity();
                    // With no metadata the switch breaks without navigating, but markAsRead still
                    // runs for the row.
                    if(notificationPayload.getMetadata() == null)
                        break;
                    // For comment payloads, the detail intent targets the metadata's context and
                    // source, with the payload uid as the third argument. Any other source opens
                    // the payload's own source and uid with no extra arguments.
                    if(notificationPayload.getContentSource().equals("Comments")){
                        Object contextObject = notificationPayload.getMetadata().get("contextUid");
                        Preconditions.checkNotNull(contextObject, "contextUid must not be null");
                        String contextUid = (String) contextObject;
                        Object sourceObject = notificationPayload.getMetadata().get("contentSource");
                        Preconditions.checkNotNull(sourceObject, "contentSource must not be null");
                        String contentSource = (String) sourceObject;
                        String previewToken = (String) notificationPayload.getMetadata().get("previewToken");
                        activity.startActivity(AppUtils.buildDetailIntent(contentSource, contextUid, notificationPayload.getPayloadUid(), previewToken, activity));
                    } else {
                        activity.startActivity(AppUtils.buildDetailIntent(notificationPayload.getContentSource(), notificationPayload.getPayloadUid(), null, null, activity));
                    }
                    break;
                }
                case 10: {
                    Activity activity = getActivity();
                    // When commentUid is present and non-empty it is passed as the third argument.
                    // A missing or empty commentUid gives the same intent as passing null.
                    String commentUid = (String) notificationPayload.getMetadata().get("commentUid");
                    activity.startActivity(!TextUtils.isEmpty(commentUid) ?
                            AppUtils.buildDetailIntent(notificationPayload.getContentSource(), notificationPayload.getPayloadUid(), commentUid, null, activity) :
                            AppUtils.buildDetailIntent(notificationPayload.getContentSource(), notificationPayload.getPayloadUid(), null, null, activity));
                    break;
                }
                case 22: {
                    BaseActivity activity = getActivity();
                    // For comment payloads the comment detail is opened first. The deep link to
                    // the share link is started in every case, comment or not.
                    if (notificationPayload.getContentSource().equals("Comments")) {
                        CommentRatingHelper.openDetail(activity, (String) notificationPayload.getMetadata().get("contextUid"), notificationPayload.getPayloadUid(), (String) notificationPayload.getMetadata().get("contentSource"));
                    }
                    DeepLinkActivity.start(activity, notificationPayload.getShareLink());
                    break;
                }
                case 23:
                    // Type 23 shows a dialog built from the message and the metadata, with the
                    // fixed values 0L and true.
                    NotificationDialogHelper.show(getActivity().getSupportFragmentManager(),
                            new NotificationDialog.Content(notificationPayload.getMessage(),
                                    notificationPayload.getMetadata(), 0L, true));
                    break;
                default:
                    break;
            }
            // Reached after every row tap, including unknown types, but only when no branch above
            // threw.
            viewModel.markAsRead(notificationPayload);
        }
    }

    @Override
    public void unbind() {
        // The typed null casts select the setters' overloads. Clearing the payload, user and
        // message and flushing the bindings keeps a recycled row from showing the previous
        // notification.
        binding.setPayload((NotificationPayload) null);
        binding.userHeader.setUser((UserModel) null);
        binding.message.setText(null);
        binding.executePendingBindings();
    }
}
