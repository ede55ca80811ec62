/*
 * Describes one user's vote on a piece of content as a Firestore document in the "Votes"
 * collection, and also serves as a cache model. Each vote records the voted item's uid, that
 * item's owner uid, where the content came from and a true/false state. getGeneratedUid builds the
 * document id from the current user and the content.
 */
package com.evrovan.erudirereader.model.vote.remote;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import com.google.firebase.firestore.Exclude;
import unnamed.CacheModel;

public class Voters extends BaseFirestoreModel implements CacheModel {

    public String vote4Uid;

    public String vote4UserUid;

    public String contentSource;

    public boolean voteState;

    public Voters() {
        // The same "Votes" literal is returned by getCollection, so the two must be changed
        // together.
        super( "Votes" );
    }

    @Exclude
    public static String getGeneratedUid( BaseFirestoreModel contentData ){
        return Erudire.getCurrentUserId().concat( "_" )
                .concat( contentData.getUid() );
    }
    public String getContentSource() {
        return contentSource;
    }


    @Exclude
    @Override
    public String getEntityIndexUid() {
        // The cache index key is the document uid itself, which is the generated user_content id.
        return getUid();
    }

    public String getVote4Uid() {
        return vote4Uid;
    }

    public String getVote4UserUid() {
        return vote4UserUid;
    }

    public boolean isVoteState() {
        return voteState;
    }

    public void setContentSource( String contentSource ) {
        this.contentSource = contentSource;
    }

    @Override
    public void setUserUid( String userUid ) {
        this.userUid = userUid;
    }

    public void setVote4Uid( String vote4Uid ) {
        this.vote4Uid = vote4Uid;
    }

    public void setVote4UserUid( String vote4UserUid ) {
        this.vote4UserUid = vote4UserUid;
    }

    public void setVoteState( boolean voteState ) {
        this.voteState = voteState;
    }

    @Override
    public String getCollection() {
        return "Votes";
    }

}
