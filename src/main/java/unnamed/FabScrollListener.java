/*
 * Links scroll events to TopicDetailFragment. Reaching the bottom loads more, visibility and
 * offset changes drive the content scroll behavior, the header layout is animated between two
 * positions, and the go-to-top button follows the toolbar. isHeaderHidden is the only state kept
 * here, and it stops either header animation from restarting on every scroll event.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.utilities.CustomScrollBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabScrollListener extends CustomScrollBehavior.ScrollListener {
    public final TopicDetailFragment owner;
    public boolean isHeaderHidden;

    public FabScrollListener(TopicDetailFragment topicDetailFragment) {
        this.owner = topicDetailFragment;
    }

    @Override
    public void onBottomReached() {
        owner.getViewModel().loadMore();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, boolean isScroll) {
        if (isVisible) {
            owner.getContentScrollBehavior().show(isScroll);
        } else {
            owner.getContentScrollBehavior().hide(isScroll);
        }
    }

    @Override
    public void onScrollOffsetChanged(int offset, int direction, boolean isRecyclerViewAtTop, RecyclerView recyclerView) {
        owner.getContentScrollBehavior().translateBy(offset);

        // Animates the header to translation 0 when the list is at the top and the direction is at
        // least 300. The flag then blocks a repeat until the other branch runs.
        if (isRecyclerViewAtTop && !isHeaderHidden && direction >= 300) {
            PropertyAnimator float1 = new PropertyAnimator<>(owner.binding.headerLayout);
            float1.animate(View.TRANSLATION_Y, 0.0F);
            float1.start();

            isHeaderHidden = true;
        } else if (offset <= 300 && isHeaderHidden && !isRecyclerViewAtTop) {
            PropertyAnimator float1 = new PropertyAnimator<>(owner.binding.headerLayout);
            float1.animate(View.TRANSLATION_Y, -owner.binding.headerLayout.getHeight());
            float1.start();
            isHeaderHidden = false;
        }

        owner.updateTitleOnScroll(recyclerView);

        // The go-to-top button follows the toolbar, clamped to its own height plus bottom margin.
        int gotoTopBtnTranslation = owner.toolbarScrollBehavior.currentTranslation;
        FloatingActionButton mFloatingActionButton = owner.binding.goToTopButton;

        // The upper bound is the button height plus any bottom margin: a 56 px button with a 16 px
        // margin gives bounds 0 and 72.
        int height = mFloatingActionButton.getHeight();
        if (mFloatingActionButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            height += ((ViewGroup.MarginLayoutParams) owner.binding.goToTopButton.getLayoutParams()).bottomMargin;
        }

        mFloatingActionButton.setTranslationY(BindingAdapters.clamp(gotoTopBtnTranslation, 0, height));
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int newState) {
        // Only the idle state notifies the view model.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            owner.getViewModel().onScrollIdle();
        }
    }

}
