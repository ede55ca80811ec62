/*
 * Shows one native ad as a story slide and keeps the host's story timer in step with it. onAttach
 * finds the ad source in the parent fragment and finds the SlideHost in the parent fragment or the
 * activity. onViewCreated binds the ad for the "pageIndex" argument into the root view. Video ads
 * pause and resume the stories through their own playback events, while static ads report pause
 * and resume to the host directly when a sheet is shown or dismissed.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.miscellaneous.NativeAdModel;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdSlideFragment extends BaseFragment implements ChildSlideFragment
{

    /**
     * Set in onAttach and cleared in onDetach, so every lookup through it works only while the
     * fragment is attached.
     */
    public AdModelProvider adModelProvider;
    /**
     * Prefers the parent fragment over the activity, and stays null when neither implements
     * SlideHost.
     */
    public SlideHost adCallback;

    /**
     * Returns only the arguments bundle, and the caller must set it on the fragment, since every
     * other method reads "pageIndex" through requireArguments.
     */
    public static Bundle newInstance(int adIndex)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("pageIndex", adIndex);
        return bundle;
    }

    @Override
    public void onReload()
    {
        // Acts only for the slide the host reports as current: with pageIndex 3 and the host on
        // page 3, it announces page 3 and then restarts a video ad.
        if (adCallback != null && adCallback.isCurrentPage(requireArguments().getInt("pageIndex")))
        {
            adCallback.onStoryChanged(requireArguments().getInt("pageIndex"));

            NativeAdModel adModel = adModelProvider.getAdModel(requireArguments().getInt("pageIndex"));
            if (adModel.isHasVideoContent())
                adModel.getUnifiedNativeAd().getVideoController().play();
        }
    }

    @Override
    public void onSheetDismissed()
    {
        NativeAdModel adModel = adModelProvider.getAdModel(requireArguments().getInt("pageIndex"));
        // Restarting the video fires onVideoPlay, which resumes the stories, so both branches
        // leave the host resumed.
        if (adModel.isHasVideoContent())
            adModel.getUnifiedNativeAd().getVideoController().play();
        else
            adCallback.resumeStories();
    }

    public interface AdModelProvider
    {
        NativeAdModel getAdModel(int index);
    }

    @Override
    public void onShareClicked()
    {

    }

    @Override
    public void onDownloadClicked()
    {

    }


    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);

        Fragment hostFragment = getParentFragment();
        // requireParentFragment throws if there is no parent fragment, and the cast fails unless
        // the parent implements AdModelProvider.
        adModelProvider = (AdModelProvider) requireParentFragment();

        if (hostFragment instanceof SlideHost)
            adCallback = (SlideHost) hostFragment;
        else if (context instanceof SlideHost)
            adCallback = (SlideHost) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ad_slide_fragment_layout, container, false);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        adModelProvider = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        NativeAdModel adModel = adModelProvider.getAdModel(requireArguments().getInt("pageIndex"));

        UnifiedNativeAd ad = adModel.getUnifiedNativeAd();

        // The layout's root must be a UnifiedNativeAdView for this cast to succeed.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) view;
        BindingAdapters.bindNativeAd(ad, adView);

        adView.getMediaView().setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);

        view.findViewById(R.id.leftPanel).setOnClickListener(view1 -> adCallback.goBackward());

        if (adModel.isHasVideoContent())
        {
            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            ad.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks()
            {
                @Override
                public void onVideoPause()
                {
                    adCallback.pauseStories();
                }

                @Override
                public void onVideoPlay()
                {
                    adCallback.resumeStories();
                }
            });

            // Playback starts as soon as the view exists, and its play event then resumes the
            // stories through the callback above.
            ad.getVideoController().play();
        }

    }

    @Override
    public void onSheetShown()
    {
        // Mirrors onSheetDismissed: pauses ad video, or reports a pause for static ads.
        NativeAdModel adModel = adModelProvider.getAdModel(requireArguments().getInt("pageIndex"));
        if (adModel.isHasVideoContent())
            adModel.getUnifiedNativeAd().getVideoController().pause();
        else
            adCallback.pauseStories();
    }
}
