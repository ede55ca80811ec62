/*
 * Data-binding holder for a home content layout. Generated code passes every view into the
 * constructor, which stores each one in a public final field and registers the included mentioner
 * layout as a contained binding. The class holds references only and has no behaviour of its own.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.CustomHorizontalScrollView;

public abstract class HomeContentBinding extends ViewDataBinding {

	/**
	 * The image fields follow the constructor's argument order, from the first ImageView on.
	 */
	public final ImageView imageD;
	public final ImageView imageE;
	public final ImageView imageF;
	public final ImageView imageG;
	public final ImageView imageH;
	public final ImageView imageI;
	public final AppCompatTextView titleView;
	public final FrameLayout contentFrame;
	public final ImageView imageL;
	public final ImageView imageM;
	public final ImageView imageN;
	public final ImageView imageO;
	public final ImageView imageP;
	public final ImageView imageQ;
	public final ImageView imageR;
	/**
	 * Binding for the included mentioner layout, not a plain view.
	 */
	public final MentionerLayoutBinding mentionerLayout;
	public final ImageView imageT;
	public final ImageView imageU;
	public final FrameLayout frameV;
	public final ImageView imageW;
	public final ImageView imageX;
	public final CustomHorizontalScrollView horizontalScroll;
	public final ImageView imageZ;
	public final ImageView imageA;
	public final ImageView imageB;
	public final TextView textC;
	public final ConstraintLayout rootLayout;
	public final ImageView imageE0;


    // The same views under the names that RichTextEditorBinding uses.
    public final MentionerLayoutBinding mentioner;

	/**
	 * The argument order must match the generated call, since each position maps to one field.
	 */
	public HomeContentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, AppCompatTextView titleView, FrameLayout contentFrame, ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10, ImageView imageView11, ImageView imageView12, ImageView imageView13, MentionerLayoutBinding mentionerLayoutBinding, ImageView imageView14, ImageView imageView15, FrameLayout frameLayout, ImageView imageView16, ImageView imageView17, CustomHorizontalScrollView customHorizontalScrollView, ImageView imageView18, ImageView imageView19, ImageView imageView20, TextView textView, ConstraintLayout constraintLayout, ConstraintLayout rootLayout, ImageView imageView21) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imageD = imageView;
		this.imageE = imageView2;
		this.imageF = imageView3;
		this.imageG = imageView4;
		this.imageH = imageView5;
		this.imageI = imageView6;
		this.titleView = titleView;
		this.contentFrame = contentFrame;
		this.imageL = imageView7;
		this.imageM = imageView8;
		this.imageN = imageView9;
		this.imageO = imageView10;
		this.imageP = imageView11;
		this.imageQ = imageView12;
		this.imageR = imageView13;
		this.mentionerLayout = mentionerLayoutBinding;
		// Registers the included binding with this parent binding, so it is managed together with
		// this one.
		setContainedBinding(this.mentionerLayout);

		this.imageT = imageView14;
		this.imageU = imageView15;
		this.frameV = frameLayout;
		this.imageW = imageView16;
		this.imageX = imageView17;
		// Custom scroll view from the app's customviews package.
		this.horizontalScroll = customHorizontalScrollView;
		this.imageZ = imageView18;
		this.imageA = imageView19;
		this.imageB = imageView20;
		this.textC = textView;
		// rootLayout is assigned from the constraintLayout argument, the earlier of the two
		// ConstraintLayout parameters.
		this.rootLayout = constraintLayout;
		this.imageE0 = imageView21;
        // The alias is set after the other fields and points to the same binding that was
        // registered above.
        this.mentioner = mentionerLayoutBinding;
	}
}
