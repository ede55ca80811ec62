/*
 * Data-binding holder for the media chooser layout. It keeps a final typed reference to each view
 * of that layout, and inflate builds an instance from the layout resource using the default
 * binding component. Callers read the views through the public fields after inflation, and no
 * field is reassigned once the constructor has run.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract, so instances come from inflateInternal, which creates the concrete binding class for
 * the layout; the cast in inflate relies on that class extending this one.
 */
public abstract class MediaChooserLayoutBinding extends ViewDataBinding {
   public final ImageView imageView;
   public final CoordinatorLayout coordinatorLayout;
   /**
    * The ordinal names firstButton through fourthButton, firstLayout through seventhLayout, and
    * the Fab and RecyclerView pairs follow the order of the matching constructor parameters, so
    * materialButton2 becomes secondButton.
    */
   public final MaterialButton firstButton;
   public final MaterialButton secondButton;
   public final MaterialButton thirdButton;
   public final MaterialButton fourthButton;
   public final LinearLayout firstLayout;
   public final LinearLayout secondLayout;
   public final FloatingActionButton firstFab;
   public final ConstraintLayout constraintLayout;
   public final AppCompatTextView compatTextView;
   public final FloatingActionButton secondFab;
   public final FloatingActionButton thirdFab;
   public final LinearLayout thirdLayout;
   public final SearchView searchView;
   public final LinearLayout fourthLayout;
   public final LinearLayout fifthLayout;
   public final RecyclerView firstRecyclerView;
   public final RecyclerView secondRecyclerView;
   public final LinearLayout sixthLayout;
   public final TextView textView;
   public final TabLayout tabLayout;
   public final LinearLayout seventhLayout;
   public final View divider;
   public final ViewPager viewPager;

   /**
    * Stores each view argument in its field one to one; the first three arguments go to the
    * superclass, where localFieldCount sets how many observable fields the binding tracks.
    */
   public MediaChooserLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, CoordinatorLayout coordinatorLayout, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, MaterialButton materialButton4, LinearLayout linearLayout, LinearLayout linearLayout2, FloatingActionButton floatingActionButton, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, FloatingActionButton floatingActionButton2, FloatingActionButton floatingActionButton3, LinearLayout linearLayout3, SearchView searchView, LinearLayout linearLayout4, LinearLayout linearLayout5, RecyclerView recyclerView, RecyclerView recyclerView2, LinearLayout linearLayout6, TextView textView, TabLayout tabLayout, LinearLayout linearLayout7, View divider, ViewPager viewPager) {
      super(bindingComponent, root, localFieldCount);
      this.imageView = imageView;
      this.coordinatorLayout = coordinatorLayout;
      this.firstButton = materialButton;
      this.secondButton = materialButton2;
      this.thirdButton = materialButton3;
      this.fourthButton = materialButton4;
      this.firstLayout = linearLayout;
      this.secondLayout = linearLayout2;
      this.firstFab = floatingActionButton;
      this.constraintLayout = constraintLayout;
      this.compatTextView = appCompatTextView;
      this.secondFab = floatingActionButton2;
      this.thirdFab = floatingActionButton3;
      this.thirdLayout = linearLayout3;
      this.searchView = searchView;
      this.fourthLayout = linearLayout4;
      this.fifthLayout = linearLayout5;
      this.firstRecyclerView = recyclerView;
      this.secondRecyclerView = recyclerView2;
      this.sixthLayout = linearLayout6;
      this.textView = textView;
      this.tabLayout = tabLayout;
      this.seventhLayout = linearLayout7;
      this.divider = divider;
      this.viewPager = viewPager;
   }

   /**
    * Inflates the layout into an optional parent: with attachToRoot true the new root view is
    * added to root, otherwise root only supplies layout parameters. The result is cast from
    * ViewDataBinding, so a ClassCastException is thrown if the layout yields a different binding
    * type.
    */
   public static MediaChooserLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return (MediaChooserLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.evrovan.erudirereader.R.layout.media_chooser_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }
}
