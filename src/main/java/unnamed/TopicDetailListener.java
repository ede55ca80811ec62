/*
 * Callbacks that drive TopicDetailActivity's single topic-detail page, working through the
 * activity's binding and view model. They create the detail fragment, turn on the activity's
 * scroll behaviour when it binds, and once it is ready watch the view model for intents of a
 * service to start and bind. On start they set up the header: title style, share and menu buttons,
 * and a title naming the topic's category, with the click handlers reading the topic from the view
 * model at click time.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailListener implements FragmentCallbacks {

    /**
     * The activity whose views and data this listener works with.
     */
    public final TopicDetailActivity activity;

    /**
     * Construct a TopicDetailListener.
     *
     * @param outerInstance the activity to work with.
     */
    public TopicDetailListener(final TopicDetailActivity outerInstance) {
        this.activity = outerInstance;
    }

    /** The insight screen's first page, the insight itself. */
    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        // The requested class is not consulted: the result is always a TopicDetailFragment,
        // created with null as its second argument.
        return BaseFragment.newInstance(TopicDetailFragment.class, null);
    }

    @Override
    public void bindFragment(final BaseFragment fragment) {
        activity.getScrollBehavior().enabled = true;
    }

    @Override
    public void onComplete() {
        AppUtils.hideKeyboard(activity);
        // A close icon when the activity has a link request, a back arrow otherwise.
        activity.binding.backButton.setImageResource(activity.hasLinkRequest()
                ? R.drawable.ic_close_24dp : R.drawable.ic_arrow_back_24dp);
    }

    @Override
    public void onFragmentReady(final BaseFragment fragment) {
        // Tied to the fragment's view lifecycle, so the observer is removed when that view is
        // destroyed.
        activity.viewModel.getIntentLiveData().observe(fragment.getViewLifecycleOwner(), voiceConsumableEvent -> {
            if (!voiceConsumableEvent.handled) {
                final Intent voiceIntent = voiceConsumableEvent.getContent();
                // The service is started as well as bound, so its life is not limited to the
                // binding.
                activity.startService(voiceIntent);
                /**
                 * Bind only while no playback service is held yet.
                 */
                if (activity.viewModel.getPlayerBinder() == null) activity.bindService(voiceIntent, activity.serviceConnection, Context.BIND_IMPORTANT);
            }
        });
    }

    @Override
    public void onStart() {
        TopicDetailActivity.applyTopPadding(activity, 0);
        activity.binding.titleText.setTextAppearance(activity, R.style.topicDetailTitle);
        activity.binding.headerActions.setVisibility(View.VISIBLE);
        activity.binding.shareButton.setImageResource(R.drawable.ic_share);
        activity.binding.menuButton.setVisibility(View.VISIBLE);
        activity.binding.menuButton.setOnClickListener(view -> {

            // Read at click time, so a topic loaded after onStart is used; while there is no
            // topic, a click does nothing.
            final TopicsModel topicsModel = activity.viewModel.getTopic();

            if (topicsModel != null) {

                List<BottomSheetItemBinder> bottomSheetItems = new ArrayList<>();

                // The reference item appears only when the topic has a non-empty share link and is
                // online.
                if (!TextUtils.isEmpty(topicsModel.getShareLink()) && topicsModel.isOnline()) {
                    String description = activity.getResources().getString(R.string.Reference_Description);
                    bottomSheetItems.add(new BottomSheetItemBinder(activity.getResources().getString(R.string.write_about_reference),
                            R.drawable.ic_outline_create_24, description));
                }

                /**
                 * The report item gets no title for the current user's own content.
                 */
                String reportItemTitle = HelperMethodUtil.isCurrentUser(topicsModel.getUserUid()) ? null
                        : activity.getResources().getString(R.string.report);

                // The report item is added in every case.
                bottomSheetItems.add(new BottomSheetItemBinder(reportItemTitle, R.drawable.ic_report_black_24dp));

                /**
                 * Show the bottom sheet menu.
                 */
                BottomSheetMenu.show(activity.getSupportFragmentManager(), new BottomSheetActionHandler(activity, topicsModel), bottomSheetItems);
            }

        });

        activity.binding.shareButton.setOnClickListener(view -> {
            if (activity.viewModel.getTopic() != null) {
                // A null or empty share link shows a message instead of sharing.
                if (TextUtils.isEmpty(activity.viewModel.getTopic().getShareLink())) {
                    HelperMethodUtil.showMessage("No link available yet.", activity.binding.contentRoot);
                } else {
                    DeepLinkHelper.shareTextContent(view.getContext(),
                            activity.viewModel.getTopic().getShareLink());
                }
            }
        });

        activity.updateToolbarVisibility(true, false, TopicDetailFragment.class);


        final TextView sourceText = activity.binding.titleText;

        // The title becomes two lines: "Published in" in the sub-text color, then the topic's
        // category in bold in the main text color.
        final SpannableStringBuilder spannableText =
                new SpannableStringBuilder(AppUtils.colorSpan("Published in\n",
                        activity.getResources().getColor(R.color.subTextColor)))
                        .append(AppUtils.colorSpan(AppUtils.boldSpannable(activity.viewModel.getTopic().getCategory()),
                                activity.getResources().getColor(R.color.textColor)));

        sourceText.setText(spannableText);
    }



}
