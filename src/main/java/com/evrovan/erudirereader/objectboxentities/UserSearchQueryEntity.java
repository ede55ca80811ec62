/*
 * ObjectBox entity that caches search history and click events per collection, converting to and
 * from SearchQueryEntityFactory. storeUserClickEvent records an event for signed-in, non-anonymous
 * users through the app's search-query cache manager and trims each collection's tagged events to
 * the newest few. The two getHistory methods read cached query strings, newest first, for one
 * collection or for all. Rows with a non-null tag count as click events; rows filled only through
 * updateCache on a new instance keep a null tag.
 */
package com.evrovan.erudirereader.objectboxentities;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import io.objectbox.annotation.Entity;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.DateUtils;
import unnamed.AppContainer;
import unnamed.CacheRetention;
import unnamed.CacheEntity;
import unnamed.SearchQueryEntityFactory;
import unnamed.SearchQueryFields;

@Entity
public class UserSearchQueryEntity extends BaseFirestoreModel implements CacheEntity <SearchQueryEntityFactory, UserSearchQueryEntity> {

    /**
     * ObjectBox id; 0 until the first put assigns one.
     */
    public long id;

    public String query;

    public String tag;

    public String collection;

    /**
     * Time of the last write, used both as the cache date and as the ordering key for history.
     */
    public Date date;



    public UserSearchQueryEntity() {

    }

    @Override
    public SearchQueryEntityFactory convertToModel( UserSearchQueryEntity indexEntity ){
        // Only the query and collection go into the model; the middle argument is always null.
        return SearchQueryEntityFactory.newInstance( indexEntity.getQuery(), null, indexEntity.getCollection() );
    }

    @Override
    public String getCollection() {
        return collection;
    }

    @Override
    public Date getCacheDate() {
        return getDate();
    }

    public Date getDate() {
        return date;
    }

    public long getId() {
        return id;
    }


