/*
 * Keeps the slide info sheet in step with a SlideInfoViewModel. The slide model, the due-state
 * cost, the title and the category are observed as local fields 0–3, and each change ORs one dirty
 * bit. executeBindings() then takes the bits and recomputes only the values whose input masks meet
 * them, writing each view only when its own mask is hit. The note field works both ways: the
 * watcher installed on a full pass sends edits through callback into the title LiveData, whose
 * change comes back as bit 0x4. The constructor's invalidateAll() makes the first pass a full one.
 */
package unnamed;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.EditTextRichDrawable;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.slide.utils.SlideInfoViewModel;
import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;

public class SlideInfoBindingImpl extends SlideInfoBinding {

    /**
     * With no included layouts, mapBindings fills only the plain view slots.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots for views without expressions in the 34-entry bindings array; slots 0–13 hold views
     * that carry expressions.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.header, 14);
        viewIdToIndex.put(R.id.close, 15);
        viewIdToIndex.put(R.id.textView5, 16);
        viewIdToIndex.put(R.id.textView6, 17);
        viewIdToIndex.put(R.id.get_ecoins, 18);
        viewIdToIndex.put(R.id.weeklyActive, 19);
        viewIdToIndex.put(R.id.constraintLayout3, 20);
        viewIdToIndex.put(R.id.textView22, 21);
        viewIdToIndex.put(R.id.imageView, 22);
        viewIdToIndex.put(R.id.view, 23);
        viewIdToIndex.put(R.id.view2, 24);
        viewIdToIndex.put(R.id.view3, 25);
        viewIdToIndex.put(R.id.textView25, 26);
        viewIdToIndex.put(R.id.textView50, 27);
        viewIdToIndex.put(R.id.textView51, 28);
        viewIdToIndex.put(R.id.imageView8, 29);
        viewIdToIndex.put(R.id.textView20, 30);
        viewIdToIndex.put(R.id.textView, 31);
        viewIdToIndex.put(R.id.guide, 32);
        viewIdToIndex.put(R.id.view9, 33);
    }

    /**
     * These two labels are the only views this class keeps itself; the full pass tags them 0 and
     * 2, matching image2 and image4.
     */
    public final TextView leftLabel;
    public final TextView rightLabel;
    // Two-way binding: pushes the edited text back into the view model's title
    public InverseBindingListener callback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String title = BindingAdapters.getTextString(noteEdit);
            SlideInfoViewModel viewModel = SlideInfoBindingImpl.this.viewModel;
            // With no view model, or no title LiveData, the typed text is dropped and nothing is
            // stored.
            if (viewModel != null) {
                MutableLiveData<String> viewModelGetTitleLiveData = viewModel.getTitleLiveData();
                if (viewModelGetTitleLiveData != null) {
                    // Setting the value fires the title observer on local 2, which sets 0x4 and
                    // rebinds noteEdit with the text it already shows.
                    viewModelGetTitleLiveData.setValue(title);
                }
            }
        }
    };
    /**
     * Dirty bits: 0x1 model, 0x2 cost, 0x4 title, 0x8 category, 0x10 view model, 0x20 full rebind.
     * Higher bits record branch results inside executeBindings().
     */
    public long dirtyFlags = -1;

    /**
     * Maps the layout into 34 slots first, because the private constructor needs the filled array
     * to cast each view.
     */
    public SlideInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    /**
     * Slots 0–13 come from tagged views with expressions; 14–33 are the id-only views from
     * viewIdToIndex.
     */
    private SlideInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The numbers are slots from mapBindings. The 4 matches the four observed local ids 0–3
        // dispatched in a.
        super(bindingComponent, root, 4, (ImageButton) bindings[15],
                (ConstraintLayout) bindings[20], (MaterialButton) bindings[13],
                (SwitchCompat) bindings[2], (MaterialButton) bindings[18],
                (TextView) bindings[32], (LinearLayout) bindings[14],
                (ImageView) bindings[10], (ImageView) bindings[22],
                (ImageView) bindings[4], (ImageView) bindings[6],
                (ImageView) bindings[8], (LinearLayout) bindings[29],
                (EditTextRichDrawable) bindings[12], (LinearLayout) bindings[0],
                (TextView) bindings[31], (TextView) bindings[30],
                (TextView) bindings[21], (TextView) bindings[7],
                (TextView) bindings[26], (TextView) bindings[11],
                (TextView) bindings[16], (TextView) bindings[27],
                (TextView) bindings[28], (TextView) bindings[17],
                (TextViewRichDrawable) bindings[3], (TextView) bindings[1],
                (View) bindings[23], (View) bindings[24],
                (View) bindings[25], (RoundedImageView) bindings[33],
                (TextView) bindings[19]);

        // Tags are cleared here; the 0x20 pass in executeBindings() then sets position tags on some of these
        // views.
        primaryButton.setTag(null);
        this.toggle.setTag(null);
        this.image1.setTag(null);
        this.image2.setTag(null);
        this.image3.setTag(null);
        this.image4.setTag(null);
        // leftLabel and rightLabel are assigned here rather than in the superclass, so their slots
        // are read directly.
        this.leftLabel = (TextView) bindings[5];
        this.leftLabel.setTag(null);
        this.rightLabel = (TextView) bindings[9];
        this.rightLabel.setTag(null);
        this.noteEdit.setTag(null);
        this.root.setTag(null);
        this.title1.setTag(null);
        this.title2.setTag(null);
        this.richLabel.setTag(null);
        this.title4.setTag(null);

        // Tagging the root with this binding lets it be found again from its root view.
        root.setTag(DataBindingIds.dataBinding, this);
        // Sets only 0x20, so the first executeBindings() binds everything.
        invalidateAll();
    }

    /**
     * Walks the view tree under root and puts each view in its slot, using viewIdToIndex for views
     * found only by id.
     */
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        return ViewDataBinding.mapBindings(bindingComponent, root, 34, includes, viewIdToIndex);
    }


    @Override
    public void setViewModel(SlideInfoViewModel viewModel) {
        // The field is written before the flag is set under the lock, so a pass that sees 0x10
        // also reads this view model.
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is part of every input mask (0x31, 0x32, 0x34, 0x35, 0x38), so a new view model
            // recomputes every value.
            dirtyFlags |= 0x10L;
        }
        // Property listeners get id 71, and a rebind is scheduled so the new view model reaches
        // the views.
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction, where the bits start at -1, until a pass clears them.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than ORing is enough because 0x20 is in every mask executeBindings()
        // tests, so it forces every branch.
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registrations in executeBindings(): 0 model, 1 cost, 2 title, 3
        // category. A true result tells the base class to schedule a rebind; unknown ids return
        // false.
        switch (localFieldId) {
            case 0:
                return onModelChanged(fieldId);
            case 1:
                return onEcoinsChanged(fieldId);
            case 2:
                return onTitleChanged(fieldId);
            case 3:
                return onHintChanged(fieldId);

        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the whole value, marks bit 0x2; any other id returns false and
     * causes no rebind. The three handlers below follow the same rule for their own bits.
     */
    public final boolean onEcoinsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onModelChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onHintChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTitleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are taken and cleared under the lock, so changes that arrive while binding stay
        // set for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the whole pass uses one view model even if setViewModel runs meanwhile.
        SlideInfoViewModel viewModel = this.viewModel;
        String title;
        boolean categoryMissing;
        String ecoinsText;
        String primaryButtonText;
        String title4Text;
        MutableLiveData<String> titleLiveData;
        boolean notIsDeployed;
        boolean adultContent;
        String hint;
        // 0x3f is the union of all input bits; when none is set, the else branch leaves every
        // value at its default.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x35 includes title (0x4) because the deployed state decides whether the title
            // affects the note field's enabled state.
            if ((dirtyFlags & 0x35L) != 0) {
                // The registration runs even for a null model, so local 0 always follows whatever
                // the current view model holds.
                SlideModel model = viewModel != null ? viewModel.getSlideModel() : null;
                // Registers the model as local 0, so its changes reach onModelChanged.
                updateRegistration(0, model);
                long modelFlags = dirtyFlags & 0x31L;
                if (modelFlags != 0) {
                    boolean hasExpire;
                    boolean commit;
                    if (model != null) {
                        hasExpire = model.hasExpire();
                        adultContent = model.isAdultContent();
                        commit = model.isCommit();
                    } else {
                        hasExpire = false;
                        adultContent = false;
                        commit = false;
                    }
                    if (modelFlags != 0) {
                        // These bits only record which branch was taken; nothing reads 0x40–0x200
                        // later.
                        dirtyFlags |= hasExpire ? 128L : 64L;
                    }
                    if ((dirtyFlags & 0x31L) != 0) {
                        dirtyFlags |= commit ? 512L : 256L;
                    }
                    // With an expiring slide the button reads "Re-activate", otherwise "Post";
                    // title4 makes the same choice from the commit flag instead.
                    primaryButtonText = hasExpire ? "Re-activate" : "Post";
                    title4Text = commit ? "Re-activate" : "Post";
                } else {
                    primaryButtonText = null;
                    title4Text = null;
                    adultContent = false;
                }
                // A null model counts as not deployed.
                notIsDeployed = !(model != null ? model.isDeployed() : false);
                // The deployed case sets 0x1000, which the step below uses to decide whether the
                // title must be read.
                if ((dirtyFlags & 0x35L) != 0) {
                    if (notIsDeployed) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                // These defaults are never shown, because every view they feed is guarded by a
                // mask that is also unset here.
                title4Text = null;
                adultContent = false;
                primaryButtonText = null;
                notIsDeployed = false;
            }

            if ((dirtyFlags & 0x32L) != 0) {
                // Registered as local 1, so a new cost value arrives through onEcoinsChanged and
                // sets 0x2.
                LiveData<Long> ecoins = viewModel != null ? viewModel.getDueStateCost() : null;
                updateLiveDataRegistration(1, ecoins);
                // "%,d" groups digits, so 12345 gives "12,345 Ecoins"; a null value formats as
                // "null Ecoins".
                ecoinsText = String.format("%,d", ecoins != null ? ecoins.getValue() : null) + " Ecoins";
            } else {
                ecoinsText = null;
            }

            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    titleLiveData = viewModel.getTitleLiveData();
                } else {
                    titleLiveData = null;
                }
                // Registered as local 2 even when null, so the title observer follows the current
                // view model.
                updateLiveDataRegistration(2, titleLiveData);
                if (titleLiveData != null) {
                    title = titleLiveData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
                titleLiveData = null;
            }

            long hintFlags = dirtyFlags & 0x38L;
            if (hintFlags != 0) {
                LiveData<String> categoryLiveData = viewModel != null ? viewModel.getCategoryLiveData() : null;
                // Registered as local 3; a new category sets 0x8 through onHintChanged.
                updateLiveDataRegistration(3, categoryLiveData);
                if (categoryLiveData != null) {
                    hint = categoryLiveData.getValue();
                } else {
                    hint = null;
                }
                // A missing category is later shown as "Tell us more".
                categoryMissing = hint == null;
                if (hintFlags != 0) {
                    dirtyFlags |= categoryMissing ? 2048L : 1024L;
                }
            } else {
                hint = null;
                categoryMissing = false;
            }
        } else {
            title = null;
            titleLiveData = null;
            categoryMissing = false;
            ecoinsText = null;
            hint = null;
            primaryButtonText = null;
            title4Text = null;
            notIsDeployed = false;
            adultContent = false;
        }

        // For example, category "Science" is shown as is, while a null category shows "Tell us
        // more".
        if ((dirtyFlags & 0x38L) != 0) {
            if (categoryMissing) {
                hint = "Tell us more";
            }
        } else {
            hint = null;
        }

        boolean noteEditEnabled;
        // 0x1000 is set only when deployed. Then the title is read and the field is enabled only
        // while the title is empty.
        if ((dirtyFlags & 0x1000L) != 0) {
            // The title is read again here because the 0x34 block may have been skipped; a
            // model-only change (0x1) on a deployed slide would otherwise test a null title.
            if (viewModel != null) {
                titleLiveData = viewModel.getTitleLiveData();
            }
            updateLiveDataRegistration(2, titleLiveData);

            if (titleLiveData != null) {
                title = titleLiveData.getValue();
            }
            // TextUtils.isEmpty is true for null and "", so a deployed slide titled "My trip"
            // disables the field, and a blank title enables it.
            noteEditEnabled = TextUtils.isEmpty(title);
        } else {
            noteEditEnabled = false;
        }

        if ((dirtyFlags & 0x35L) != 0) {
            // Not deployed always enables the note field. The result is: enabled when not
            // deployed, or when deployed with an empty title.
            if (notIsDeployed) {
                noteEditEnabled = true;
            }
        } else {
            noteEditEnabled = false;
        }
        // The toggle and image1 can be used only while the slide is not deployed; the toggle is
        // checked for adult content.
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.setText(primaryButton, primaryButtonText);
            BindingAdapters.setEnabledState(this.toggle, notIsDeployed);
            BindingAdapters.setChecked(this.toggle, adultContent);
            this.image1.setEnabled(notIsDeployed);
            BindingAdapters.setText(this.title4, title4Text);
        }
        // Runs only on a full rebind; it sets index tags 0–2 and installs the watcher that writes
        // edits back to the title.
        if ((dirtyFlags & 0x20L) != 0) {
            this.image2.setTag(0);
            this.image3.setTag(1);
            this.image4.setTag(2);
            this.leftLabel.setTag(0);
            this.rightLabel.setTag(2);
            // Installed only on a full pass, so there is one watcher per rebind-all; callback is
            // what writes edits back.
            BindingAdapters.setTextWatcher(this.noteEdit, null, null, null, callback);
            this.title1.setTag(1);
        }

        if ((dirtyFlags & 0x35L) != 0) {
            // The enabled state is applied only when one of its inputs (model, title, view model,
            // full) changed.
            this.noteEdit.setEnabled(noteEditEnabled);
        }

        if ((dirtyFlags & 0x34L) != 0) {
            // Writes the title into the note field only when the title or view model changed, or
            // on a full pass.
            BindingAdapters.setText(noteEdit, title);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // title2 shows the category or its "Tell us more" fallback.
            BindingAdapters.setText(this.title2, hint);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // richLabel shows the formatted cost, such as "12,345 Ecoins".
            BindingAdapters.setText(this.richLabel, ecoinsText);
        }
    }

}
