package unnamed;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class SocialPreviewBinding extends ViewDataBinding {
    public final RoundedImageView bio;
    public final RoundedImageView details1;
    public final RoundedImageView details2;
    public final RoundedImageView media;
    public final RoundedImageView profile;
    public final RoundedImageView profileName;
    public final RoundedImageView source;

    public SocialPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView bio, RoundedImageView details1, RoundedImageView details2, RoundedImageView media, RoundedImageView profile, RoundedImageView profileName, RoundedImageView source) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bio = bio;
        this.details1 = details1;
        this.details2 = details2;
        this.media = media;
        this.profile = profile;
        this.profileName = profileName;
        this.source = source;
    }
}
