package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.model.miscellaneous.ChoiceReward;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.List;
import java.util.Map;

/**
 * Binds a reward panel to a Boolean flag and a ChoiceRewardViewModel. The flag picks daily or
 * weekly data for the XP line and the countdown summary, while the model supplies four reward
 * counts by type, a progress value and a loading state for the action button. Setters and LiveData
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings then snapshots the
 * bits, derives extra bits for the chosen period, reads only the values those bits need and writes
 * only the views whose inputs changed, re-registering the five LiveData slots 0 to 4 as the model
 * or flag changes.
 */
public class ChoiceRewardLayoutBinding extends ProfileInfoBinding   {
    public static final ViewDataBinding.IncludedLayouts sIncludes =null;
    public static final android.util.SparseIntArray sViewsWithIds =  new android.util.SparseIntArray();
    static  {
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.header, 13);
        sViewsWithIds.put(com.agog.mathdisplay.R.id.title, 14);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.textView78, 15);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.horizontalScrollView, 16);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.linearLayout, 17);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.imageView14, 18);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.imageView15, 19);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.imageView16, 20);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.imageView26, 21);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.points, 22);
    }
    /**
     * Bits 0x1 to 0x10 mark the five observed LiveData slots, 0x20 the flag, 0x40 the model and
     * 0x80 a full refresh; bits from 0x100 up are set only on the local copy in executeBindings to
     * pick which period's values to read. Starting at -1 marks everything dirty.
     */
    public long mDirtyFlags = -1L;
    /**
     * The summary label sits in slot 1 and is held here rather than passed to the superclass
     * constructor.
     */
    public final TextView mSummaryLabel;

    public ChoiceRewardLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 23 slots cover the root at 0, the bound views in 1 to 12 and ids 13 to 22 from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ChoiceRewardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed field slots, matching the ids handled in onFieldChange.
        super(bindingComponent, root, 5
               , ((com.evrovan.erudirereader.customviews.text_rich_views.ButtonRichDrawable) bindings[12])
               , ((androidx.cardview.widget.CardView) bindings[4])
               , ((androidx.cardview.widget.CardView) bindings[8])
               , ((android.widget.LinearLayout) bindings[13])
               , ((android.widget.HorizontalScrollView) bindings[16])
               , ((android.widget.ImageView) bindings[18])
               , ((android.widget.ImageView) bindings[19])
               , ((android.widget.ImageView) bindings[20])
               , ((android.widget.ImageView) bindings[21])
               , ((com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable) bindings[11])
               , ((android.widget.LinearLayout) bindings[17])
               , ((androidx.constraintlayout.widget.ConstraintLayout) bindings[22])
               , ((androidx.cardview.widget.CardView) bindings[6])
               , ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0])
               , ((com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar) bindings[10])
               , ((android.widget.TextView) bindings[15])
               , ((android.widget.TextView) bindings[14])
               , ((android.widget.TextView) bindings[5])
               , ((android.widget.TextView) bindings[9])
               , ((android.widget.TextView) bindings[7])
               , ((android.widget.TextView) bindings[3])
               , ((androidx.cardview.widget.CardView) bindings[2])
               );
        // Clearing the tags the layout placed on bound views frees them; the card and counter
        // views get their reward-type tags on the first executeBindings pass.
        this.actionButton.setTag(null);
        this.rewardCard1.setTag(null);
        this.rewardCard3.setTag(null);
        this.xpLabel.setTag(null);
        this.mSummaryLabel = ((android.widget.TextView) bindings[1]);
        this.mSummaryLabel.setTag(null);
        this.rewardCard2.setTag(null);
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.rewardCount1.setTag(null);
        this.rewardCount3.setTag(null);
        this.rewardCount2.setTag(null);
        this.rewardCount0.setTag(null);
        this.rewardCard0.setTag(null);
        root.setTag(DataBindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies in each mask that tests the input bits, so a full refresh recomputes
                // every value and is the only pass that writes the constant card tags.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLoading(Boolean Loading) {
        // The field is written before bit 0x20 is set, so a pass that sees the bit also sees the
        // new flag.
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setSlideModel(ChoiceRewardViewModel SlideModel) {
        this.mSlideModel = SlideModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot id is the one given to updateLiveDataRegistration in executeBindings: 0 weekly
        // countdown text, 1 daily countdown, 2 the model's loading state, 3 weekly countdown, 4
        // daily countdown text; each handler sets bit 1 << id.
        switch (localFieldId) {
            case 0 :
                return onChangeValues1(fieldId);
            case 1 :
                return onChangeValues2(fieldId);
            case 2 :
                return onChangeValues4(fieldId);
            case 3 :
                return onChangeValues8(fieldId);
            case 4 :
                return onChangeValues16(fieldId);
        }
        return false;
    }
    public final boolean onChangeValues1(int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the slot dirty; any other id
        // returns false and asks for no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeValues2(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeValues8(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeValues4(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeValues16(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change arriving while views are
            // written sets fresh bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once so the whole pass uses the same flag and model even if a
        // setter runs meanwhile.
        final Boolean loading = mLoading;
        ChoiceRewardViewModel slideModel = mSlideModel;
        // the bound flag switches between the daily and the weekly values
        boolean isLoading;
        String periodPrefix;
        // 0xfb is every input bit except 0x4, since the model's loading LiveData does not depend
        // on the flag; a null flag unboxes to false and so selects weekly values.
        if ((dirtyFlags & 0xfbL) != 0) {
            isLoading = ViewDataBinding.safeUnbox(loading);
            // 0xea covers the XP line's inputs (daily count 0x2, weekly count 0x8, flag, model,
            // full refresh); a true flag adds 0x200 so the daily count is read, false adds 0x100
            // for the weekly count.
            if((dirtyFlags & 0xeaL) != 0) {
                if(isLoading) {
                        dirtyFlags |= 0x200L;
                                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                                        dirtyFlags |= 0x10000L;
                }
            }
            // 0xf1 covers the countdown summary's inputs (weekly text 0x1, daily text 0x10, flag,
            // model, full refresh); 0x80000 then selects the daily text and 0x40000 the weekly
            // text.
            if((dirtyFlags & 0xf1L) != 0) {
                if(isLoading) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0xeaL) != 0) {
                // With the flag true the prefix is built from "Daily" and " | ", otherwise from
                // "Weekly" and " | ".
                periodPrefix = StringUtils2.concat(isLoading ? "Daily" : "Weekly", " | ");
            } else {
                periodPrefix = null;
            }
        } else {
            isLoading = false;
            periodPrefix = null;
        }

        String countText0;
        String countText1;
        String countText2;
        String countText3;
        int textColor0;
        int textColor1;
        int textColor2;
        int textColor3;
        int progress;
        String currentXpText;
        boolean rewardsLoading;
        // 0xee is the union of the reward inputs 0xe0, the XP inputs and the loading LiveData bit
        // 0x4.
        if ((dirtyFlags & 0xeeL) != 0) {
            // Rewards, progress and colors depend only on the flag, the model and a full refresh,
            // never on a LiveData slot.
            long rewardsDirty = dirtyFlags & 0xe0L;
            if (rewardsDirty != 0) {
                Map<String, List<ChoiceReward>> rewards;
                // With no model the map is null and progress is 0; the four lists below are then
                // null, every size falls to 0 and each count text becomes "0" with the disabled
                // color.
                if (slideModel != null) {
                    rewards = slideModel.getRewardsMap(isLoading);
                    progress = slideModel.getProgressPercent(isLoading);
                } else {
                    rewards = null;
                    progress = 0;
                }
                List<ChoiceReward> rewards0;
                List<ChoiceReward> rewards1;
                List<ChoiceReward> rewards2;
                List<ChoiceReward> rewards3;
                if (slideModel != null) {
                    // Types 0 to 3 line up with the numeric tags written on rewardCard0 to
                    // rewardCard3 and rewardCount0 to rewardCount3.
                    rewards2 = slideModel.getRewardsForType(rewards, 2);
                    rewards3 = slideModel.getRewardsForType(rewards, 3);
                    rewards0 = slideModel.getRewardsForType(rewards, 0);
                    rewards1 = slideModel.getRewardsForType(rewards, 1);
                } else {
                    rewards1 = null;
                    rewards2 = null;
                    rewards3 = null;
                    rewards0 = null;
                }
                int size2 = rewards2 != null ? rewards2.size() : 0;
                int size3 = rewards3 != null ? rewards3.size() : 0;
                int size0 = rewards0 != null ? rewards0.size() : 0;
                int size1 = rewards1 != null ? rewards1.size() : 0;
                countText2 = String.valueOf(size2);
                boolean isEmpty2 = size2 == 0;
                boolean isEmpty3 = size3 == 0;
                countText3 = String.valueOf(size3);
                countText0 = String.valueOf(size0);
                boolean isEmpty0 = size0 == 0;
                boolean isEmpty1 = size1 == 0;
                countText1 = String.valueOf(size1);
                if (rewardsDirty != 0) {
                    // These branch bits go only into the local copy, recording which color branch
                    // each type took.
                    dirtyFlags |= isEmpty2 ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    dirtyFlags |= isEmpty3 ? 0x200000L : 0x100000L;
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    dirtyFlags |= isEmpty0 ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    dirtyFlags |= isEmpty1 ? 0x8000L : 0x4000L;
                }
                // An empty list picks disabledTextColor and a non-empty one textColor; two type-2
                // rewards, for example, give count text "2" in textColor.
                textColor2 = isEmpty2
                        ? ViewDataBinding.getColorFromResource(rewardCount2, com.evrovan.erudirereader.R.color.disabledTextColor)
                        : ViewDataBinding.getColorFromResource(rewardCount2, com.evrovan.erudirereader.R.color.textColor);
                textColor3 = isEmpty3
                        ? ViewDataBinding.getColorFromResource(rewardCount3, com.evrovan.erudirereader.R.color.disabledTextColor)
                        : ViewDataBinding.getColorFromResource(rewardCount3, com.evrovan.erudirereader.R.color.textColor);
                textColor0 = isEmpty0
                        ? ViewDataBinding.getColorFromResource(rewardCount0, com.evrovan.erudirereader.R.color.disabledTextColor)
                        : ViewDataBinding.getColorFromResource(rewardCount0, com.evrovan.erudirereader.R.color.textColor);
                textColor1 = isEmpty1
                        ? ViewDataBinding.getColorFromResource(rewardCount1, com.evrovan.erudirereader.R.color.disabledTextColor)
                        : ViewDataBinding.getColorFromResource(rewardCount1, com.evrovan.erudirereader.R.color.textColor);
            } else {
                textColor3 = 0;
                textColor0 = 0;
                countText3 = null;
                countText2 = null;
                countText0 = null;
                countText1 = null;
                textColor2 = 0;
                textColor1 = 0;
                progress = 0;
            }
            // The XP line starts with the period prefix, then the chosen period's current XP
            // formatted by HelperMethodUtil, then "EXP/"; a null model contributes 0.
            currentXpText = (dirtyFlags & 0xeaL) != 0
                    ? StringUtils2.concat(StringUtils2.concat(periodPrefix,
                            HelperMethodUtil.formatNumber(slideModel != null ? slideModel.getCurrentXp(isLoading) : 0L)), "EXP/")
                    : null;
            // 0xc4 is the loading LiveData bit, the model and a full refresh: slot 2 is
            // re-registered whenever the model changes, so the button follows the new model's
            // LiveData, and a null LiveData or value counts as not loading.
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData<Boolean> LoadingData;
                if (slideModel != null) {
                    LoadingData = slideModel.getLoading();
                } else {
                    LoadingData = null;
                }
                updateLiveDataRegistration(2, LoadingData);
                rewardsLoading = ViewDataBinding.safeUnbox(LoadingData != null ? LoadingData.getValue() : null);
            } else {
                rewardsLoading = false;
            }
        } else {
            rewardsLoading = false;
            textColor1 = 0;
            countText3 = null;
            textColor3 = 0;
            countText1 = null;
            textColor2 = 0;
            progress = 0;
            currentXpText = null;
            countText2 = null;
            textColor0 = 0;
            countText0 = null;
        }

        Long DailyCountdownValue;
        String DailyCountdownTextValue;
        Long WeeklyCountdownValue;
        String WeeklyCountdownTextValue;
        // 0xc0300 holds the four period bits set above; only the chosen period's LiveData is
        // fetched and registered, and the other period's values stay null.
        if ((dirtyFlags & 0xc0300L) != 0) {
            // Weekly countdown text, slot 0, read when the flag is false.
            if ((dirtyFlags & 0x40000L) != 0) {
                LiveData WeeklyCountdownText = slideModel != null ? slideModel.getWeeklyCountdownText() : null;
                updateLiveDataRegistration(0, WeeklyCountdownText);
                if (WeeklyCountdownText != null) {
                    WeeklyCountdownTextValue = (String) WeeklyCountdownText.getValue();
                } else {
                    WeeklyCountdownTextValue = null;
                }
            } else {
                WeeklyCountdownTextValue = null;
            }
            // Daily count, slot 1, read when the flag is true.
            if ((dirtyFlags & 0x200L) != 0) {
                LiveData DailyCountdown = slideModel != null ? slideModel.getDailyCountdown() : null;
                updateLiveDataRegistration(1, DailyCountdown);
                if (DailyCountdown != null) {
                    DailyCountdownValue = (Long) DailyCountdown.getValue();
                } else {
                    DailyCountdownValue = null;
                }
            } else {
                DailyCountdownValue = null;
            }
            // Weekly count, slot 3, read when the flag is false.
            if ((dirtyFlags & 0x100L) != 0) {
                LiveData WeeklyCountdown = slideModel != null ? slideModel.getWeeklyCountdown() : null;
                updateLiveDataRegistration(3, WeeklyCountdown);
                if (WeeklyCountdown != null) {
                    WeeklyCountdownValue = (Long) WeeklyCountdown.getValue();
                } else {
                    WeeklyCountdownValue = null;
                }
            } else {
                WeeklyCountdownValue = null;
            }
            // Daily countdown text, slot 4, read when the flag is true.
            if ((dirtyFlags & 0x80000L) != 0) {
                LiveData<String> DailyCountdownText;
                if (slideModel != null) {
                    DailyCountdownText = slideModel.getDailyCountdownText();
                } else {
                    DailyCountdownText = null;
                }
                updateLiveDataRegistration(4, DailyCountdownText);
                if (DailyCountdownText != null) {
                    DailyCountdownTextValue = DailyCountdownText.getValue();
                } else {
                    DailyCountdownTextValue = null;
                }
            } else {
                DailyCountdownTextValue = null;
            }
        } else {
            DailyCountdownValue = null;
            WeeklyCountdownTextValue = null;
            WeeklyCountdownValue = null;
            DailyCountdownTextValue = null;
        }

        long xpDirty = 0xeaL & dirtyFlags;
        // The XP line is finished with the chosen period's count and "EXP"; a null count, as with
        // a null model, unboxes to 0.
        String xpSSB = xpDirty != 0
                ? StringUtils2.concat(StringUtils2.concat(currentXpText,
                        HelperMethodUtil.formatNumber(ViewDataBinding.safeUnbox(isLoading ? DailyCountdownValue : WeeklyCountdownValue))), "EXP")
                : null;
        long countdownDirty = 0xf1L & dirtyFlags;
        String timeStampValue;
        if (countdownDirty != 0) {
            // The summary label gets the daily countdown text when the flag is true and the weekly
            // one otherwise.
            timeStampValue = isLoading ? DailyCountdownTextValue : WeeklyCountdownTextValue;
        } else {
            timeStampValue = null;
        }

        // The action button's loading state follows the model's loading LiveData, not the bound
        // flag.
        if ((dirtyFlags & 0xc4L) != 0) {
            BindingAdapters.bindLoading(actionButton, rewardsLoading);
        }
        // No variable affects these tags, so they are written only on a full refresh from
        // invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {
            // each reward card and its counter are tagged with their reward type
            this.rewardCard1.setTag(Integer.valueOf(1));
            this.rewardCard3.setTag(Integer.valueOf(3));
            this.rewardCard2.setTag(Integer.valueOf(2));
            this.rewardCount1.setTag(Integer.valueOf(1));
            this.rewardCount3.setTag(Integer.valueOf(3));
            this.rewardCount2.setTag(Integer.valueOf(2));
            this.rewardCount0.setTag(Integer.valueOf(0));
            this.rewardCard0.setTag(Integer.valueOf(0));
        }
        if (xpDirty != 0) {
            BindingAdapters.setText(xpLabel, xpSSB);
        }
        if (countdownDirty != 0) {
            BindingAdapters.setText(mSummaryLabel, timeStampValue);
        }
        // Progress and all four counters are written together whenever the flag, the model or a
        // full refresh changed, each color set beside its count text.
        if ((dirtyFlags & 0xe0L) != 0) {
            progressBar.setProgress(progress);
            rewardCount1.setTextColor(textColor1);
            BindingAdapters.setText(rewardCount1, countText1);
            rewardCount3.setTextColor(textColor3);
            BindingAdapters.setText(rewardCount3, countText3);
            rewardCount2.setTextColor(textColor2);
            BindingAdapters.setText(rewardCount2, countText2);
            rewardCount0.setTextColor(textColor0);
            BindingAdapters.setText(rewardCount0, countText0);
        }
    }
}
