/*
 * Shows one MissionModel's title, description, level text and an info icon, and rewrites only the
 * views whose dirty bits are set. setMission registers the mission for change events and marks it
 * dirty; onFieldChange turns mission events into bits; executeBindings takes and clears the bits
 * under the lock, computes the texts and visibility, and writes views in two groups.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.ButtonRichDrawable;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.mission.remote.MissionModel;

public class MissionViewBinding extends MissionViewBindingBase {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

	@Nullable
	public static final SparseIntArray VIEW_INDEXES;

	/**
	 * 0x1 marks a new or wholly changed mission, 0x2 a change with field id 81 and 0x4 a full
	 * refresh; the view updates test masks 0x5 and 0x7.
	 */
	public long dirtyFlags = -1L;

	/**
	 * Root view from slot 0, kept here and not passed to the base class.
	 */
	public final ConstraintLayout rootLayout;

	public MissionViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, INCLUDES, VIEW_INDEXES));
	}

	private MissionViewBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
		super(bindingComponent, view, 1,
				(Barrier) objects[7],
				(ButtonRichDrawable) objects[6],
				(TextView) objects[8],
				(ImageView) objects[1],
				(ConstraintLayout) objects[5],
				(TextViewRichDrawable) objects[3],
				(TextView) objects[2],
				(TextViewRichDrawable) objects[4]
		);
		infoIcon.setTag(null);
		this.rootLayout = (ConstraintLayout) objects[0];
		this.rootLayout.setTag(null);
		descriptionText.setTag(null);
		titleText.setTag(null);
		levelText.setTag(null);
		view.setTag(DataBindingIds.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void setMission(@Nullable MissionModel mission) {
		// Registering under id 0 before storing routes the mission's change events to
		// onFieldChange.
		updateRegistration(0, mission);
		this.mission = mission;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(9);
		super.requestRebind();

	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		if (localFieldId != 0) {
			return false;
		}
		MissionModel mission = (MissionModel) object;
		// The cast value is not used; only fieldId decides the bit.
		return onChangeMission(fieldId);
	}

	public final boolean onChangeMission(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		} else if (fieldId == 81) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		MissionModel mission = this.mission;
		String stringA = null;
		int intA = 0;
		String stringB = null;
		int intB = 0;
		String stringC = null;
		if ((dirtyFlags & 0x7L) != 0) {
			// Only 0x1 or 0x4 rebuild description, level and icon; a lone 0x2 change reaches just
			// the title below.
			if ((dirtyFlags & 0x5L) != 0) {
				if (mission != null){
					stringC = mission.getDescription();
					intA = mission.getLevel();
					stringA = mission.getInfo();
				}
				// A null mission leaves the level at 0, and the level text is passed with "+
				// required" to StringUtils2.concat.
				stringB = StringUtils2.concatInt("level ",intA);
				boolean isInfoEmpty = TextUtils.isEmpty(stringA);
				if ((dirtyFlags & 0x5L) != 0) {
					if (isInfoEmpty){
						dirtyFlags |= 0x10L;
					}else{
						dirtyFlags |= 0x8L;
					}
				}
				stringB = StringUtils2.concat(stringB, "+ required");
				// An empty or null info string hides the info icon.
				intB = isInfoEmpty ? View.GONE : View.VISIBLE;
			}
			if (mission != null) {
				// stringA held the info text above and is reused here for the title; with a null
				// mission it stays null and the title is cleared.
				stringA = mission.getTitle();
			}
		}
		if ((dirtyFlags & 0x5L) != 0) {
			this.infoIcon.setVisibility(intB);
			BindingAdapters.setText(this.descriptionText, stringC);
			BindingAdapters.setText(this.levelText, stringB);
		}
		if ((dirtyFlags & 0x7L) != 0) {
			BindingAdapters.setText(this.titleText, stringA);
		}

	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x4 is included in both masks, so a full refresh rewrites every bound view.
			this.dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	static {
		VIEW_INDEXES = new SparseIntArray();
		VIEW_INDEXES.put(R.id.root, 5);
		VIEW_INDEXES.put(R.id.collectReward, 6);
		VIEW_INDEXES.put(R.id.barrier, 7);
		VIEW_INDEXES.put(R.id.count, 8);
	}
}
