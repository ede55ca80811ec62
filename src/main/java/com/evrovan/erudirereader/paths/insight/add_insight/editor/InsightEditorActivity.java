/*
 * Edits an insight topic in a vertical pager, pushing either the editor page or the create page
 * based on the view model's loading flag. onCreate loads the topic from the intent, builds the
 * pager, and wires three observers. A loadingState event turns loading on, and a pendingPublish
 * event ends the activity. Going back from the create page turns loading off. As
 * EditorMenuListener, it gives the content adapter a footer that shows a native ad and the topic's
 * tags, and it renames the edit menu entry. Leaving through back posts the current topic as a
 * PostEvent on EventBus.
 */
package com.evrovan.erudirereader.paths.insight.add_insight.editor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.customviews.viewpager.MyVerticalViewPager;
import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.editor.ContentEditorAdapter;
import com.evrovan.erudirereader.editor.editor_fragment.EditorFragment;
import com.evrovan.erudirereader.model.base.EditorBaseModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.miscellaneous.PostEvent;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.BindingAdapters;
import unnamed.ContentItem;
import unnamed.CreateInsightFragment;
import unnamed.CreateInsightPage;
import unnamed.EditInsightPage;
import unnamed.EditorMenuListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentCallbacks;
import unnamed.InsightEditorViewModel;
import unnamed.InsightPageFactory;
import unnamed.ParagraphHolder;
import unnamed.LayoutChangeAnimator;
import androidx.lifecycle.ViewModelProvider;

public class InsightEditorActivity extends BaseActivity implements EditorMenuListener {

    public InsightEditorViewModel viewModel;
    public PagerUtils pagerUtils;

    /**
     * Plain start with no result expected; CreateInsightActivity calls this after saving a new
     * insight, then finishes.
     */
    public static void launch(TopicsModel topicsModel, Context context) {
        Intent intent = new Intent(context, InsightEditorActivity.class);
        intent.putExtra("INSIGHT_EXTRA", topicsModel);
        context.startActivity(intent);
    }

