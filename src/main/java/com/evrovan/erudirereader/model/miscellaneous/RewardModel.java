/*
 * Models one reward slot whose amount and bold "Win ..." description are derived at construction
 * from a reward type and a rarity. The constructor stores the type and rarity, builds an id from
 * the rarity name, then calls init. init picks a reward key from string resources, and getReward
 * looks the amount up through RewardService with that key. The colour methods derive background
 * and text colours from the type, amount and rarity. The setters for description, rarity, show and
 * won each call notifyPropertyChanged.
 */
package com.evrovan.erudirereader.model.miscellaneous;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import unnamed.AppUtils;
import unnamed.RewardService;

public class RewardModel extends BaseFirestoreModel {

    public String rewardKey;
    public RARE rareType;
    public int rewardType;
    public enum RARE{
       COMMON,UNCOMMON,RARE,SUPER_RARE
   }
   public CharSequence description;

    public boolean won;

    public boolean show;

   public RewardModel(int rewardType, RARE rareType){//rewardType 1 for ecoin and 0 for xp

        this.rewardType = rewardType;

        this.rareType = rareType;

        // The id uses the rarity passed in, before init runs. For a type other than 0 or 1, init
        // then changes rareType to SUPER_RARE, so the id prefix and the final rarity can differ.
        setUid(AppUtils.newFirestoreDocId(rareType.name()));

        // Must come after rewardType and rareType are set, because init reads both to choose the
        // reward key.
        init();

    }

    public CharSequence getDescription() {
        return description;
    }

    public int getItemColor(Context context){

       // For type 2 the colour depends on the amount: 1 gives the theme card background, 3 a blue
       // colour resource, and any other amount yellow. Other types use yellow only for SUPER_RARE
       // and the theme card background otherwise.
       if (getRewardType()==2){

           if (getReward()==1){

               return HelperMethodUtil.resolveThemeColor(context,R.attr.cardBackground);
           }else if (getReward()==3){

               return context.getResources().getColor(R.color.com_facebook_blue);
           }else {

               return context.getResources().getColor(R.color.material_yellow600);
           }
       }else {

           if (getRareType().equals(RARE.SUPER_RARE)){

               return context.getResources().getColor(R.color.material_yellow600);

           }

           return HelperMethodUtil.resolveThemeColor(context,R.attr.cardBackground);

       }

    }

    public int getItemTextColor(Context context){

        // Follows getItemColor branch by branch: where the background is the theme card colour,
        // the text takes the theme text colour, and where the background is a fixed colour, the
        // text is white.
        if (getRewardType()==2){

            if (getReward()==1){

                return HelperMethodUtil.resolveThemeColor(context,R.attr.textColor);
            }else if (getReward()==3){

                return context.getResources().getColor(R.color.white);
            }else {

                return context.getResources().getColor(R.color.white);
            }
        }else {

            if (getRareType().equals(RARE.SUPER_RARE)){

                return context.getResources().getColor(R.color.white);

            }

            return HelperMethodUtil.resolveThemeColor(context,R.attr.textColor);

        }

    }

    public RARE getRareType() {
        return rareType;
    }

    public int getRareTypeColor(Context context){

        if (isWon()){

            return context.getResources().getColor(R.color.colorAccent);
        }

        // A colour int of 0 is fully transparent, so a reward that is not won gets no visible
        // accent.
        return 0;
    }

    /**
     * Not cached: each call queries RewardService with the current rewardKey, so it depends on
     * init or setRewardKey having run first.
     */
    public long getReward() {
        return RewardService.getRewardAmount(getRewardKey());
    }

    public String getRewardKey() {
        return rewardKey;
    }

    public int getRewardType() {
        return rewardType;
    }

   public void init(){

        Application application=Erudire.getInstance();

       // Types 1 and 0 map COMMON, UNCOMMON and RARE to their own resource strings and any other
       // rarity to the super-rare string. The key is set before getReward is called for the
       // description.
       if (getRewardType()==1){


           setRewardKey(application.getResources()
                   .getString(getRareType()
                           .equals(RARE.COMMON)?R.string.common_ecoin_reward:
                           getRareType()
                                   .equals(RARE.UNCOMMON)?
                                   R.string.uncommon_ecoin_reward:
                                   getRareType().equals(RARE.RARE)?R.string.rare_ecoin_reward:R.string.super_rare_ecoin_reward));

           // Only the amount and its unit are bold and "Win " stays plain, so an amount of 50
           // reads as Win followed by a bold "50 Ecoins".
           SpannableString spannableString=new SpannableString(getReward()+" Ecoins");

           StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);// Span to make word bold
           spannableString.setSpan(styleSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
           setDescription(new SpannableStringBuilder("Win ").append(spannableString));

       }else if (getRewardType()==0){

           setRewardKey(application.getResources()
                   .getString(getRareType()
                           .equals(RARE.COMMON)?R.string.common_xp_reward:
                           getRareType()
                                   .equals(RARE.UNCOMMON)?
                                   R.string.uncommon_xp_reward:
                                   getRareType().equals(RARE.RARE)?R.string.rare_xp_reward:R.string.super_rare_xp_reward));

           SpannableString spannableString=new SpannableString(getReward()+" XP");

           StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);// Span to make word bold
           spannableString.setSpan(styleSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
           setDescription(new SpannableStringBuilder("Win ").append(spannableString));

       }else{

           // Any other type picks one of three subscription reward keys through
           // AppUtils.randomString, so the amount follows whichever key is chosen.
           setRewardKey(AppUtils.randomString(HelperMethodUtil.toArrayList(new String[]{application.getResources()
                   .getString(R.string.common_subscription_reward),
                   application.getResources()
                           .getString(R.string.rare_subscription_reward),
                   application.getResources()
                           .getString(R.string.super_rare_subscription_reward)})));

           setRareType(RARE.SUPER_RARE);

           // The unit follows the amount: 1 gives "1 day premium membership", and 7 gives "7 days
           // premium membership".
           SpannableString spannableString=new SpannableString(getReward()+(getReward()==1?" day":" days")+" premium membership");

           StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);// Span to make word bold
           spannableString.setSpan(styleSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

           setDescription(new SpannableStringBuilder("Win ").append(spannableString));

       }

   }

    public boolean isShow() {
        return show;
    }

    public boolean isWon() {
        return won;
    }

    public void setDescription(CharSequence description) {
        this.description = description;
        notifyPropertyChanged(78);
    }

    public void setRareType(RARE rareType) {
        this.rareType = rareType;
        notifyPropertyChanged(20);
    }

    public void setRewardKey(String rewardKey) {
        this.rewardKey = rewardKey;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setShow(boolean show) {
        this.show = show;
        notifyPropertyChanged(77);
    }

    public void setWon(boolean won) {
        this.won = won;
        notifyPropertyChanged(49);
    }
}