    public String getQuery() {
        return query;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public void setCollection( String collection ) {
        this.collection = collection;
    }

    public void setDate( Date date ) {
        this.date = date;
    }

    public void setId( long id ) {
        this.id = id;
    }

    public void setQuery( String query ) {
        this.query = query;
    }

    public void setTag( String tag ) {
        this.tag = tag;
    }

    /**
     * Records a click on content reached through a search query, only for a signed-in user for
     * whom isAnonymous() is false.
     */
    public static void storeUserClickEvent( String query, BaseFirestoreModel contentData ){
        // Anonymous or absent users fall through with nothing stored.
        if( HelperMethodUtil.getCurrentUser() != null && !HelperMethodUtil.getCurrentUser().isAnonymous() ) {
            //check if search entity exist by query

            QueryBuilder<UserSearchQueryEntity> eventBuilder = AppContainer.getInstance()
                    .getSearchQueryCacheManager()
                    .getQueryBuilder()
                    .equal( SearchQueryFields.query, query );

            // If any cached row already has this exact query text, tagged or not, the event is not
            // recorded at all.
            if( AppContainer.getInstance()
                    .getSearchQueryCacheManager()
                    .getCacheData( eventBuilder ) == null ) {


                // Reuses the cached row keyed by the content uid when one exists, so it is updated
                // in place with its existing id instead of duplicated.
                UserSearchQueryEntity searchQueryEntity = AppContainer.getInstance()
                        .getSearchQueryCacheManager()
                        .getCacheData( contentData.getUid() );

                if( searchQueryEntity == null ) searchQueryEntity = new UserSearchQueryEntity();


                searchQueryEntity.setQuery( query );
                searchQueryEntity.setUid( contentData.getUid() );
                searchQueryEntity.setCollection( contentData.getCollection() );
                searchQueryEntity.setDate( DateUtils.currentDate() );
                // The non-null tag is what the trim query below uses to pick out click events.
                searchQueryEntity.setTag( "event" );


                // All tagged rows of this collection, newest first, including the reused row if it
                // was already stored.
                List<UserSearchQueryEntity> userClickEvents = AppContainer.getInstance()
                        .getSearchQueryCacheManager()
                        .getQueryBuilder()
                        .orderDesc( SearchQueryFields.date )
                        .equal( SearchQueryFields.collection, contentData.getCollection() )
                        .notNull( SearchQueryFields.tag )
                        .build()
                        .find();

                // keep the four most recent click events of this collection plus the new one
                if( userClickEvents.size() >= 5 ){
                    // subList is a view, so removals and the insert below change the found list.
                    // Example: events e1..e6 newest first and a fresh entity with id 0 give [new,
                    // e1, e2, e3, e4], five rows. If the reused row was e2, it is removed and
                    // re-inserted first, giving [e2', e1, e3, e4], four rows.
                    List<UserSearchQueryEntity> searchQueryEntities = userClickEvents.subList( 0, 4 );
                    // Walks backwards so removing an element does not shift the indexes still to
                    // be checked.
                    for( int i = searchQueryEntities.size() - 1; i >= 0; i-- ){
                        if( searchQueryEntities.get( i ).getId() == searchQueryEntity.getId() ) searchQueryEntities.remove( i );
                    }
                    searchQueryEntities.add( 0, searchQueryEntity );

                    // Deletes every tagged row of this collection, including the ones about to be
                    // re-added, before the kept list is written back.
                    AppContainer.getInstance()
                            .getSearchQueryCacheManager()
                            .deleteCache( AppContainer.getInstance()
                            .getSearchQueryCacheManager()
                            .getQueryBuilder()
                            .orderDesc( SearchQueryFields.date )
                            .equal( SearchQueryFields.collection, contentData.getCollection() )
                            .notNull( SearchQueryFields.tag ) );

                    AppContainer.getInstance()
                            .getSearchQueryCacheManager()
                            .addCacheData( searchQueryEntities );
                }else {
                    // With fewer than five tagged rows the entity is simply added, so the count
                    // grows by at most one here.
                    AppContainer.getInstance()
                            .getSearchQueryCacheManager()
                            .addCacheData( searchQueryEntity );
                }
            }
        }
    }

    public static List<String> getHistory(String collection){

        // Matches every cached row in the collection, whether or not it has a tag, newest first.
        QueryBuilder<UserSearchQueryEntity> searchEventBuilder = AppContainer.getInstance()
                .getSearchQueryCacheManager()
                .getQueryBuilder()
                .orderDesc( SearchQueryFields.date )
                .equal( SearchQueryFields.collection, collection );

        List<UserSearchQueryEntity> userSearchQueryEntities = AppContainer.getInstance()
                .getSearchQueryCacheManager()
                .getCacheDatas( searchEventBuilder );

        List<String> queries = new ArrayList<>();

        // Returns the query strings only, in date order; repeated queries appear each time they
        // are stored.
        for( UserSearchQueryEntity queryEntity: userSearchQueryEntities ){
            queries.add( queryEntity.getQuery() );
        }

        return queries;

    }

    public static List<String> getHistory(){

        // Same as the collection variant but across all collections.
        QueryBuilder<UserSearchQueryEntity> searchEventBuilder = AppContainer.getInstance()
                .getSearchQueryCacheManager()
                .getQueryBuilder()
                .orderDesc( SearchQueryFields.date );

        List<UserSearchQueryEntity> userSearchQueryEntities = AppContainer.getInstance()
                .getSearchQueryCacheManager()
                .getCacheDatas( searchEventBuilder );

        List<String> queries = new ArrayList<>();

        for( UserSearchQueryEntity queryEntity: userSearchQueryEntities ){
            queries.add( queryEntity.getQuery() );
        }

        return queries;

    }

    @java.lang.Override
    public  boolean canKeep( UserSearchQueryEntity entityData, Erudire callback, boolean accessPublicly) {

        // Retention uses the shared default rule of CacheRetention.
        return CacheRetention.$default$canKeep(this, entityData, callback, accessPublicly);
    }

    @Override
    public UserSearchQueryEntity updateCache(SearchQueryEntityFactory entityData) {

        // The model's index uid becomes the stored query text.
        setQuery( entityData.getIndexUid() );
        // Each update restamps the date, which moves this row to the front of the history.
        setDate( DateUtils.currentDate() );
        setCollection( entityData.getCollection() );

        return this;
    }


}
