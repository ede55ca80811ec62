/*
 * Shows a shimmering preview layout in place of a slide and announces the slide's id on the
 * default EventBus as a SlidePlaceHolderEvent. The id is posted once when the view is created and
 * again each time the fragment becomes visible, so subscribers may receive the same id more than
 * once. The shimmer runs while the fragment is resumed or visible and is stopped on pause or
 * detach.
 */
package com.evrovan.erudirereader.slide.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.erudirereader.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseFragment;

public class SlidePlaceHolderFragment extends BaseFragment {
        public String slideId;

        /**
         * Create the fragment through this method: onCreate reads the id back from the "id"
         * argument with requireArguments, which throws when no arguments were set.
         */
        public static SlidePlaceHolderFragment newInstance(String slideId) {
            Bundle args = new Bundle();
            args.putString("id", slideId);
            SlidePlaceHolderFragment fragment = new SlidePlaceHolderFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Restarts the shimmer and posts the id again whenever the fragment becomes visible, which
         * requires the view to exist.
         */
        @Override
        public void onFragmentVisible() {
            ((ShimmerFrameLayout) requireView().findViewById(R.id.shimmer)).startShimmer();
            EventBus.getDefault().post(new SlidePlaceHolderEvent(slideId));
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            slideId = requireArguments().getString("id");
        }

        @Override
        public View onCreateView(LayoutInflater inflater,
                                 ViewGroup container,
                                 Bundle savedInstanceState) {
            return inflater.inflate(R.layout.slide_detail_preview_layout,
                    container,
                    false);
        }

        @Override
        public void onDetach() {
            super.onDetach();
            // the view is already destroyed by the time the fragment is detached
            View view = getView();
            if (view != null) {
                ((ShimmerFrameLayout) view.findViewById(R.id.shimmer)).stopShimmer();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            ((ShimmerFrameLayout) requireView().findViewById(R.id.shimmer)).stopShimmer();
        }

        @Override
        public void onResume() {
            super.onResume();
            ((ShimmerFrameLayout) requireView().findViewById(R.id.shimmer)).startShimmer();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            EventBus.getDefault().post(new SlidePlaceHolderEvent(slideId));
        }

        /**
         * Carries only the slide id to EventBus subscribers.
         */
        public static class SlidePlaceHolderEvent {
            public String slideId;

            public SlidePlaceHolderEvent(String slideId) {
                this.slideId = slideId;
            }

            public String getSlideId() {
                return slideId;
            }
        }
    }
