package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * An image page of the slide editor: shows the picked (or cropped) image at its path.
 */
public class ImageSlideFragment extends BaseFragment {
    public ImageView imageView;

    public static Bundle newArgs(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageView = new ImageView(inflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        return imageView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        load(requireArguments().getString("path"));
    }

    /**
     * Shows the image at a new path (after a crop or its undo); the path is kept for recreation.
     */
    public void updatePath(String path) {
        requireArguments().putString("path", path);
        if (imageView != null) {
            load(path);
        }
    }

    public final void load(String path) {
        Glide.with(this).load(path).into(imageView);
    }
}
