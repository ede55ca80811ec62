/*
 * Sets up the reading host's toolbar for the main reading page: no top padding, visible logo and
 * share button, menu and navigation icons, and a two-line title of "Published in" over the book's
 * genre. onStart also adds a lifecycle observer to the host fragment. It shows loading on start
 * and hides it on pause, stop and destroy, saves the last read time on stop and destroy, and
 * removes itself on destroy. createFragment always returns a ReadBookFragment whatever type it is
 * asked for.
 */
package com.evrovan.erudirereader.paths.library.read_books;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.evrovan.erudirereader.R;

import unnamed.BaseFragment;
import unnamed.DefaultObserver;
import unnamed.FragmentCallbacks;
import androidx.lifecycle.LifecycleOwner;
import unnamed.LinkParser;
import unnamed.AppUtils;
import unnamed.ReadBookHostFragment;

public class MainReadFragment$10 implements FragmentCallbacks {

    public final ReadBookHostFragment fragment;

    public MainReadFragment$10(ReadBookHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        ReadBookHostFragment.setTopPadding(fragment, 0);
        this.fragment.binding.logoView.setVisibility(View.VISIBLE);
        this.fragment.binding.titleView.setTextAppearance(this.fragment.requireContext(), R.style.topicDetailTitle);
        this.fragment.binding.shareButton.setVisibility(View.VISIBLE);
        this.fragment.binding.menuButton.setImageResource(R.drawable.ic_more_vert_white_24dp);
        this.fragment.binding.navButton.setImageResource(R.drawable.ic_menu_24dp);
        // The navigation button passes the chapter-loaded flag straight to setBookmarkStatus.
        this.fragment.binding.navButton.setOnClickListener(v -> {
            fragment.viewModel.setBookmarkStatus(fragment.viewModel.isChapterLoaded());
        });

        this.fragment.binding.shareButton.setOnClickListener(v -> {
            // Sharing happens only while a current chapter is set, and its share link is opened
            // through LinkParser.
            if (fragment.viewModel.getCurrentChapterValue() != null)
                LinkParser.openLink(v.getContext(), fragment.viewModel.getCurrentChapterValue().getShareLink());
        });

        this.fragment.binding.menuButton.setOnClickListener(v -> {
            fragment.viewModel.checkReadPrompt();
        });

        fragment.getToolbarState().setVisible(true);
        // Each call to onStart adds a new observer, and each one removes itself from the lifecycle
        // only on destroy.
        fragment.getLifecycle().addObserver(new DefaultObserver() {
            @Override
            public void onStart(LifecycleOwner owner) {
                fragment.viewModel.showLoading();
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                fragment.viewModel.hideLoading();
                fragment.viewModel.saveLastReadTime();
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                fragment.viewModel.hideLoading();
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                fragment.viewModel.hideLoading();
                fragment.viewModel.saveLastReadTime();
                owner.getLifecycle().removeObserver(this);
            }
        });

        // The title is built as grey "Published in" followed by a new line and the genre in bold
        // text colour.
        SpannableStringBuilder builder = new SpannableStringBuilder(AppUtils.colorSpan("Published in\n", fragment.getResources().getColor(R.color.subTextColor)));
        builder.append(AppUtils.colorSpan(AppUtils.boldSpannable(fragment.viewModel.getReadingContext().book.getGenre()), fragment.getResources().getColor(R.color.textColor)));
        ReadBookHostFragment.setTitle(fragment, builder);

    }

    @Override
    public void onComplete() {
        fragment.getToolbarState().setVisible(true);
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> type) {
        // The requested type is ignored.
        return BaseFragment.newInstance(ReadBookFragment.class, null);
    }
}
