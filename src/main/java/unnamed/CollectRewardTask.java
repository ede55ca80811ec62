/*
 * Builds reward offers in the background from the reader's minutes read, then sets up the reward
 * button when the task completes. onBackgroundTask creates six offers at thresholds of 30, 60,
 * 120, 240, 360 and 600 minutes, each paired with the same current minutes. The last three offers
 * reuse the fourth label. taskComplete takes that list and asks the presenter for the total
 * available reward. It then shows either a bold reward count with a coin icon that collects on
 * tap, or a reading prompt that starts reading.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectRewardTask extends BackgroundTaskCallback {
         public final RewardPresenter presenter;
         public final String labelOne;
         public final String labelTwo;
         public final String labelThree;
         public final String labelFour;
         public final WalletAllFragment.FragmentProvider fragmentHolder;

         public CollectRewardTask(RewardPresenter presenter, String s, String s1, String s2, String s3, WalletAllFragment.FragmentProvider fragmentHolder) {
                        this.presenter = presenter;
                        this.labelOne = s;
                        this.labelTwo = s1;
                        this.labelThree = s2;
                        this.labelFour = s3;
                        this.fragmentHolder = fragmentHolder;
                }

        @Override
        public Object onBackgroundTask(Object[] params, CallbackAsyncTask task) {
                Void[] voids = (Void[]) params;
                List<RewardPresenter.RewardOffer> list = new ArrayList<>();
                // Read once so every offer is judged against the same minute count.
                long current = presenter.timeTracker.getMinutesRead();
                list.add(presenter.new RewardOffer(30L, labelOne, current));
                list.add(presenter.new RewardOffer(60L, labelTwo, current));
                list.add(presenter.new RewardOffer(120L, labelThree, current));
                list.add(presenter.new RewardOffer(240L, labelFour, current));
                list.add(presenter.new RewardOffer(360L, labelFour, current));
                list.add(presenter.new RewardOffer(600L, labelFour, current));
                return list;
        }

        @Override
        public void taskComplete(Object object) {
                List<RewardPresenter.RewardOffer> value = (List<RewardPresenter.RewardOffer>) object;
                // Fragment.getContext is null once the fragment is detached, and requireContext
                // below would then throw, so the method stops here.
                if (fragmentHolder.getFragment().getContext() == null) {
                    return;
                }
                // Any positive total switches the button to collection mode; zero or less falls
                // through to the reading prompt.
                long available = RewardPresenter.totalReward(presenter, value);
                if (available > 0) {
                    SpannableStringBuilder content = new SpannableStringBuilder("COLLECT REWARD ")
                            .append(String.valueOf(available));
                    // Bolds only the number. For a total of 45 the text is "COLLECT REWARD 45", 17
                    // characters, so the span runs from 15 to 17.
                    content.setSpan(new StyleSpan(Typeface.BOLD), content.length() - String.valueOf(available).length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Of the two spaces, the last becomes the anchor for the coin image span.
                    content.append("  ");

                    Drawable drawable = HelperMethodUtil.loadDrawable(
                            fragmentHolder.getFragment().requireContext(),
                            R.drawable.ic_coin);
                    if (drawable != null) {
                        int sizeDp = 12;
                        // 12 dp converted to pixels for the display's density gives the icon a
                        // square bound.
                        int sizePx = AppUtils.dpToPx(fragmentHolder.getFragment().requireContext(), sizeDp);
                        drawable.setBounds(0, 0, sizePx, sizePx);
                        CenteredImageSpan span = new CenteredImageSpan(drawable);
                        // Covers only the final space, so the coin takes its place after the
                        // number.
                        content.setSpan(span, content.length() - 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    presenter.binding.rewardButton.setText(content);
                    presenter.binding.rewardButton.setDrawableStartVectorId(R.drawable.ic_ads_24dp);
                    // The listener captures this list, so a tap collects exactly the offers
                    // computed here.
                    presenter.binding.rewardButton.setOnClickListener(view ->
                    {
                        presenter.collectRewards(value, fragmentHolder);
                    });
                } else {
                    presenter.binding.rewardButton.setText("START READING NOW");
                    presenter.binding.rewardButton.setOnClickListener(view ->
                            fragmentHolder.getFragment().getBaseActivity()
                                    .startReading());
                    presenter.binding.rewardButton.setDrawableStartVectorId(R.drawable.ic_reading);
                }
        }
}