    /**
     * Chooses the page type from the loading flag and ignores both arguments. The flag is unboxed,
     * so it must already hold a value, which onCreate makes sure of.
     */
    public FragmentCallbacks createPagerAdapter(Class fragmentClass, Object args) {
        if ( viewModel.getLoading().getValue() )
            return new CreateInsightPage(this);
        return new EditInsightPage(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5642 matches CreateInsightActivity.launchForResult, which returns RESULT_OK with the
        // model only when an existing insight was saved.
        if ( requestCode == 5642 && resultCode == RESULT_OK ) {
            EditorBaseModel model = data.getParcelableExtra("INSIGHT_EXTRA");
            viewModel.applyTopic(model);
        }
    }

    @Override
    public void onBackPressed() {
        // There are three cases: the editor consumes back, the create page is shown, or anything
        // else.
        BaseFragment fragment = pagerUtils.getCurrentFragment();
        // When the editor consumes back, the topic is posted but the activity stays open.
        if (fragment instanceof EditorFragment && fragment.handleBack())
                    EventBus.getDefault().post(new PostEvent(viewModel.getTopic()));

        else if ( fragment instanceof CreateInsightFragment)
                    viewModel.setLoading(false);
        else {
            // Posts before finishing, so subscribers receive the last state of the topic.
            EventBus.getDefault().post(new PostEvent(viewModel.getTopic()));
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this activity and survives configuration changes, but
        // loadTopic still runs on every onCreate.
        viewModel = new ViewModelProvider(this).get(InsightEditorViewModel.class);
        viewModel.loadTopic(getIntent());
        MyVerticalViewPager viewPager = new MyVerticalViewPager(this);
        // The pager needs an id so its fragment pages can be attached and restored under it.
        viewPager.setId(R.id.viewpager);
        setContentView(viewPager);
        viewModel.setInitialized(true);
        pagerUtils = new PagerUtils(new FragmentPagerAdapterUtil(this,viewPager,null), EditorFragment.class, new InsightPageFactory(this));
        // Defaults to the editor page only when no value was kept, so a create page shown before
        // recreation comes back.
        if ( viewModel.getLoading().getValue() == null )
            viewModel.setLoading(false);

        viewModel.getPendingPublish()
                .observe(this, event -> {
                    if ( !event.handled && event.getContent() ) {
                        finish();
                    }
                });

        viewModel.getLoadingState().observe(this, event -> {
            if ( !event.handled && event.getContent() ) {
                viewModel.setLoading(true);
            }
        });

                // Runs for the current value and for every change: true pushes
                // CreateInsightFragment at position 1, and false pushes EditorFragment at 0. For
                // example, a loadingState event sets true and shows the create page; back then
                // sets false and shows the editor page again.
                viewModel.getLoading().observe(this,(loading) -> {
                    if (loading)
                        pagerUtils.pushPage(new CreateInsightPage(this),1,CreateInsightFragment.class);
                    else
                        pagerUtils.pushPage(new EditInsightPage(this),0,EditorFragment.class);
                });
    }

    @Override
    public void attachAdapter(ContentEditorAdapter adapter) {
        // The creator supplies the footer holder for the editor list and sizes it on every bind.
        adapter.setViewCreator(new ContentEditorAdapter.ViewCreator<RecyclerView.ViewHolder>() {

            @Override
            public RecyclerView.ViewHolder createView(ViewGroup parent) {
                return new ParagraphHolder<ContentItem>(getLayoutInflater().inflate(R.layout.insight_edit_footer_layout,parent,false)) {
                    @Override
                    public void bindFooter(View parent) {
                        // Uses the activity as lifecycle owner. Each ad value is bound into the
                        // ads view first. The reveal is posted so that the delayed transition
                        // starts after the binding and animates the view becoming visible.
                        viewModel.getSelectedAdLive()
                                .observe(InsightEditorActivity.this,(nativeAdModel) -> {
                                    View view = itemView.findViewById(R.id.ads);
                                    BindingAdapters.bindNativeAd(nativeAdModel.getUnifiedNativeAd(),(UnifiedNativeAdView) view);
                                    view.post(() -> {
                                        LayoutChangeAnimator.beginDelayedTransition((ViewGroup) itemView,null);
                                        itemView.findViewById(R.id.ads).setVisibility(View.VISIBLE);
                                    });
                                });

                        // Refills the chips from the topic's tags whenever the content state
                        // changes; the emitted value itself is not used.
                        viewModel.getContentState()
                                .observe(InsightEditorActivity.this,(b) -> {
                                    View container = itemView.findViewById(R.id.chip);
                                    TopicsModel model = viewModel.getTopic();
                                    HelperMethodUtil.populateChips((ChipGroup) container,model.getTags());
                                });

                    }
                };
            }

            @Override
            public void bindView(RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
                // When the adapter is in full-height mode the footer collapses to 1dp; otherwise
                // it wraps its content.
                boolean wrapHeight = !adapter.fullHeight;
                ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
                params.height = wrapHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : AppUtils.dpToPx(viewHolder.itemView.getContext(),1);
                viewHolder.itemView.setLayoutParams(params);
                View container = viewHolder.itemView.findViewById(R.id.chip);
                TopicsModel model = viewModel.getTopic();
                // Rebuilds the chips on every bind, using the custom chip style attribute.
                HelperMethodUtil.populateChips((ChipGroup) container,model.getTags(), R.attr.customChipEntryStyle,null);

            }



        });
    }

    @Override
    public void setMenuItems(List<BottomSheetItemBinder> items) {
        // Retitles only the first item with the edit id, then stops.
        for (BottomSheetItemBinder binder : items) {
            if ( binder.getId() == R.id.edit )  {
                binder.setTitle("Edit Info");
                break;
            }
        }
    }
}
