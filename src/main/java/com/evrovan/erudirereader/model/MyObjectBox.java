/*
 * Builds the binary schema that describes every stored entity type: each buildEntity method
 * declares one entity's name, id pair, last property id, flags and properties on a shared
 * ModelBuilder, and getModel calls all thirty of them in a fixed sequence before closing a root
 * table and copying the finished bytes into a new array. builder() passes those bytes to a new
 * BoxStoreBuilder and appends thirty entity-info singletons in the same sequence. Every value goes
 * through the single FlatBuffers-style buffer owned by that ModelBuilder, so strings, vectors and
 * id structs are written in the order that buffer permits. No state survives between calls,
 * because each getModel call starts a new ModelBuilder.
 */
package com.evrovan.erudirereader.model;

import com.evrovan.erudirereader.model.bookmarks.local.HighlightEntity_;
import com.evrovan.erudirereader.model.categories.local.CategoriesEntity_;
import com.evrovan.erudirereader.model.comment.local.CommentEntity_;
import com.evrovan.erudirereader.model.deeplink.local.DeepLinkEntity_;
import com.evrovan.erudirereader.model.discussion.local.DiscussionEntity_;
import com.evrovan.erudirereader.model.feed.local.FeedsModelEntity_;
import com.evrovan.erudirereader.model.feed.local.PostAbstractEntity_;
import com.evrovan.erudirereader.model.feed.local.UserPostEntity_;
import com.evrovan.erudirereader.model.follow.local.FollowedUsersEntity_;
import com.evrovan.erudirereader.model.insight.local.TopicsEntity_;
import com.evrovan.erudirereader.model.library.local.BookChaptersEntity_;
import com.evrovan.erudirereader.model.library.local.BooksEntity_;
import com.evrovan.erudirereader.model.library.local.EditorDraftEntity_;
import com.evrovan.erudirereader.model.mission.local.MissionEntity_;
import com.evrovan.erudirereader.model.notification.local.NotificationPayloadsEntity_;
import com.evrovan.erudirereader.model.pin.local.PinnedEntity_;
import com.evrovan.erudirereader.model.respondsmodule.local.RespondModuleEntity_;
import com.evrovan.erudirereader.model.slide.local.SlideEntity_;
import com.evrovan.erudirereader.model.subscription.local.SubscriptionEntity_;
import com.evrovan.erudirereader.model.topic_subscription.local.TopicSubEntity_;
import com.evrovan.erudirereader.model.user.local.AwardEntity_;
import com.evrovan.erudirereader.model.user.local.EcoinsHistoryEntity_;
import com.evrovan.erudirereader.model.user.local.UserEntity_;
import com.evrovan.erudirereader.model.view.local.ViewsEntity_;
import com.evrovan.erudirereader.model.vote.local.VoteEntity_;

import java.nio.Buffer;

import unnamed.BoxStoreBuilder;
import unnamed.BufferBuilder;
import unnamed.NotificationInfoEntityInfo;
import unnamed.ModelBuilder;
import unnamed.CheckerEntityInfo;
import unnamed.ModelWriter;
import unnamed.PropertyWriter;
import unnamed.RatingProperties;
import unnamed.RelationWriter;
import unnamed.SearchQueryFields;
import unnamed.WebUrlEntityInfo;

/**
 * Holds only static methods and keeps no fields of its own. Everything being built lives in the
 * ModelBuilder that getModel creates and hands down to each entity method, so calling getModel or
 * builder more than once produces a new, independent byte array each time instead of appending to
 * an earlier one.
 */
public class MyObjectBox {
  /**
   * Declares AwardEntity as entity 7. The pair given to lastPropertyId, (14, 3392322573531317111),
   * is the same pair later given to ecoins, the highest-numbered property here. Property numbers
   * need not be contiguous or declared in rising order: this entity uses 1, 2, 3, 5, 7, 8, 11, 12,
   * 13 and 14, skips 4, 6, 9 and 10, and declares order (11) before Title (5).
   */
  public static void buildEntityAwardEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AwardEntity");
    entityBuilder.id(7, 7360148253138886483L);
    entityBuilder.lastPropertyId(14, 3392322573531317111L);
    // Each entity method in this class passes the same entity flag value, 1, and does so after
    // both id pairs and before the first property, so the entity-level settings are complete
    // before any property builder is opened on it.
    entityBuilder.flags(1);
    // The fourth argument of property is a type code; the second and third arguments stay null for
    // every property that is not a link to another entity. The id property is given flags 1 in
    // each entity of this class, whatever its number or position in the method.
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 3694128610242664890L);
    // checkNotFinished runs before the direct write to the public flags field that follows, so the
    // flag is set only while this property is still open. The one-line .id(...) chains used for
    // unflagged properties set no flags and therefore make no such check.
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    entityBuilder.property("icon", null, null, 9).id(2, 3159748654112293570L);
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(3, 836710651188747099L);
    uidProperty.checkNotFinished();
    // Flags 2048 appear in this class only on properties that also get an indexId call. Index
    // numbers are distinct across all entities here: this uid uses index 9, and the highest index
    // anywhere, 103, is the number getModel stores as lastIndexId.
    uidProperty.flags = 2048;
    uidProperty.indexId(9, 7059382547290223495L);
    ModelBuilder.PropertyBuilder orderProperty = entityBuilder.property("order", null, null, 6);
    orderProperty.id(11, 7338831477506450128L);
    orderProperty.checkNotFinished();
    // Flags 4 follow a pattern kept throughout this class: every property passed type code 1, 5, 6
    // or 8, other than the id property, receives flags 4, while code 9 and code 10 properties
    // receive flags only when they are indexed, and then 2048.
    orderProperty.flags = 4;
    // The stored name is "Title" with a capital T; names are passed exactly as written, so it is a
    // different string from the "title" used by most other entities, and the case of the name
    // string has to be kept as is.
    entityBuilder.property("Title", null, null, 9).id(5, 55000220722331231L);
    entityBuilder.property("subTitle", null, null, 9).id(7, 5211198270117855942L);
    ModelBuilder.PropertyBuilder unlockedProperty = entityBuilder.property("unlocked", null, null, 1);
    unlockedProperty.id(8, 8492455497251805643L);
    unlockedProperty.checkNotFinished();
    unlockedProperty.flags = 4;
    entityBuilder.property("date", null, null, 10).id(12, 629444050781143775L);
    entityBuilder.property("timestamp", null, null, 10).id(13, 931775275308983623L);
    ModelBuilder.PropertyBuilder ecoinsProperty = entityBuilder.property("ecoins", null, null, 6);
    ecoinsProperty.id(14, 3392322573531317111L);
    ecoinsProperty.checkNotFinished();
    ecoinsProperty.flags = 4;
    // entityDone follows the last property of AwardEntity. The next entity method then opens a
    // fresh EntityBuilder through modelBuilder.entity, so one entity is always closed before
    // another is started on the shared builder.
    entityBuilder.entityDone();
  }

  /**
   * Declares BookChaptersEntity as entity 53. Its lastPropertyId pair (57, 5894210981192825540)
   * matches contentWordCount, the highest property number here, even though that property is
   * declared in the middle of the method. Besides plain fields it carries one link property,
   * bookEntityId, that names BooksEntity, which getModel builds immediately after this entity.
   */
  public static void buildEntityBookChaptersEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BookChaptersEntity");
    entityBuilder.id(53, 7856178392702205084L);
    entityBuilder.lastPropertyId(57, 5894210981192825540L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 5644674973922964485L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    entityBuilder.property("content", null, null, 9).id(2, 1695018369321774811L);
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(3, 196626102289877074L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    // The uid index here is 76, and the link property at the end of this method takes index 77, so
    // both indexes of this entity sit next to each other in the class-wide index numbering.
    uidProperty.indexId(76, 2054600926907569896L);
    entityBuilder.property("contextUid", null, null, 9).id(16, 7841523318350374330L);
    entityBuilder.property("contentOwner", null, null, 9).id(44, 2761781184554587107L);
    ModelBuilder.PropertyBuilder orderProperty = entityBuilder.property("order", null, null, 6);
    orderProperty.id(28, 3472909359483635528L);
    orderProperty.checkNotFinished();
    orderProperty.flags = 4;
    ModelBuilder.PropertyBuilder lockProperty = entityBuilder.property("lock", null, null, 1);
    lockProperty.id(6, 1543645443719777763L);
    lockProperty.checkNotFinished();
    lockProperty.flags = 4;
    ModelBuilder.PropertyBuilder repostCountProperty = entityBuilder.property("repostCount", null, null, 6);
    repostCountProperty.id(48, 5057058234123295177L);
    repostCountProperty.checkNotFinished();
    repostCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder publishProperty = entityBuilder.property("publish", null, null, 1);
    publishProperty.id(7, 3292032983977499933L);
    publishProperty.checkNotFinished();
    publishProperty.flags = 4;
    entityBuilder.property("userUid", null, null, 9).id(17, 1138849952901800092L);
    ModelBuilder.PropertyBuilder commentsCountProperty = entityBuilder.property("commentsCount", null, null, 6);
    commentsCountProperty.id(33, 7598616682332071679L);
    commentsCountProperty.checkNotFinished();
    commentsCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder voteCountProperty = entityBuilder.property("voteCount", null, null, 6);
    voteCountProperty.id(14, 6593010183736947044L);
    voteCountProperty.checkNotFinished();
    voteCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder viewsCountProperty = entityBuilder.property("viewsCount", null, null, 6);
    viewsCountProperty.id(42, 5503962714520761274L);
    viewsCountProperty.checkNotFinished();
    viewsCountProperty.flags = 4;
    entityBuilder.property("narrator", null, null, 9).id(47, 6204905979430345843L);
    ModelBuilder.PropertyBuilder canPreviewProperty = entityBuilder.property("canPreview", null, null, 1);
    canPreviewProperty.id(50, 8686372669887713300L);
    canPreviewProperty.checkNotFinished();
    canPreviewProperty.flags = 4;
    entityBuilder.property("shareLink", null, null, 9).id(9, 1981691724130381638L);
    entityBuilder.property("title", null, null, 9).id(21, 1981273564941208278L);
    entityBuilder.property("subTitle", null, null, 9).id(39, 7454598577353192759L);
    entityBuilder.property("cacheDate", null, null, 10).id(10, 5951342409089257638L);
    entityBuilder.property("updatedAt", null, null, 10).id(51, 2886929961453733393L);
    entityBuilder.property("thumbnail", null, null, 9).id(52, 8975747272076435147L);
    // contentPanelCount and contentWordCount are passed type code 5, while the other counters of
    // this entity such as repostCount, commentsCount and viewsCount are passed code 6; each keeps
    // the flags 4 that both of these codes receive throughout the class.
    ModelBuilder.PropertyBuilder contentPanelCountProperty = entityBuilder.property("contentPanelCount", null, null, 5);
    contentPanelCountProperty.id(53, 4701412752608580309L);
    contentPanelCountProperty.checkNotFinished();
    contentPanelCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder contentWordCountProperty = entityBuilder.property("contentWordCount", null, null, 5);
    contentWordCountProperty.id(57, 5894210981192825540L);
    contentWordCountProperty.checkNotFinished();
    contentWordCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder downloadedProperty = entityBuilder.property("downloaded", null, null, 1);
    downloadedProperty.id(41, 9108441020541006234L);
    downloadedProperty.checkNotFinished();
    downloadedProperty.flags = 4;
    entityBuilder.property("contentUpdateAt", null, null, 10).id(56, 559664778908681345L);
    ModelBuilder.PropertyBuilder unixTimestampProperty = entityBuilder.property("unixTimestamp", null, null, 6);
    unixTimestampProperty.id(11, 4786245618581733632L);
    unixTimestampProperty.checkNotFinished();
    unixTimestampProperty.flags = 4;
    ModelBuilder.PropertyBuilder publishDateProperty = entityBuilder.property("publishDate", null, null, 6);
    publishDateProperty.id(31, 1667253662245370740L);
    publishDateProperty.checkNotFinished();
    publishDateProperty.flags = 4;
    entityBuilder.property("metadata", null, null, 9).id(22, 7712581063257439634L);
    entityBuilder.property("username", null, null, 9).id(49, 5078067236379275151L);
    entityBuilder.property("creatorThought", null, null, 9).id(23, 5577823999409382485L);
    ModelBuilder.PropertyBuilder sectionPublishCountProperty = entityBuilder.property("sectionPublishCount", null, null, 6);
    sectionPublishCountProperty.id(37, 1530990916785269507L);
    sectionPublishCountProperty.checkNotFinished();
    sectionPublishCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder sectionDraftCountProperty = entityBuilder.property("sectionDraftCount", null, null, 6);
    sectionDraftCountProperty.id(38, 7554092059890126086L);
    sectionDraftCountProperty.checkNotFinished();
    sectionDraftCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder defaultSectionProperty = entityBuilder.property("defaultSection", null, null, 1);
    defaultSectionProperty.id(40, 4590446379494144874L);
    defaultSectionProperty.checkNotFinished();
    defaultSectionProperty.flags = 4;
    ModelBuilder.PropertyBuilder monetizedProperty = entityBuilder.property("monetized", null, null, 1);
    monetizedProperty.id(45, 3484497451325103514L);
    monetizedProperty.checkNotFinished();
    monetizedProperty.flags = 4;
    ModelBuilder.PropertyBuilder chapterTypeProperty = entityBuilder.property("chapterType", null, null, 5);
    chapterTypeProperty.id(35, 4347658445761717214L);
    chapterTypeProperty.checkNotFinished();
    chapterTypeProperty.flags = 4;
    entityBuilder.property("sectionUid", null, null, 9).id(36, 935401999052528792L);
    entityBuilder.property("minRead", null, null, 9).id(43, 4832429818629046559L);
    ModelBuilder.PropertyBuilder enableCommentProperty = entityBuilder.property("enableComment", null, null, 1);
    enableCommentProperty.id(46, 4531057403945289252L);
    enableCommentProperty.checkNotFinished();
    enableCommentProperty.flags = 4;
    // bookEntityId is the only property of this entity passed a target entity name
    // ("BooksEntity"), a relation name ("bookEntity") and type code 11. The same three-part form
    // appears twice more in this class, for UserEntity.subscriptionId and
    // SubscriptionEntity.userId, and nowhere else.
    ModelBuilder.PropertyBuilder bookEntityIdProperty = entityBuilder.property("bookEntityId", "BooksEntity", "bookEntity", 11);
    bookEntityIdProperty.id(12, 7907633346509744264L);
    bookEntityIdProperty.checkNotFinished();
    // 1548 is the flag value given to each of the three link properties in this class, and each of
    // them also receives its own index. This one gets index 77, one above the uid index 76
    // declared earlier in the same method.
    bookEntityIdProperty.flags = 1548;
    bookEntityIdProperty.indexId(77, 2550868073448824478L);
    entityBuilder.entityDone();
  }

  /**
   * Declares BooksEntity as entity 52, one below BookChaptersEntity's 53 although getModel builds
   * it right after that entity. Entity numbers are fixed ids, not positions in the call sequence.
   * The lastPropertyId pair (80, 2852193382303153964) matches type, number 80, which is declared
   * partway through the method, not last.
   */
  public static void buildEntityBooksEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BooksEntity");
    entityBuilder.id(52, 9162301887017867937L);
    entityBuilder.lastPropertyId(80, 2852193382303153964L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 6601659729245956187L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(2, 3062267091515871941L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    // The uid of BooksEntity takes index 75, just below the 76 and 77 used by BookChaptersEntity,
    // so these three indexes of the two library entities form one consecutive run.
    uidProperty.indexId(75, 334106226281164416L);
    entityBuilder.property("date", null, null, 10).id(3, 5505779937079459881L);
    entityBuilder.property("userUid", null, null, 9).id(4, 2258896488170162317L);
    entityBuilder.property("username", null, null, 9).id(5, 4482866866273679575L);
    entityBuilder.property("title", null, null, 9).id(6, 7885156146162008501L);
    entityBuilder.property("coverImage", null, null, 9).id(8, 8413368147074355655L);
    ModelBuilder.PropertyBuilder repostCountProperty = entityBuilder.property("repostCount", null, null, 6);
    repostCountProperty.id(73, 682894049740630172L);
    repostCountProperty.checkNotFinished();
    repostCountProperty.flags = 4;
    entityBuilder.property("creatorsNames", null, null, 9).id(75, 1006449995717444855L);
    entityBuilder.property("updatedAt", null, null, 10).id(79, 5639419075111761258L);
    entityBuilder.property("featuredCoverImage", null, null, 9).id(63, 3046768376838190730L);
    entityBuilder.property("previewToken", null, null, 9).id(77, 3258188327822827206L);
    entityBuilder.property("previewLink", null, null, 9).id(78, 5424912580018410694L);
    entityBuilder.property("summary", null, null, 9).id(26, 2987643901994679093L);
    entityBuilder.property("genre", null, null, 9).id(10, 7825336885597604743L);
    ModelBuilder.PropertyBuilder unixTimestampProperty = entityBuilder.property("unixTimestamp", null, null, 6);
    unixTimestampProperty.id(13, 5855223973903583932L);
    unixTimestampProperty.checkNotFinished();
    unixTimestampProperty.flags = 4;
    ModelBuilder.PropertyBuilder applyToSubContentsProperty = entityBuilder.property("applyToSubContents", null, null, 1);
    applyToSubContentsProperty.id(74, 1558117177914856487L);
    applyToSubContentsProperty.checkNotFinished();
    applyToSubContentsProperty.flags = 4;
    entityBuilder.property("timestamp", null, null, 10).id(14, 6166081228550969125L);
    entityBuilder.property("shareImage", null, null, 9).id(72, 810766648179964901L);
    ModelBuilder.PropertyBuilder audienceProperty = entityBuilder.property("audience", null, null, 5);
    audienceProperty.id(15, 4334978211893646405L);
    audienceProperty.checkNotFinished();
    audienceProperty.flags = 4;
    ModelBuilder.PropertyBuilder chaptersProperty = entityBuilder.property("chapters", null, null, 6);
    chaptersProperty.id(18, 1060323719388126663L);
    chaptersProperty.checkNotFinished();
    chaptersProperty.flags = 4;
    ModelBuilder.PropertyBuilder downloadedProperty = entityBuilder.property("downloaded", null, null, 1);
    downloadedProperty.id(67, 8409243618930507847L);
    downloadedProperty.checkNotFinished();
    downloadedProperty.flags = 4;
    ModelBuilder.PropertyBuilder draftChapterProperty = entityBuilder.property("draftChapter", null, null, 6);
    draftChapterProperty.id(52, 3321792335151128183L);
    draftChapterProperty.checkNotFinished();
    draftChapterProperty.flags = 4;
    ModelBuilder.PropertyBuilder statusProperty = entityBuilder.property("status", null, null, 5);
    statusProperty.id(19, 6410776670007614936L);
    statusProperty.checkNotFinished();
    statusProperty.flags = 4;
    ModelBuilder.PropertyBuilder typeProperty = entityBuilder.property("type", null, null, 5);
    typeProperty.id(80, 2852193382303153964L);
    typeProperty.checkNotFinished();
    typeProperty.flags = 4;
    ModelBuilder.PropertyBuilder colorProperty = entityBuilder.property("color", null, null, 5);
    colorProperty.id(65, 6918191107760828567L);
    colorProperty.checkNotFinished();
    colorProperty.flags = 4;
    entityBuilder.property("tags", null, null, 9).id(20, 2794780654252008725L);
    entityBuilder.property("shareLink", null, null, 9).id(21, 5293576080575540568L);
    ModelBuilder.PropertyBuilder publishProperty = entityBuilder.property("publish", null, null, 1);
    publishProperty.id(22, 5326485945928661354L);
    publishProperty.checkNotFinished();
    publishProperty.flags = 4;
    entityBuilder.property("metaDataKeysSet", null, null, 9).id(24, 2081618430405331630L);
    entityBuilder.property("metaDataValues", null, null, 9).id(25, 8566926910874376489L);
    ModelBuilder.PropertyBuilder featuredProperty = entityBuilder.property("featured", null, null, 1);
    featuredProperty.id(28, 3916479572972490725L);
    featuredProperty.checkNotFinished();
    featuredProperty.flags = 4;
    ModelBuilder.PropertyBuilder suggestionProperty = entityBuilder.property("suggestion", null, null, 1);
    suggestionProperty.id(66, 6759649300635470087L);
    suggestionProperty.checkNotFinished();
    suggestionProperty.flags = 4;
    ModelBuilder.PropertyBuilder rateProperty = entityBuilder.property("rate", null, null, 6);
    rateProperty.id(62, 2324963482692976172L);
    rateProperty.checkNotFinished();
    rateProperty.flags = 4;
    ModelBuilder.PropertyBuilder trendingProperty = entityBuilder.property("trending", null, null, 1);
    trendingProperty.id(30, 1909911735625803390L);
    trendingProperty.checkNotFinished();
    trendingProperty.flags = 4;
    ModelBuilder.PropertyBuilder pbcEnabledProperty = entityBuilder.property("pbcEnabled", null, null, 1);
    pbcEnabledProperty.id(76, 6940416917229825341L);
    pbcEnabledProperty.checkNotFinished();
    pbcEnabledProperty.flags = 4;
    ModelBuilder.PropertyBuilder audioProperty = entityBuilder.property("audio", null, null, 1);
    audioProperty.id(56, 7959519163995266780L);
    audioProperty.checkNotFinished();
    audioProperty.flags = 4;
    ModelBuilder.PropertyBuilder mark4DeletionProperty = entityBuilder.property("mark4Deletion", null, null, 1);
    mark4DeletionProperty.id(40, 4942970890850936802L);
    mark4DeletionProperty.checkNotFinished();
    mark4DeletionProperty.flags = 4;
    ModelBuilder.PropertyBuilder commentsCountProperty = entityBuilder.property("commentsCount", null, null, 6);
    commentsCountProperty.id(54, 6687865788193791709L);
    commentsCountProperty.checkNotFinished();
    commentsCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder viewCountProperty = entityBuilder.property("viewCount", null, null, 6);
    viewCountProperty.id(32, 631292187097250470L);
    viewCountProperty.checkNotFinished();
    viewCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder votesCountProperty = entityBuilder.property("votesCount", null, null, 6);
    votesCountProperty.id(55, 6366029991041904965L);
    votesCountProperty.checkNotFinished();
    votesCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder subscriptionCountProperty = entityBuilder.property("subscriptionCount", null, null, 6);
    subscriptionCountProperty.id(64, 6996619927762106472L);
    subscriptionCountProperty.checkNotFinished();
    subscriptionCountProperty.flags = 4;
    // Property names only need to be unique within one entity: "rating" here is a code 9 property
    // of BooksEntity, while RatingEntity separately declares its own "rating" property with code 5
    // and flags 4.
    entityBuilder.property("rating", null, null, 9).id(53, 487997310048262167L);
    entityBuilder.property("publishDate", null, null, 10).id(41, 6999021404021945874L);
    ModelBuilder.PropertyBuilder giftCountProperty = entityBuilder.property("giftCount", null, null, 6);
    giftCountProperty.id(44, 7603199130755167861L);
    giftCountProperty.checkNotFinished();
    giftCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder adultContentProperty = entityBuilder.property("adultContent", null, null, 1);
    adultContentProperty.id(68, 1481824733042156581L);
    adultContentProperty.checkNotFinished();
    adultContentProperty.flags = 4;
    entityBuilder.property("authors", null, null, 9).id(48, 2385339110505630511L);
    entityBuilder.property("creatorsThought", null, null, 9).id(50, 606144275910070207L);
    ModelBuilder.PropertyBuilder monetizedProperty = entityBuilder.property("monetized", null, null, 1);
    monetizedProperty.id(70, 532416156450382274L);
    monetizedProperty.checkNotFinished();
    monetizedProperty.flags = 4;
    ModelBuilder.PropertyBuilder monetizationModeProperty = entityBuilder.property("monetizationMode", null, null, 5);
    monetizationModeProperty.id(71, 1880820556197662810L);
    monetizationModeProperty.checkNotFinished();
    monetizationModeProperty.flags = 4;
    // Only two properties in the whole class are passed type code 8, this price and the price of
    // TopicsEntity; both carry the same flags 4 used for the other non-string, non-date
    // properties.
    ModelBuilder.PropertyBuilder priceProperty = entityBuilder.property("price", null, null, 8);
    priceProperty.id(12, 7910251042554569984L);
    priceProperty.checkNotFinished();
    priceProperty.flags = 4;
    entityBuilder.entityDone();
  }

  /**
   * Declares CategoriesEntity as entity 67 with four properties numbered 1, 2, 9 and 8. The
   * lastPropertyId pair is the one given to data, number 9, so the numbers 3 to 7 are not used by
   * any property of this entity; its uid takes index 97.
   */
  public static void buildEntityCategoriesEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CategoriesEntity");
    entityBuilder.id(67, 7980431548020419290L);
    entityBuilder.lastPropertyId(9, 4438681851127282677L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 2479255536903406087L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(2, 8900871348959129048L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    uidProperty.indexId(97, 2144015928293979351L);
    entityBuilder.property("data", null, null, 9).id(9, 4438681851127282677L);
    entityBuilder.property("date", null, null, 10).id(8, 3346049758582421550L);
    entityBuilder.entityDone();
  }

  /**
   * Declares CheckerEntity as entity 50. Its indexed uid is property 1 and its id is property 2,
   * declared last; the id still receives flags 1, so neither being first nor carrying number 1 is
   * what sets the id apart here. timestamp, number 4, supplies the lastPropertyId pair.
   */
  public static void buildEntityCheckerEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CheckerEntity");
    entityBuilder.id(50, 712647079544351278L);
    entityBuilder.lastPropertyId(4, 7821209484198318458L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(1, 3986009251258555238L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    // Index 72 is the uid index of this entity; like every index number here it is declared once
    // in the class, and getModel's lastIndexId must stay at or above it.
    uidProperty.indexId(72, 6046785379248360995L);
    ModelBuilder.PropertyBuilder timestampProperty = entityBuilder.property("timestamp", null, null, 6);
    timestampProperty.id(4, 7821209484198318458L);
    timestampProperty.checkNotFinished();
    timestampProperty.flags = 4;
    entityBuilder.property("metadata", null, null, 9).id(3, 7849458123794740677L);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(2, 1209295957413489770L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    entityBuilder.entityDone();
  }

  /**
   * Declares CommentEntity as entity 9 with thirty-one properties numbered 1 to 32 except 2. The
   * highest, respondIds at 32, supplies the lastPropertyId pair. Its indexed string is commentUid,
   * not a property named uid, and it carries no link properties.
   */
  public static void buildEntityCommentEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CommentEntity");
    entityBuilder.id(9, 4462798308566907343L);
    entityBuilder.lastPropertyId(32, 4293223851980015949L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 2805064431290547540L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    entityBuilder.property("date", null, null, 10).id(3, 2833411697761553974L);
    ModelBuilder.PropertyBuilder timeStampProperty = entityBuilder.property("timeStamp", null, null, 6);
    timeStampProperty.id(4, 349066152297801162L);
    timeStampProperty.checkNotFinished();
    timeStampProperty.flags = 4;
    ModelBuilder.PropertyBuilder commentUidProperty = entityBuilder.property("commentUid", null, null, 9);
    commentUidProperty.id(5, 7217802510911296415L);
    commentUidProperty.checkNotFinished();
    commentUidProperty.flags = 2048;
    // commentUid gets flags 2048 and index 12, the same treatment given to the uid property of
    // other entities, which makes it the one indexed lookup field of CommentEntity.
    commentUidProperty.indexId(12, 4489963816989351290L);
    entityBuilder.property("plainComment", null, null, 9).id(31, 3982544553533046874L);
    entityBuilder.property("userUid", null, null, 9).id(6, 3679657541595756341L);
    ModelBuilder.PropertyBuilder firstCommentProperty = entityBuilder.property("firstComment", null, null, 1);
    firstCommentProperty.id(7, 7346188538717959331L);
    firstCommentProperty.checkNotFinished();
    firstCommentProperty.flags = 4;
    ModelBuilder.PropertyBuilder firstSubCommentProperty = entityBuilder.property("firstSubComment", null, null, 1);
    firstSubCommentProperty.id(30, 4568593067372491306L);
    firstSubCommentProperty.checkNotFinished();
    firstSubCommentProperty.flags = 4;
    entityBuilder.property("contentSource", null, null, 9).id(8, 8563620519621780024L);
    ModelBuilder.PropertyBuilder votesCountProperty = entityBuilder.property("votesCount", null, null, 6);
    votesCountProperty.id(9, 1837788378951929740L);
    votesCountProperty.checkNotFinished();
    votesCountProperty.flags = 4;
    entityBuilder.property("title", null, null, 9).id(27, 762191823440208705L);
    ModelBuilder.PropertyBuilder commentsCountProperty = entityBuilder.property("commentsCount", null, null, 6);
    commentsCountProperty.id(10, 3303379077836796582L);
    commentsCountProperty.checkNotFinished();
    commentsCountProperty.flags = 4;
    entityBuilder.property("contextUid", null, null, 9).id(11, 2275756781883303508L);
    entityBuilder.property("referenceLink", null, null, 9).id(12, 3878936983937550160L);
    entityBuilder.property("comment", null, null, 9).id(13, 859866981515384420L);
    entityBuilder.property("username", null, null, 9).id(14, 7528170278569820572L);
    ModelBuilder.PropertyBuilder correctProperty = entityBuilder.property("correct", null, null, 1);
    correctProperty.id(15, 1496348956261158150L);
    correctProperty.checkNotFinished();
    correctProperty.flags = 4;
    entityBuilder.property("replyToUid", null, null, 9).id(16, 1766880251144987348L);
    entityBuilder.property("subReplyToUid", null, null, 9).id(17, 4958784042903396749L);
    entityBuilder.property("subReplyUsername", null, null, 9).id(18, 1694967551328918854L);
    ModelBuilder.PropertyBuilder subCommentProperty = entityBuilder.property("subComment", null, null, 1);
    subCommentProperty.id(19, 8272405692459113366L);
    subCommentProperty.checkNotFinished();
    subCommentProperty.flags = 4;
    ModelBuilder.PropertyBuilder editedProperty = entityBuilder.property("edited", null, null, 1);
    editedProperty.id(20, 6178937410093650045L);
    editedProperty.checkNotFinished();
    editedProperty.flags = 4;
    ModelBuilder.PropertyBuilder editDateProperty = entityBuilder.property("editDate", null, null, 6);
    editDateProperty.id(21, 6373633911180710324L);
    editDateProperty.checkNotFinished();
    editDateProperty.flags = 4;
    entityBuilder.property("metaData", null, null, 9).id(22, 3177805606143981103L);
    entityBuilder.property("respondList", null, null, 9).id(28, 6530196189566240965L);
    // respondIds, number 32, is declared after respondList (28) and before referenceUsers (23);
    // declaration order here follows no numeric sequence, and only the numbers and uids identify
    // each property.
    entityBuilder.property("respondIds", null, null, 9).id(32, 4293223851980015949L);
    entityBuilder.property("referenceUsers", null, null, 9).id(23, 8840128637471667748L);
    ModelBuilder.PropertyBuilder contextOwnerProperty = entityBuilder.property("contextOwner", null, null, 1);
    contextOwnerProperty.id(24, 4472184993303858948L);
    contextOwnerProperty.checkNotFinished();
    contextOwnerProperty.flags = 4;
    entityBuilder.property("replyToUserUid", null, null, 9).id(25, 8449345060057112178L);
    entityBuilder.property("subReplyToUserUid", null, null, 9).id(26, 1526095856907293055L);
    entityBuilder.property("anonymousUid", null, null, 9).id(29, 3766307635287053233L);
    entityBuilder.entityDone();
  }

  /**
   * Declares DeepLinkEntity as entity 13. Its fifteen properties use numbers 1 to 16 with 7
   * absent, and userContent at 16 supplies the lastPropertyId pair. It has no property named uid;
   * the indexed string is link, property 3.
   */
  public static void buildEntityDeepLinkEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeepLinkEntity");
    entityBuilder.id(13, 5345282946320599986L);
    entityBuilder.lastPropertyId(16, 2124310651625074204L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 3589802723140702137L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    entityBuilder.property("date", null, null, 10).id(2, 2076824293658053595L);
    ModelBuilder.PropertyBuilder linkProperty = entityBuilder.property("link", null, null, 9);
    linkProperty.id(3, 8367537925438085467L);
    linkProperty.checkNotFinished();
    linkProperty.flags = 2048;
    // link gets flags 2048 with index 19, so as with commentUid in CommentEntity, an index is
    // attached to a property other than one named uid.
    linkProperty.indexId(19, 6829198590286202952L);
    entityBuilder.property("title", null, null, 9).id(4, 8333513895351325525L);
    entityBuilder.property("subtitle", null, null, 9).id(5, 7201237063274726089L);
    entityBuilder.property("avatar", null, null, 9).id(6, 1190604990571091426L);
    ModelBuilder.PropertyBuilder makeRoundAvatarProperty = entityBuilder.property("makeRoundAvatar", null, null, 1);
    makeRoundAvatarProperty.id(8, 648160118744390375L);
    makeRoundAvatarProperty.checkNotFinished();
    makeRoundAvatarProperty.flags = 4;
    // countOne and countTwo are passed code 6 while countOneResImage and countTwoResImage are
    // passed code 5; all four receive flags 4 regardless.
    ModelBuilder.PropertyBuilder countOneProperty = entityBuilder.property("countOne", null, null, 6);
    countOneProperty.id(9, 8321804201116651261L);
    countOneProperty.checkNotFinished();
    countOneProperty.flags = 4;
    ModelBuilder.PropertyBuilder countTwoProperty = entityBuilder.property("countTwo", null, null, 6);
    countTwoProperty.id(10, 9064221030126717231L);
    countTwoProperty.checkNotFinished();
    countTwoProperty.flags = 4;
    ModelBuilder.PropertyBuilder countOneResImageProperty = entityBuilder.property("countOneResImage", null, null, 5);
    countOneResImageProperty.id(11, 8439020913003246416L);
    countOneResImageProperty.checkNotFinished();
    countOneResImageProperty.flags = 4;
    ModelBuilder.PropertyBuilder countTwoResImageProperty = entityBuilder.property("countTwoResImage", null, null, 5);
    countTwoResImageProperty.id(12, 1796609207303489109L);
    countTwoResImageProperty.checkNotFinished();
    countTwoResImageProperty.flags = 4;
    entityBuilder.property("tag", null, null, 9).id(13, 5363096372253421369L);
    entityBuilder.property("decodedLink", null, null, 9).id(14, 4488322987217190018L);
    entityBuilder.property("previewName", null, null, 9).id(15, 4715675373452740341L);
    ModelBuilder.PropertyBuilder userContentProperty = entityBuilder.property("userContent", null, null, 1);
    userContentProperty.id(16, 2124310651625074204L);
    userContentProperty.checkNotFinished();
    userContentProperty.flags = 4;
    entityBuilder.entityDone();
  }

  /**
   * Declares DiscussionEntity as entity 65 with thirty properties numbered 1 to 31 except 22.
   * updatedAt at 31 supplies the lastPropertyId pair; its uid takes index 96.
   */
  public static void buildEntityDiscussionEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DiscussionEntity");
    entityBuilder.id(65, 1056641089050584427L);
    entityBuilder.lastPropertyId(31, 8057378075848921098L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 7668626097661145928L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(2, 7681139326373911742L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    uidProperty.indexId(96, 5641835288337504683L);
    entityBuilder.property("tag", null, null, 9).id(3, 6620552058067378142L);
    entityBuilder.property("date", null, null, 10).id(4, 4542324957589639291L);
    entityBuilder.property("markedComment", null, null, 9).id(5, 7325573947478715761L);
    ModelBuilder.PropertyBuilder answeredProperty = entityBuilder.property("answered", null, null, 1);
    answeredProperty.id(26, 6683202720133989105L);
    answeredProperty.checkNotFinished();
    answeredProperty.flags = 4;
    ModelBuilder.PropertyBuilder commentsCountProperty = entityBuilder.property("commentsCount", null, null, 6);
    commentsCountProperty.id(6, 7766945092621211893L);
    commentsCountProperty.checkNotFinished();
    commentsCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder votesCountProperty = entityBuilder.property("votesCount", null, null, 6);
    votesCountProperty.id(7, 7831308210403332796L);
    votesCountProperty.checkNotFinished();
    votesCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder repostCountProperty = entityBuilder.property("repostCount", null, null, 6);
    repostCountProperty.id(27, 7813475446078584607L);
    repostCountProperty.checkNotFinished();
    repostCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder subscriptionCountProperty = entityBuilder.property("subscriptionCount", null, null, 6);
    subscriptionCountProperty.id(28, 7552811007742684087L);
    subscriptionCountProperty.checkNotFinished();
    subscriptionCountProperty.flags = 4;
    entityBuilder.property("question", null, null, 9).id(8, 3156481109028301999L);
    entityBuilder.property("postlink", null, null, 9).id(9, 674647930868947832L);
    entityBuilder.property("referenceUsers", null, null, 9).id(10, 21989365270617148L);
    entityBuilder.property("respondList", null, null, 9).id(11, 1917287558879130394L);
    entityBuilder.property("postDescription", null, null, 9).id(12, 4286912906385063033L);
    ModelBuilder.PropertyBuilder creatorsOnlyProperty = entityBuilder.property("creatorsOnly", null, null, 1);
    creatorsOnlyProperty.id(30, 8218818847928592131L);
    creatorsOnlyProperty.checkNotFinished();
    creatorsOnlyProperty.flags = 4;
    entityBuilder.property("userUid", null, null, 9).id(13, 2806205449245826877L);
    entityBuilder.property("username", null, null, 9).id(14, 5117234663237665297L);
    entityBuilder.property("rawDescription", null, null, 9).id(29, 831900103261507440L);
    entityBuilder.property("deeplink", null, null, 9).id(15, 4735866265093693906L);
    ModelBuilder.PropertyBuilder viewsProperty = entityBuilder.property("views", null, null, 6);
    viewsProperty.id(16, 3791379017025870237L);
    viewsProperty.checkNotFinished();
    viewsProperty.flags = 4;
    ModelBuilder.PropertyBuilder deletePrivilegeProperty = entityBuilder.property("deletePrivilege", null, null, 1);
    deletePrivilegeProperty.id(17, 4940274696524719019L);
    deletePrivilegeProperty.checkNotFinished();
    deletePrivilegeProperty.flags = 4;
    ModelBuilder.PropertyBuilder unixDateProperty = entityBuilder.property("unixDate", null, null, 6);
    unixDateProperty.id(18, 2319922244480083569L);
    unixDateProperty.checkNotFinished();
    unixDateProperty.flags = 4;
    ModelBuilder.PropertyBuilder mark4DeletionProperty = entityBuilder.property("mark4Deletion", null, null, 1);
    mark4DeletionProperty.id(19, 3289168878782008513L);
    mark4DeletionProperty.checkNotFinished();
    mark4DeletionProperty.flags = 4;
    entityBuilder.property("timeStamp", null, null, 10).id(20, 8082444240869466218L);
    // updatedAt, number 31, is declared between timeStamp (20) and trending (21). Because the
    // lastPropertyId pair must name the highest property number, its pair (31,
    // 8057378075848921098) is repeated exactly in the lastPropertyId call above.
    entityBuilder.property("updatedAt", null, null, 10).id(31, 8057378075848921098L);
    ModelBuilder.PropertyBuilder trendingProperty = entityBuilder.property("trending", null, null, 1);
    trendingProperty.id(21, 2911153324848869933L);
    trendingProperty.checkNotFinished();
    trendingProperty.flags = 4;
    ModelBuilder.PropertyBuilder myActivityPostProperty = entityBuilder.property("myActivityPost", null, null, 1);
    myActivityPostProperty.id(23, 7298161279823349464L);
    myActivityPostProperty.checkNotFinished();
    myActivityPostProperty.flags = 4;
    ModelBuilder.PropertyBuilder followUpProperty = entityBuilder.property("followUp", null, null, 1);
    followUpProperty.id(24, 7334815004444790536L);
    followUpProperty.checkNotFinished();
    followUpProperty.flags = 4;
    entityBuilder.property("metadata", null, null, 9).id(25, 4511658653404514821L);
    entityBuilder.entityDone();
  }

  /**
   * Declares EcoinsHistoryEntity as entity 66 with sixteen properties numbered 1 to 16.
   * contentUid, declared third, is number 16 and supplies the lastPropertyId pair.
   */
  public static void buildEntityEcoinsHistoryEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("EcoinsHistoryEntity");
    entityBuilder.id(66, 5257470018434757433L);
    entityBuilder.lastPropertyId(16, 6252931356814799436L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 2199728278307488240L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    // Here uid is a plain code 9 property with no flags and no index, so unlike most entities this
    // one has no indexed property at all; EcoinsHistoryEntity and NotificationInfoEntity are the
    // two entities in this class where that is so.
    entityBuilder.property("uid", null, null, 9).id(2, 1639622561877432282L);
    entityBuilder.property("contextUid", null, null, 9).id(3, 117010841162369272L);
    entityBuilder.property("contentUid", null, null, 9).id(16, 6252931356814799436L);
    entityBuilder.property("contentSource", null, null, 9).id(4, 1440081453922190621L);
    entityBuilder.property("title", null, null, 9).id(5, 7922736660835782233L);
    ModelBuilder.PropertyBuilder ecoinsProperty = entityBuilder.property("ecoins", null, null, 6);
    ecoinsProperty.id(6, 199654167094212135L);
    ecoinsProperty.checkNotFinished();
    ecoinsProperty.flags = 4;
    entityBuilder.property("shareLink", null, null, 9).id(7, 1950437963464758506L);
    entityBuilder.property("userUid", null, null, 9).id(8, 3565141578428270848L);
    ModelBuilder.PropertyBuilder unixTimestampProperty = entityBuilder.property("unixTimestamp", null, null, 6);
    unixTimestampProperty.id(9, 784492366547602895L);
    unixTimestampProperty.checkNotFinished();
    unixTimestampProperty.flags = 4;
    entityBuilder.property("metadata", null, null, 9).id(10, 7356405676910748775L);
    entityBuilder.property("date", null, null, 10).id(11, 1748571767819501507L);
    ModelBuilder.PropertyBuilder storePurchaseProperty = entityBuilder.property("storePurchase", null, null, 1);
    storePurchaseProperty.id(12, 5027529835091002364L);
    storePurchaseProperty.checkNotFinished();
    storePurchaseProperty.flags = 4;
    entityBuilder.property("category", null, null, 9).id(13, 1628432564396882888L);
    ModelBuilder.PropertyBuilder giftProperty = entityBuilder.property("gift", null, null, 1);
    giftProperty.id(14, 3108963704532256260L);
    giftProperty.checkNotFinished();
    giftProperty.flags = 4;
    ModelBuilder.PropertyBuilder incomeProperty = entityBuilder.property("income", null, null, 1);
    incomeProperty.id(15, 1914584018164773607L);
    incomeProperty.checkNotFinished();
    incomeProperty.flags = 4;
    entityBuilder.entityDone();
  }

  /**
   * Declares EditorDraftEntity as entity 71 with fourteen properties numbered 1 to 15 except 6.
   * contentUpdateAt at 15 supplies the lastPropertyId pair, and its uid takes index 101.
   */
  public static void buildEntityEditorDraftEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("EditorDraftEntity");
    entityBuilder.id(71, 1207470214681478906L);
    entityBuilder.lastPropertyId(15, 5660306585951533377L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 403596503181414681L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    entityBuilder.property("content", null, null, 9).id(2, 719562394303022773L);
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(3, 4120332793538681095L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    uidProperty.indexId(101, 9010656615671822641L);
    entityBuilder.property("contextUid", null, null, 9).id(4, 3097137306137768228L);
    entityBuilder.property("userUid", null, null, 9).id(5, 5886000288240658919L);
    entityBuilder.property("title", null, null, 9).id(7, 5951283613451958093L);
    entityBuilder.property("updatedAt", null, null, 10).id(8, 3527698240123844552L);
    entityBuilder.property("contentUpdateAt", null, null, 10).id(15, 5660306585951533377L);
    entityBuilder.property("titleImage", null, null, 9).id(9, 5416712145739523833L);
    entityBuilder.property("timestamp", null, null, 10).id(10, 1961612943472060455L);
    ModelBuilder.PropertyBuilder titleWidthProperty = entityBuilder.property("titleWidth", null, null, 5);
    titleWidthProperty.id(11, 8842767281894298341L);
    titleWidthProperty.checkNotFinished();
    titleWidthProperty.flags = 4;
    ModelBuilder.PropertyBuilder titleHeightProperty = entityBuilder.property("titleHeight", null, null, 5);
    titleHeightProperty.id(12, 1083687349037893136L);
    titleHeightProperty.checkNotFinished();
    titleHeightProperty.flags = 4;
    entityBuilder.property("thumbnail", null, null, 9).id(13, 6573282232917451363L);
    ModelBuilder.PropertyBuilder contentPanelCountProperty = entityBuilder.property("contentPanelCount", null, null, 5);
    contentPanelCountProperty.id(14, 1351180223243848625L);
    contentPanelCountProperty.checkNotFinished();
    contentPanelCountProperty.flags = 4;
    entityBuilder.entityDone();
  }

  /**
   * Declares FeedsModelEntity as entity 14 with twelve properties whose numbers reach 63. username
   * at 63 supplies the lastPropertyId pair, which shows the pair tracks the highest number in use,
   * not how many properties there are.
   */
  public static void buildEntityFeedsModelEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FeedsModelEntity");
    entityBuilder.id(14, 4058372599216336355L);
    entityBuilder.lastPropertyId(63, 4470518788338254097L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 2363237924590093551L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(2, 6643902587701621341L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    // The uid of FeedsModelEntity takes index 20; with the index 19 of DeepLinkEntity it is one of
    // the low index numbers in the class, all well below lastIndexId 103.
    uidProperty.indexId(20, 3941934084398134201L);
    entityBuilder.property("userUid", null, null, 9).id(10, 7872260247440644387L);
    entityBuilder.property("username", null, null, 9).id(63, 4470518788338254097L);
    entityBuilder.property("contentUid", null, null, 9).id(43, 418188919010986189L);
    entityBuilder.property("contentSource", null, null, 9).id(44, 1399278980262456326L);
    entityBuilder.property("recipient", null, null, 9).id(59, 6785416670278281928L);
    entityBuilder.property("date", null, null, 10).id(3, 4959534982515998475L);
    ModelBuilder.PropertyBuilder feedTypeProperty = entityBuilder.property("feedType", null, null, 5);
    feedTypeProperty.id(18, 5365973699666533090L);
    feedTypeProperty.checkNotFinished();
    feedTypeProperty.flags = 4;
    entityBuilder.property("metadata", null, null, 9).id(62, 11308915932389596L);
    ModelBuilder.PropertyBuilder unixTimestampProperty = entityBuilder.property("unixTimestamp", null, null, 6);
    unixTimestampProperty.id(8, 1149124061153742529L);
    unixTimestampProperty.checkNotFinished();
    unixTimestampProperty.flags = 4;
    entityBuilder.property("title", null, null, 9).id(19, 7724507520802085495L);
    entityBuilder.entityDone();
  }

  /**
   * Declares FollowedUsersEntity as entity 15 with ten properties numbered 1 to 11 except 4.
   * friend at 11 supplies the lastPropertyId pair. The uid is number 9 here, not 2, and takes
   * index 83.
   */
  public static void buildEntityFollowedUsersEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FollowedUsersEntity");
    entityBuilder.id(15, 532357255119585704L);
    entityBuilder.lastPropertyId(11, 1919614341506534758L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 7506486346312396160L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(9, 5654502958066743923L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    uidProperty.indexId(83, 4671982434744079854L);
    // The name is stored as "userUID" in upper case, which is a different string from the
    // "userUid" used by other entities, since names are passed through exactly as written.
    entityBuilder.property("userUID", null, null, 9).id(2, 7927389551511909072L);
    entityBuilder.property("toUserUid", null, null, 9).id(10, 3483528407860831306L);
    ModelBuilder.PropertyBuilder flagProperty = entityBuilder.property("flag", null, null, 5);
    flagProperty.id(7, 1208475531038227531L);
    flagProperty.checkNotFinished();
    flagProperty.flags = 4;
    entityBuilder.property("contentSource", null, null, 9).id(8, 6720450887400917070L);
    ModelBuilder.PropertyBuilder timeStampProperty = entityBuilder.property("timeStamp", null, null, 6);
    timeStampProperty.id(3, 3502676303419043941L);
    timeStampProperty.checkNotFinished();
    timeStampProperty.flags = 4;
    entityBuilder.property("date", null, null, 10).id(5, 3686635403261161935L);
    entityBuilder.property("metadata", null, null, 9).id(6, 5709645882446903113L);
    ModelBuilder.PropertyBuilder friendProperty = entityBuilder.property("friend", null, null, 1);
    friendProperty.id(11, 1919614341506534758L);
    friendProperty.checkNotFinished();
    friendProperty.flags = 4;
    entityBuilder.entityDone();
  }

  /**
   * Declares HighlightEntity as entity 59 with twenty-two properties; numbers 3, 7, 8 and 24 are
   * not used. The indexed uid is property 1 (index 90) and id is property 2, and timestamp at 26
   * supplies the lastPropertyId pair.
   */
  public static void buildEntityHighlightEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HighlightEntity");
    entityBuilder.id(59, 7986851584104121215L);
    entityBuilder.lastPropertyId(26, 7161020817132712213L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(1, 127671780558905591L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    uidProperty.indexId(90, 7985038244498156095L);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(2, 3965264894980239781L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    entityBuilder.property("userUid", null, null, 9).id(4, 4676921340792670600L);
    ModelBuilder.PropertyBuilder startProperty = entityBuilder.property("start", null, null, 5);
    startProperty.id(5, 8502254277374059924L);
    startProperty.checkNotFinished();
    startProperty.flags = 4;
    ModelBuilder.PropertyBuilder endProperty = entityBuilder.property("end", null, null, 5);
    endProperty.id(6, 7206395732294549115L);
    endProperty.checkNotFinished();
    endProperty.flags = 4;
    entityBuilder.property("itemId", null, null, 9).id(12, 6190031933506936100L);
    entityBuilder.property("preview", null, null, 9).id(9, 7819979521113749858L);
    entityBuilder.property("shareLink", null, null, 9).id(16, 4675029020791768230L);
    entityBuilder.property("metadata", null, null, 9).id(10, 3002249041921065150L);
    entityBuilder.property("title", null, null, 9).id(17, 7240260343954153859L);
    entityBuilder.property("subtitle", null, null, 9).id(18, 3546697316691652010L);
    entityBuilder.property("contextUserUid", null, null, 9).id(19, 1022817151084389085L);
    ModelBuilder.PropertyBuilder firstHighlightProperty = entityBuilder.property("firstHighlight", null, null, 1);
    firstHighlightProperty.id(25, 1684352600383924452L);
    firstHighlightProperty.checkNotFinished();
    firstHighlightProperty.flags = 4;
    ModelBuilder.PropertyBuilder unixTimestampProperty = entityBuilder.property("unixTimestamp", null, null, 6);
    unixTimestampProperty.id(11, 3784481107743637603L);
    unixTimestampProperty.checkNotFinished();
    unixTimestampProperty.flags = 4;
    // timestamp is passed code 10, while unixTimestamp above is passed code 6 with flags 4; the
    // two are separate properties with separate numbers, 26 and 11.
    entityBuilder.property("timestamp", null, null, 10).id(26, 7161020817132712213L);
    entityBuilder.property("contentSource", null, null, 9).id(13, 7300807348380215160L);
    entityBuilder.property("contentUid", null, null, 9).id(14, 4889863676859878008L);
    entityBuilder.property("contextUid", null, null, 9).id(15, 4718600586835900501L);
    entityBuilder.property("date", null, null, 10).id(20, 3240476966528444424L);
    entityBuilder.property("note", null, null, 9).id(21, 4128782696498512100L);
    entityBuilder.property("referenceLink", null, null, 9).id(22, 5116290457724769539L);
    entityBuilder.property("responds", null, null, 9).id(23, 5060823569354929750L);
    entityBuilder.entityDone();
  }

  /**
   * Declares MissionEntity as entity 69 with twelve properties numbered 1 to 14 except 6 and 13.
   * The id is number 9 although it is declared first, title holds number 1, and unixTimestamp at
   * 14 supplies the lastPropertyId pair.
   */
  public static void buildEntityMissionEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MissionEntity");
    entityBuilder.id(69, 847525168565246166L);
    entityBuilder.lastPropertyId(14, 194482913419661078L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(9, 3462006788107157557L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    entityBuilder.property("title", null, null, 9).id(1, 2163886049595805917L);
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(2, 5384828990354445854L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    // The uid of MissionEntity takes index 99, between the 97 of CategoriesEntity and the 100 of
    // RespondModuleEntity.
    uidProperty.indexId(99, 2229523423880275961L);
    entityBuilder.property("description", null, null, 9).id(3, 6690776600152467630L);
    entityBuilder.property("info", null, null, 9).id(4, 4276305998540258169L);
    ModelBuilder.PropertyBuilder levelProperty = entityBuilder.property("level", null, null, 5);
    levelProperty.id(5, 7882240785197416523L);
    levelProperty.checkNotFinished();
    levelProperty.flags = 4;
    entityBuilder.property("userUid", null, null, 9).id(11, 7653042057925130100L);
    ModelBuilder.PropertyBuilder completedProperty = entityBuilder.property("completed", null, null, 1);
    completedProperty.id(12, 4028060073694649953L);
    completedProperty.checkNotFinished();
    completedProperty.flags = 4;
    ModelBuilder.PropertyBuilder unixTimestampProperty = entityBuilder.property("unixTimestamp", null, null, 6);
    unixTimestampProperty.id(14, 194482913419661078L);
    unixTimestampProperty.checkNotFinished();
    unixTimestampProperty.flags = 4;
    ModelBuilder.PropertyBuilder rewardProperty = entityBuilder.property("reward", null, null, 6);
    rewardProperty.id(7, 74371201915652868L);
    rewardProperty.checkNotFinished();
    rewardProperty.flags = 4;
    entityBuilder.property("date", null, null, 10).id(8, 1792971220909030885L);
    ModelBuilder.PropertyBuilder typeProperty = entityBuilder.property("type", null, null, 5);
    typeProperty.id(10, 6691037388573439043L);
    typeProperty.checkNotFinished();
    typeProperty.flags = 4;
    entityBuilder.entityDone();
  }

  /**
   * Declares NotificationInfoEntity as entity 21 with five properties and the one relation this
   * class writes by hand. The uid is an unindexed code 9 property. The relation is assembled
   * directly in the shared buffer, then attached to this entity before entityDone.
   */
  public static void buildEntityNotificationInfoEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NotificationInfoEntity");
    entityBuilder.id(21, 6335533222724944976L);
    entityBuilder.lastPropertyId(5, 9132558472603672775L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 8821289412229066202L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    entityBuilder.property("uid", null, null, 9).id(2, 1226086263757179571L);
    ModelBuilder.PropertyBuilder lastSeenNotificationProperty = entityBuilder.property("lastSeenNotification", null, null, 6);
    lastSeenNotificationProperty.id(3, 3236072308420251215L);
    lastSeenNotificationProperty.checkNotFinished();
    lastSeenNotificationProperty.flags = 4;
    entityBuilder.property("recentNotification", null, null, 9).id(5, 9132558472603672775L);
    ModelBuilder.PropertyBuilder countProperty = entityBuilder.property("count", null, null, 6);
    countProperty.id(4, 7568550294393868921L);
    countProperty.checkNotFinished();
    countProperty.flags = 4;
    // Relation "notificationPayloads" targeting entity 22 (NotificationPayloadsEntity)
    entityBuilder.checkNotFinished();
    // Both checks run on the entity builder before any raw table is started, since the relation is
    // written into the same modelBuilder.builder that holds the entity's property data.
    entityBuilder.checkFinishProperty();
    // The name string is created before RelationWriter.start because a FlatBuffers-style builder
    // cannot create a string while a table is under construction; the offset it returns is stored
    // into the table afterwards.
    int relationNameOffset = modelBuilder.builder.createString("notificationPayloads");
    RelationWriter.start(modelBuilder.builder);
    // Slot 1 of the relation table holds the name offset; the default of 0 can never equal a real
    // offset, so the slot is always written.
    modelBuilder.builder.addOffset(1, relationNameOffset, 0);
    // The relation's own id pair is (3, 3499658575319308505). It is written after the table
    // starts, directly before addStruct puts it in slot 0, because an inline struct has to be the
    // last thing written before it is added. getModel separately records (5, 8407488835696769360)
    // as the last relation pair.
    int relationIdOffset = PropertyWriter.writeProperty(modelBuilder.builder, 3, 3499658575319308505L);
    modelBuilder.builder.addStruct(0, relationIdOffset, 0);
    // The target pair (22, 5718842619361587335) is exactly the entity id pair that
    // buildEntityNotificationPayloadsEntity declares, so the relation is resolved through that
    // pair; changing either entity's id means changing both places together.
    int targetEntityIdOffset = PropertyWriter.writeProperty(modelBuilder.builder, 22, 5718842619361587335L);
    modelBuilder.builder.addStruct(2, targetEntityIdOffset, 0);
    // endTable returns the relation table's offset, which is boxed and added to the entity
    // builder's relations list before entityDone closes the entity.
    entityBuilder.relations.add(Integer.valueOf(modelBuilder.builder.endTable()));
    entityBuilder.entityDone();
  }

  /**
   * Declares NotificationPayloadsEntity as entity 22, the target of the NotificationInfoEntity
   * relation. Its sixteen properties use numbers 1 to 17 except 12, and shareLink at 17, declared
   * just before mentioning at 16, supplies the lastPropertyId pair; its uid takes index 32.
   */
  public static void buildEntityNotificationPayloadsEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NotificationPayloadsEntity");
    entityBuilder.id(22, 5718842619361587335L);
    entityBuilder.lastPropertyId(17, 4205131717317832443L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 6914126754330359187L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(2, 2294106391276184850L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    uidProperty.indexId(32, 2832638845144012895L);
    ModelBuilder.PropertyBuilder dataTypeProperty = entityBuilder.property("dataType", null, null, 5);
    dataTypeProperty.id(3, 3803153518130985077L);
    dataTypeProperty.checkNotFinished();
    dataTypeProperty.flags = 4;
    entityBuilder.property("message", null, null, 9).id(4, 5465145688881969739L);
    entityBuilder.property("userUid", null, null, 9).id(5, 6142663732184094115L);
    entityBuilder.property("payloadUid", null, null, 9).id(6, 4909051401288907354L);
    entityBuilder.property("contextUid", null, null, 9).id(7, 5704557977215735652L);
    ModelBuilder.PropertyBuilder readProperty = entityBuilder.property("read", null, null, 1);
    readProperty.id(8, 4196440679904565572L);
    readProperty.checkNotFinished();
    readProperty.flags = 4;
    entityBuilder.property("username", null, null, 9).id(9, 7303405489541294391L);
    entityBuilder.property("collection", null, null, 9).id(10, 9194282273013706164L);
    entityBuilder.property("metaData", null, null, 9).id(11, 2111260350998759311L);
    ModelBuilder.PropertyBuilder timestampProperty = entityBuilder.property("timestamp", null, null, 6);
    timestampProperty.id(13, 8556357613534095197L);
    timestampProperty.checkNotFinished();
    timestampProperty.flags = 4;
    entityBuilder.property("contentSource", null, null, 9).id(14, 6160824576184970570L);
    entityBuilder.property("date", null, null, 10).id(15, 8524619046874477859L);
    entityBuilder.property("shareLink", null, null, 9).id(17, 4205131717317832443L);
    ModelBuilder.PropertyBuilder mentioningProperty = entityBuilder.property("mentioning", null, null, 1);
    mentioningProperty.id(16, 4722532174602986051L);
    mentioningProperty.checkNotFinished();
    mentioningProperty.flags = 4;
    entityBuilder.entityDone();
  }

  /**
   * Declares PinnedEntity as entity 60 with nine properties numbered 1 to 9 with no gaps. title
   * holds number 9 even though it is declared third, and so supplies the lastPropertyId pair; its
   * uid takes index 91.
   */
  public static void buildEntityPinnedEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PinnedEntity");
    entityBuilder.id(60, 889898249200561141L);
    entityBuilder.lastPropertyId(9, 6518726533819386355L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 8919703018414627781L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(2, 847029119358090416L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    uidProperty.indexId(91, 2647838825569119712L);
    entityBuilder.property("title", null, null, 9).id(9, 6518726533819386355L);
    entityBuilder.property("metadata", null, null, 9).id(3, 1634417178568400963L);
    entityBuilder.property("userUid", null, null, 9).id(4, 4153954885159227309L);
    entityBuilder.property("contextUid", null, null, 9).id(5, 5815001875473234624L);
    entityBuilder.property("contentSource", null, null, 9).id(6, 3632349187776509112L);
    ModelBuilder.PropertyBuilder unixTimestampProperty = entityBuilder.property("unixTimestamp", null, null, 6);
    unixTimestampProperty.id(7, 8382925889268896639L);
    unixTimestampProperty.checkNotFinished();
    unixTimestampProperty.flags = 4;
    entityBuilder.property("date", null, null, 10).id(8, 8338341589670795233L);
    entityBuilder.entityDone();
  }

  /**
   * Declares PostAbstractEntity as entity 62, the smallest entity here: four properties numbered 1
   * to 4 in declaration order, with timestamp at 4 supplying the lastPropertyId pair and the uid
   * taking index 94.
   */
  public static void buildEntityPostAbstractEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PostAbstractEntity");
    entityBuilder.id(62, 1679969542483596741L);
    entityBuilder.lastPropertyId(4, 1855545035169921263L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 8882274964521558352L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(2, 3679840824068519444L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    uidProperty.indexId(94, 7416855932198274112L);
    entityBuilder.property("image", null, null, 9).id(3, 3922214330277230727L);
    entityBuilder.property("timestamp", null, null, 10).id(4, 1855545035169921263L);
    entityBuilder.entityDone();
  }

  /**
   * Declares RatingEntity as entity 54 with eight properties numbered 1 to 8 and no gaps.
   * previousRating at 8 is declared fifth and supplies the lastPropertyId pair. getModel builds
   * this entity last even though its number is lower than many others.
   */
  public static void buildEntityRatingEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("RatingEntity");
    entityBuilder.id(54, 818769704798645719L);
    entityBuilder.lastPropertyId(8, 8645402290036754706L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 8932884794084172893L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(2, 4016790125082986218L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    // The uid index here is 78, one above the 77 used by the link property of BookChaptersEntity.
    uidProperty.indexId(78, 4277211706696021737L);
    entityBuilder.property("contentSource", null, null, 9).id(3, 4083368671499695853L);
    ModelBuilder.PropertyBuilder ratingProperty = entityBuilder.property("rating", null, null, 5);
    ratingProperty.id(4, 2475699999972906695L);
    ratingProperty.checkNotFinished();
    ratingProperty.flags = 4;
    ModelBuilder.PropertyBuilder previousRatingProperty = entityBuilder.property("previousRating", null, null, 5);
    previousRatingProperty.id(8, 8645402290036754706L);
    previousRatingProperty.checkNotFinished();
    previousRatingProperty.flags = 4;
    entityBuilder.property("contextUid", null, null, 9).id(5, 3637625700432798949L);
    entityBuilder.property("userUid", null, null, 9).id(6, 5613021552052658928L);
    entityBuilder.property("date", null, null, 10).id(7, 2299105663664121657L);
    entityBuilder.entityDone();
  }

  /**
   * Declares RespondModuleEntity as entity 70 with seven properties numbered 1 to 7. itemId at 7
   * is declared third and supplies the lastPropertyId pair; the uid takes index 100.
   */
  public static void buildEntityRespondModuleEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("RespondModuleEntity");
    entityBuilder.id(70, 4776198434509291850L);
    entityBuilder.lastPropertyId(7, 906904892370214676L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 8096471468297572293L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(2, 2613335773690819680L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    uidProperty.indexId(100, 6833314210602381723L);
    entityBuilder.property("itemId", null, null, 9).id(7, 906904892370214676L);
    ModelBuilder.PropertyBuilder countProperty = entityBuilder.property("count", null, null, 6);
    countProperty.id(3, 3310509519256623355L);
    countProperty.checkNotFinished();
    countProperty.flags = 4;
    entityBuilder.property("contextUid", null, null, 9).id(4, 4782234247142316428L);
    entityBuilder.property("date", null, null, 10).id(5, 2383730701876341441L);
    entityBuilder.property("contentUid", null, null, 9).id(6, 22656444124197370L);
    entityBuilder.entityDone();
  }

  /**
   * Declares SlideEntity as entity 73, the highest entity number in the class and the pair
   * getModel stores as lastEntityId. Its uid index 103 is likewise the highest index and the pair
   * stored as lastIndexId, so a new entity or index needs higher numbers and those fields raised
   * to match.
   */
  public static void buildEntitySlideEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SlideEntity");
    entityBuilder.id(73, 7771161292176332747L);
    entityBuilder.lastPropertyId(27, 3864333087205737451L);
    entityBuilder.flags(1);
    entityBuilder.property("userUid", null, null, 9).id(1, 8084188679080383907L);
    entityBuilder.property("category", null, null, 9).id(10, 2873512956769755387L);
    entityBuilder.property("title", null, null, 9).id(25, 9024226908790994631L);
    ModelBuilder.PropertyBuilder unixTimestampProperty = entityBuilder.property("unixTimestamp", null, null, 6);
    unixTimestampProperty.id(5, 644548558156715029L);
    unixTimestampProperty.checkNotFinished();
    unixTimestampProperty.flags = 4;
    // The id property is number 6 and is declared after userUid, category, title and
    // unixTimestamp; it still gets flags 1, as every id property here does.
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(6, 3446406029233604934L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    entityBuilder.property("date", null, null, 10).id(7, 800648980683737066L);
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(8, 4720851027733849085L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    // The pair (103, 706401152849889833) recurs verbatim as lastIndexId and lastIndexUid in
    // getModel, tying this entity's index to the model-wide last-index marker.
    uidProperty.indexId(103, 706401152849889833L);
    ModelBuilder.PropertyBuilder viewCountProperty = entityBuilder.property("viewCount", null, null, 6);
    viewCountProperty.id(21, 5864002923335152153L);
    viewCountProperty.checkNotFinished();
    viewCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder adultContentProperty = entityBuilder.property("adultContent", null, null, 1);
    adultContentProperty.id(14, 4006778766487323368L);
    adultContentProperty.checkNotFinished();
    adultContentProperty.flags = 4;
    ModelBuilder.PropertyBuilder expiredTimestampProperty = entityBuilder.property("expiredTimestamp", null, null, 6);
    expiredTimestampProperty.id(22, 2417449796984241265L);
    expiredTimestampProperty.checkNotFinished();
    expiredTimestampProperty.flags = 4;
    entityBuilder.property("slideItem", null, null, 9).id(13, 1936742712378277786L);
    ModelBuilder.PropertyBuilder stateProperty = entityBuilder.property("state", null, null, 5);
    stateProperty.id(18, 5451436222156403892L);
    stateProperty.checkNotFinished();
    stateProperty.flags = 4;
    ModelBuilder.PropertyBuilder dueStateProperty = entityBuilder.property("dueState", null, null, 5);
    dueStateProperty.id(23, 2750990741259216900L);
    dueStateProperty.checkNotFinished();
    dueStateProperty.flags = 4;
    ModelBuilder.PropertyBuilder commitProperty = entityBuilder.property("commit", null, null, 1);
    commitProperty.id(19, 7535626642325335050L);
    commitProperty.checkNotFinished();
    commitProperty.flags = 4;
    ModelBuilder.PropertyBuilder viewedProperty = entityBuilder.property("viewed", null, null, 1);
    viewedProperty.id(20, 7938861359423519625L);
    viewedProperty.checkNotFinished();
    viewedProperty.flags = 4;
    ModelBuilder.PropertyBuilder deployedProperty = entityBuilder.property("deployed", null, null, 1);
    deployedProperty.id(24, 7970620192390393683L);
    deployedProperty.checkNotFinished();
    deployedProperty.flags = 4;
    entityBuilder.property("metadata", null, null, 9).id(26, 6160324126905264102L);
    ModelBuilder.PropertyBuilder activeProperty = entityBuilder.property("active", null, null, 1);
    // active at 27 is the highest property number of SlideEntity and matches the lastPropertyId
    // pair; property numbers 2, 3, 4, 9, 11, 12, 15, 16 and 17 are not used by this entity.
    activeProperty.id(27, 3864333087205737451L);
    activeProperty.checkNotFinished();
    activeProperty.flags = 4;
    entityBuilder.entityDone();
  }

  /**
   * Declares SubscriptionEntity as entity 35 with ten properties numbered 1 to 10. subscribedDate
   * at 10 is declared before expiration at 8 and supplies the lastPropertyId pair. Its only
   * indexed property is the userId link; it has no uid property.
   */
  public static void buildEntitySubscriptionEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SubscriptionEntity");
    entityBuilder.id(35, 6584693868081249985L);
    entityBuilder.lastPropertyId(10, 8232792221929738158L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 3531128508211087950L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    ModelBuilder.PropertyBuilder planTypeProperty = entityBuilder.property("planType", null, null, 5);
    planTypeProperty.id(2, 4732116339830702521L);
    planTypeProperty.checkNotFinished();
    planTypeProperty.flags = 4;
    entityBuilder.property("plan", null, null, 9).id(3, 1148912116953370520L);
    ModelBuilder.PropertyBuilder autoRenewProperty = entityBuilder.property("autoRenew", null, null, 1);
    autoRenewProperty.id(4, 6422153851895528475L);
    autoRenewProperty.checkNotFinished();
    autoRenewProperty.flags = 4;
    entityBuilder.property("token", null, null, 9).id(5, 3620345199868049361L);
    entityBuilder.property("code", null, null, 9).id(6, 5905053402104212132L);
    entityBuilder.property("status", null, null, 9).id(7, 8086563510257380036L);
    ModelBuilder.PropertyBuilder subscribedDateProperty = entityBuilder.property("subscribedDate", null, null, 6);
    subscribedDateProperty.id(10, 8232792221929738158L);
    subscribedDateProperty.checkNotFinished();
    subscribedDateProperty.flags = 4;
    ModelBuilder.PropertyBuilder expirationProperty = entityBuilder.property("expiration", null, null, 6);
    expirationProperty.id(8, 4676804543368980275L);
    expirationProperty.checkNotFinished();
    expirationProperty.flags = 4;
    // userId names "UserEntity" and relation "user" with code 11 and flags 1548, and takes index
    // 55. UserEntity in turn declares subscriptionId pointing back here, so the two entities each
    // hold a link to the other.
    ModelBuilder.PropertyBuilder userIdProperty = entityBuilder.property("userId", "UserEntity", "user", 11);
    userIdProperty.id(9, 6488954054672912499L);
    userIdProperty.checkNotFinished();
    userIdProperty.flags = 1548;
    userIdProperty.indexId(55, 9133810899093371254L);
    entityBuilder.entityDone();
  }

  /**
   * Declares TopicSubEntity as entity 56 with eight properties numbered 1 to 10 except 2 and 7.
   * metadata at 10 supplies the lastPropertyId pair; uid is number 9 with index 82, while topicUid
   * at 8 is plain and unindexed.
   */
  public static void buildEntityTopicSubEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TopicSubEntity");
    entityBuilder.id(56, 3257377970750120997L);
    entityBuilder.lastPropertyId(10, 2131890907361436439L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 7305124550392678572L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    entityBuilder.property("topicUid", null, null, 9).id(8, 8520097365804168713L);
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(9, 2489035459197524021L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    uidProperty.indexId(82, 616583316948720790L);
    entityBuilder.property("source", null, null, 9).id(3, 4999475165622460231L);
    entityBuilder.property("userUid", null, null, 9).id(4, 2929574280924475325L);
    ModelBuilder.PropertyBuilder timeStampProperty = entityBuilder.property("timeStamp", null, null, 6);
    timeStampProperty.id(5, 8853721186988368901L);
    timeStampProperty.checkNotFinished();
    timeStampProperty.flags = 4;
    entityBuilder.property("metadata", null, null, 9).id(10, 2131890907361436439L);
    entityBuilder.property("date", null, null, 10).id(6, 303826463825734340L);
    entityBuilder.entityDone();
  }

  /**
   * Declares TopicsEntity as entity 36 with a lastPropertyId pair of (86, 2945678909383243176),
   * matching contentWordCount, the last property declared. Its uid is number 33 rather than 2 and
   * takes index 85.
   */
  public static void buildEntityTopicsEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TopicsEntity");
    entityBuilder.id(36, 6653267404668356541L);
    entityBuilder.lastPropertyId(86, 2945678909383243176L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 1198766025440228775L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    entityBuilder.property("date", null, null, 10).id(2, 5224376803729313995L);
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(33, 6367794013114973613L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    uidProperty.indexId(85, 1945296039626890781L);
    entityBuilder.property("publishDate", null, null, 10).id(74, 903212852502379985L);
    entityBuilder.property("content", null, null, 9).id(34, 5841640709538023058L);
    entityBuilder.property("userUid", null, null, 9).id(5, 3759075880250887845L);
    entityBuilder.property("updatedAt", null, null, 10).id(84, 2290187880283898872L);
    entityBuilder.property("username", null, null, 9).id(8, 279461385606467979L);
    entityBuilder.property("shareLink", null, null, 9).id(35, 8302511451265443882L);
    ModelBuilder.PropertyBuilder publishProperty = entityBuilder.property("publish", null, null, 1);
    publishProperty.id(52, 7931299177483562098L);
    publishProperty.checkNotFinished();
    publishProperty.flags = 4;
    entityBuilder.property("titleImage", null, null, 9).id(59, 5848147166899863105L);
    ModelBuilder.PropertyBuilder timeStampProperty = entityBuilder.property("timeStamp", null, null, 6);
    timeStampProperty.id(13, 7973579852799352584L);
    timeStampProperty.checkNotFinished();
    timeStampProperty.flags = 4;
    ModelBuilder.PropertyBuilder adultContentProperty = entityBuilder.property("adultContent", null, null, 1);
    adultContentProperty.id(77, 1445477480803811301L);
    adultContentProperty.checkNotFinished();
    adultContentProperty.flags = 4;
    ModelBuilder.PropertyBuilder creatorsOnlyProperty = entityBuilder.property("creatorsOnly", null, null, 1);
    creatorsOnlyProperty.id(78, 403263092173472659L);
    creatorsOnlyProperty.checkNotFinished();
    creatorsOnlyProperty.flags = 4;
    ModelBuilder.PropertyBuilder enableCommentProperty = entityBuilder.property("enableComment", null, null, 1);
    enableCommentProperty.id(68, 8759298170463546784L);
    enableCommentProperty.checkNotFinished();
    enableCommentProperty.flags = 4;
    entityBuilder.property("narrator", null, null, 9).id(72, 122499813350185286L);
    ModelBuilder.PropertyBuilder repostCountProperty = entityBuilder.property("repostCount", null, null, 6);
    repostCountProperty.id(75, 871703785857578477L);
    repostCountProperty.checkNotFinished();
    repostCountProperty.flags = 4;
    entityBuilder.property("description", null, null, 9).id(73, 5382558532325156102L);
    ModelBuilder.PropertyBuilder mark4DeletionProperty = entityBuilder.property("mark4Deletion", null, null, 1);
    mark4DeletionProperty.id(16, 5475150726722965930L);
    mark4DeletionProperty.checkNotFinished();
    mark4DeletionProperty.flags = 4;
    ModelBuilder.PropertyBuilder onlineProperty = entityBuilder.property("online", null, null, 1);
    onlineProperty.id(36, 6450248743977367461L);
    onlineProperty.checkNotFinished();
    onlineProperty.flags = 4;
    ModelBuilder.PropertyBuilder votesCountProperty = entityBuilder.property("votesCount", null, null, 6);
    votesCountProperty.id(9, 3142596461813343783L);
    votesCountProperty.checkNotFinished();
    votesCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder commentsCountProperty = entityBuilder.property("commentsCount", null, null, 6);
    commentsCountProperty.id(18, 2454196846772677380L);
    commentsCountProperty.checkNotFinished();
    commentsCountProperty.flags = 4;
    entityBuilder.property("previewToken", null, null, 9).id(82, 7118612435719210604L);
    entityBuilder.property("previewLink", null, null, 9).id(83, 9202139032708858942L);
    ModelBuilder.PropertyBuilder viewsProperty = entityBuilder.property("views", null, null, 6);
    viewsProperty.id(26, 4680584470779145264L);
    viewsProperty.checkNotFinished();
    viewsProperty.flags = 4;
    entityBuilder.property("category", null, null, 9).id(67, 894824190863971932L);
    entityBuilder.property("title", null, null, 9).id(20, 4517452031066014711L);
    entityBuilder.property("subTitle", null, null, 9).id(21, 7895374933832508940L);
    entityBuilder.property("imagePreview", null, null, 9).id(23, 9051265487394923553L);
    ModelBuilder.PropertyBuilder largeImageProperty = entityBuilder.property("largeImage", null, null, 1);
    largeImageProperty.id(63, 8745880398519642396L);
    largeImageProperty.checkNotFinished();
    largeImageProperty.flags = 4;
    ModelBuilder.PropertyBuilder modifiedDateProperty = entityBuilder.property("modifiedDate", null, null, 6);
    modifiedDateProperty.id(25, 6910936176043439478L);
    modifiedDateProperty.checkNotFinished();
    modifiedDateProperty.flags = 4;
    ModelBuilder.PropertyBuilder subscriptionCountProperty = entityBuilder.property("subscriptionCount", null, null, 6);
    subscriptionCountProperty.id(76, 2523126530916376104L);
    subscriptionCountProperty.checkNotFinished();
    subscriptionCountProperty.flags = 4;
    entityBuilder.property("tags", null, null, 9).id(27, 2941693919226689581L);
    ModelBuilder.PropertyBuilder suggestedProperty = entityBuilder.property("suggested", null, null, 1);
    suggestedProperty.id(56, 1970626935134159183L);
    suggestedProperty.checkNotFinished();
    suggestedProperty.flags = 4;
    ModelBuilder.PropertyBuilder trendingProperty = entityBuilder.property("trending", null, null, 1);
    trendingProperty.id(43, 6505816987062746896L);
    trendingProperty.checkNotFinished();
    trendingProperty.flags = 4;
    entityBuilder.property("contentUpdateAt", null, null, 10).id(85, 4787472410667962968L);
    entityBuilder.property("metadata", null, null, 9).id(46, 7229152437110364997L);
    entityBuilder.property("minRead", null, null, 9).id(54, 4080725133066290509L);
    ModelBuilder.PropertyBuilder monetizedProperty = entityBuilder.property("monetized", null, null, 1);
    monetizedProperty.id(69, 8776357256790136932L);
    monetizedProperty.checkNotFinished();
    monetizedProperty.flags = 4;
    ModelBuilder.PropertyBuilder monetizationModeProperty = entityBuilder.property("monetizationMode", null, null, 5);
    monetizationModeProperty.id(70, 5509525700478212864L);
    monetizationModeProperty.checkNotFinished();
    monetizationModeProperty.flags = 4;
    // This price is the second of the two code 8 properties in the class; like the one in
    // BooksEntity it is flagged 4, and it is numbered 71 here against 12 there.
    ModelBuilder.PropertyBuilder priceProperty = entityBuilder.property("price", null, null, 8);
    priceProperty.id(71, 5517020417634286344L);
    priceProperty.checkNotFinished();
    priceProperty.flags = 4;
    ModelBuilder.PropertyBuilder pbcEnabledProperty = entityBuilder.property("pbcEnabled", null, null, 1);
    pbcEnabledProperty.id(81, 2536360503775030757L);
    pbcEnabledProperty.checkNotFinished();
    pbcEnabledProperty.flags = 4;
    ModelBuilder.PropertyBuilder contentWordCountProperty = entityBuilder.property("contentWordCount", null, null, 5);
    contentWordCountProperty.id(86, 2945678909383243176L);
    contentWordCountProperty.checkNotFinished();
    contentWordCountProperty.flags = 4;
    entityBuilder.entityDone();
  }

  /**
   * Declares UserEntity as entity 39, the entity with the highest property numbers: lastPropertyId
   * is (108, 5482441579365956993), the pair given to bio, declared midway through. Its uid takes
   * index 61 and its subscriptionId link takes 62.
   */
  public static void buildEntityUserEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserEntity");
    entityBuilder.id(39, 9146712376869953721L);
    entityBuilder.lastPropertyId(108, 5482441579365956993L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 1490409300606710534L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(2, 6836710812088351396L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    uidProperty.indexId(61, 1604277033514690436L);
    entityBuilder.property("facebookHandle", null, null, 9).id(62, 9168384522358861025L);
    entityBuilder.property("twitterHandle", null, null, 9).id(63, 4000445689973660464L);
    entityBuilder.property("instagramHandle", null, null, 9).id(64, 2455169927127166343L);
    entityBuilder.property("website", null, null, 9).id(65, 8208092314546082200L);
    ModelBuilder.PropertyBuilder xpProperty = entityBuilder.property("xp", null, null, 6);
    xpProperty.id(3, 2059417813103206304L);
    xpProperty.checkNotFinished();
    xpProperty.flags = 4;
    ModelBuilder.PropertyBuilder todayXpProperty = entityBuilder.property("todayXp", null, null, 6);
    todayXpProperty.id(54, 7020642700607367446L);
    todayXpProperty.checkNotFinished();
    todayXpProperty.flags = 4;
    ModelBuilder.PropertyBuilder weeklyXpProperty = entityBuilder.property("weeklyXp", null, null, 6);
    weeklyXpProperty.id(55, 3804838605451209569L);
    weeklyXpProperty.checkNotFinished();
    weeklyXpProperty.flags = 4;
    ModelBuilder.PropertyBuilder verifiedProperty = entityBuilder.property("verified", null, null, 1);
    verifiedProperty.id(66, 7233012462575317649L);
    verifiedProperty.checkNotFinished();
    verifiedProperty.flags = 4;
    ModelBuilder.PropertyBuilder xpMarkProperty = entityBuilder.property("xpMark", null, null, 6);
    xpMarkProperty.id(4, 4400966269414337791L);
    xpMarkProperty.checkNotFinished();
    xpMarkProperty.flags = 4;
    entityBuilder.property("date", null, null, 10).id(5, 1437030020925461481L);
    ModelBuilder.PropertyBuilder mark4DeletionProperty = entityBuilder.property("mark4Deletion", null, null, 1);
    mark4DeletionProperty.id(71, 787096723338111872L);
    mark4DeletionProperty.checkNotFinished();
    mark4DeletionProperty.flags = 4;
    entityBuilder.property("username", null, null, 9).id(6, 1026778864223113122L);
    entityBuilder.property("coverImage", null, null, 9).id(61, 5435543856113639037L);
    ModelBuilder.PropertyBuilder banProperty = entityBuilder.property("ban", null, null, 1);
    banProperty.id(8, 1877137123919104558L);
    banProperty.checkNotFinished();
    banProperty.flags = 4;
    ModelBuilder.PropertyBuilder suggestProperty = entityBuilder.property("suggest", null, null, 1);
    suggestProperty.id(106, 696611175925881240L);
    suggestProperty.checkNotFinished();
    suggestProperty.flags = 4;
    entityBuilder.property("email", null, null, 9).id(9, 546236252932353090L);
    ModelBuilder.PropertyBuilder timestampProperty = entityBuilder.property("timestamp", null, null, 6);
    timestampProperty.id(10, 850998124728746181L);
    timestampProperty.checkNotFinished();
    timestampProperty.flags = 4;
    ModelBuilder.PropertyBuilder repostCountProperty = entityBuilder.property("repostCount", null, null, 6);
    repostCountProperty.id(67, 3306664699534902010L);
    repostCountProperty.checkNotFinished();
    repostCountProperty.flags = 4;
    entityBuilder.property("userImage", null, null, 9).id(11, 6813794670866525072L);
    entityBuilder.property("bio", null, null, 9).id(108, 5482441579365956993L);
    ModelBuilder.PropertyBuilder moderatorProperty = entityBuilder.property("moderator", null, null, 1);
    moderatorProperty.id(68, 6721947702747892104L);
    moderatorProperty.checkNotFinished();
    moderatorProperty.flags = 4;
    ModelBuilder.PropertyBuilder creatorProperty = entityBuilder.property("creator", null, null, 1);
    creatorProperty.id(59, 1485396741431818677L);
    creatorProperty.checkNotFinished();
    creatorProperty.flags = 4;
    ModelBuilder.PropertyBuilder bookmarkTagProperty = entityBuilder.property("bookmarkTag", null, null, 5);
    bookmarkTagProperty.id(98, 1051112108643246440L);
    bookmarkTagProperty.checkNotFinished();
    bookmarkTagProperty.flags = 4;
    ModelBuilder.PropertyBuilder lastTodayXpResetProperty = entityBuilder.property("lastTodayXpReset", null, null, 6);
    lastTodayXpResetProperty.id(102, 2120437171566715758L);
    lastTodayXpResetProperty.checkNotFinished();
    lastTodayXpResetProperty.flags = 4;
    ModelBuilder.PropertyBuilder lastWeekXpResetProperty = entityBuilder.property("lastWeekXpReset", null, null, 6);
    lastWeekXpResetProperty.id(103, 9128243380146706321L);
    lastWeekXpResetProperty.checkNotFinished();
    lastWeekXpResetProperty.flags = 4;
    ModelBuilder.PropertyBuilder lastSignInProperty = entityBuilder.property("lastSignIn", null, null, 6);
    lastSignInProperty.id(56, 2260595333256932506L);
    lastSignInProperty.checkNotFinished();
    lastSignInProperty.flags = 4;
    ModelBuilder.PropertyBuilder ecoinsProperty = entityBuilder.property("ecoins", null, null, 6);
    ecoinsProperty.id(57, 2684125407133135179L);
    ecoinsProperty.checkNotFinished();
    ecoinsProperty.flags = 4;
    ModelBuilder.PropertyBuilder lastClearNotificationProperty = entityBuilder.property("lastClearNotification", null, null, 6);
    lastClearNotificationProperty.id(14, 8817974871781300839L);
    lastClearNotificationProperty.checkNotFinished();
    lastClearNotificationProperty.flags = 4;
    entityBuilder.property("awardCollection", null, null, 9).id(49, 2538436344957047423L);
    entityBuilder.property("interests", null, null, 9).id(88, 4239056498628773036L);
    entityBuilder.property("inviteLink", null, null, 9).id(15, 6390073085391543489L);
    entityBuilder.property("shareLink", null, null, 9).id(16, 2599677029459750770L);
    entityBuilder.property("profession", null, null, 9).id(60, 6009421660649355455L);
    ModelBuilder.PropertyBuilder firstTimeProperty = entityBuilder.property("firstTime", null, null, 1);
    firstTimeProperty.id(19, 2624279887805340372L);
    firstTimeProperty.checkNotFinished();
    firstTimeProperty.flags = 4;
    entityBuilder.property("gender", null, null, 9).id(95, 2350045862149245143L);
    // The stored name is "Level" with a capital L, while the local variable is levelProperty; the
    // string, not the variable, is what goes into the schema.
    ModelBuilder.PropertyBuilder levelProperty = entityBuilder.property("Level", null, null, 5);
    levelProperty.id(20, 1152466118909122047L);
    levelProperty.checkNotFinished();
    levelProperty.flags = 4;
    ModelBuilder.PropertyBuilder lastSeenNotificationProperty = entityBuilder.property("lastSeenNotification", null, null, 6);
    lastSeenNotificationProperty.id(21, 6212015700560173724L);
    lastSeenNotificationProperty.checkNotFinished();
    lastSeenNotificationProperty.flags = 4;
    ModelBuilder.PropertyBuilder libraryCountProperty = entityBuilder.property("libraryCount", null, null, 6);
    libraryCountProperty.id(58, 5506650829304145444L);
    libraryCountProperty.checkNotFinished();
    libraryCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder giftTokenCountProperty = entityBuilder.property("giftTokenCount", null, null, 6);
    giftTokenCountProperty.id(23, 60197743469224184L);
    giftTokenCountProperty.checkNotFinished();
    giftTokenCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder giftCountProperty = entityBuilder.property("giftCount", null, null, 6);
    giftCountProperty.id(24, 5888361744233880675L);
    giftCountProperty.checkNotFinished();
    giftCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder followerProperty = entityBuilder.property("follower", null, null, 6);
    followerProperty.id(25, 2731075951363266273L);
    followerProperty.checkNotFinished();
    followerProperty.flags = 4;
    ModelBuilder.PropertyBuilder freePassesProperty = entityBuilder.property("freePasses", null, null, 6);
    freePassesProperty.id(96, 5148103116818270135L);
    freePassesProperty.checkNotFinished();
    freePassesProperty.flags = 4;
    ModelBuilder.PropertyBuilder followingProperty = entityBuilder.property("following", null, null, 6);
    followingProperty.id(26, 8876004735551929360L);
    followingProperty.checkNotFinished();
    followingProperty.flags = 4;
    ModelBuilder.PropertyBuilder postCountProperty = entityBuilder.property("postCount", null, null, 6);
    postCountProperty.id(27, 7676338981096798505L);
    postCountProperty.checkNotFinished();
    postCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder questionCountProperty = entityBuilder.property("questionCount", null, null, 6);
    questionCountProperty.id(28, 4959996508741406656L);
    questionCountProperty.checkNotFinished();
    questionCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder topicCountProperty = entityBuilder.property("topicCount", null, null, 6);
    topicCountProperty.id(29, 6927608173315879474L);
    topicCountProperty.checkNotFinished();
    topicCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder referredCountProperty = entityBuilder.property("referredCount", null, null, 5);
    referredCountProperty.id(70, 8353230045776668474L);
    referredCountProperty.checkNotFinished();
    referredCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder bookmarkCountProperty = entityBuilder.property("bookmarkCount", null, null, 6);
    bookmarkCountProperty.id(30, 6168130417608197482L);
    bookmarkCountProperty.checkNotFinished();
    bookmarkCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder challengeCountProperty = entityBuilder.property("challengeCount", null, null, 6);
    challengeCountProperty.id(31, 8549156931353033019L);
    challengeCountProperty.checkNotFinished();
    challengeCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder sessionCompleteProperty = entityBuilder.property("sessionComplete", null, null, 6);
    sessionCompleteProperty.id(32, 1963435265489740218L);
    sessionCompleteProperty.checkNotFinished();
    sessionCompleteProperty.flags = 4;
    ModelBuilder.PropertyBuilder awardCountProperty = entityBuilder.property("awardCount", null, null, 6);
    awardCountProperty.id(33, 3758780965764603911L);
    awardCountProperty.checkNotFinished();
    awardCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder lessonCompleteCountProperty = entityBuilder.property("lessonCompleteCount", null, null, 6);
    lessonCompleteCountProperty.id(34, 405835224592440800L);
    lessonCompleteCountProperty.checkNotFinished();
    lessonCompleteCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder lessonPendingCountProperty = entityBuilder.property("lessonPendingCount", null, null, 6);
    lessonPendingCountProperty.id(35, 8849389942003805434L);
    lessonPendingCountProperty.checkNotFinished();
    lessonPendingCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder subscribedProperty = entityBuilder.property("subscribed", null, null, 1);
    subscribedProperty.id(46, 6517282949946745813L);
    subscribedProperty.checkNotFinished();
    subscribedProperty.flags = 4;
    ModelBuilder.PropertyBuilder commentsCountProperty = entityBuilder.property("commentsCount", null, null, 6);
    commentsCountProperty.id(37, 1326644853141188408L);
    commentsCountProperty.checkNotFinished();
    commentsCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder suggestionsCountProperty = entityBuilder.property("suggestionsCount", null, null, 6);
    suggestionsCountProperty.id(107, 8466645177314966200L);
    suggestionsCountProperty.checkNotFinished();
    suggestionsCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder votesCountProperty = entityBuilder.property("votesCount", null, null, 6);
    votesCountProperty.id(38, 3990582828917511726L);
    votesCountProperty.checkNotFinished();
    votesCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder viewCountProperty = entityBuilder.property("viewCount", null, null, 6);
    viewCountProperty.id(105, 4999908468726746354L);
    viewCountProperty.checkNotFinished();
    viewCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder markedCommentCountProperty = entityBuilder.property("markedCommentCount", null, null, 6);
    markedCommentCountProperty.id(39, 2241421967146276062L);
    markedCommentCountProperty.checkNotFinished();
    markedCommentCountProperty.flags = 4;
    // The stored name keeps its underscore, "leaderboard_rank", even though the variable uses
    // camel case.
    ModelBuilder.PropertyBuilder leaderboardRankProperty = entityBuilder.property("leaderboard_rank", null, null, 6);
    leaderboardRankProperty.id(40, 4149294637360142599L);
    leaderboardRankProperty.checkNotFinished();
    leaderboardRankProperty.flags = 4;
    entityBuilder.property("referredBy", null, null, 9).id(41, 5956842901710141432L);
    entityBuilder.property("chosenReadPaths", null, null, 9).id(69, 687860431025541554L);
    entityBuilder.property("careerPaths", null, null, 9).id(94, 1907478702325260779L);
    ModelBuilder.PropertyBuilder dateOfBirthProperty = entityBuilder.property("dateOfBirth", null, null, 6);
    dateOfBirthProperty.id(73, 2704465840652591651L);
    dateOfBirthProperty.checkNotFinished();
    dateOfBirthProperty.flags = 4;
    ModelBuilder.PropertyBuilder visitCountProperty = entityBuilder.property("visitCount", null, null, 6);
    visitCountProperty.id(77, 266901161902151300L);
    visitCountProperty.checkNotFinished();
    visitCountProperty.flags = 4;
    entityBuilder.property("location", null, null, 9).id(87, 2005662894938460683L);
    ModelBuilder.PropertyBuilder readStateTimestampProperty = entityBuilder.property("readStateTimestamp", null, null, 6);
    readStateTimestampProperty.id(85, 8175333851656275927L);
    readStateTimestampProperty.checkNotFinished();
    readStateTimestampProperty.flags = 4;
    entityBuilder.property("locationString", null, null, 9).id(86, 7351394065723914050L);
    ModelBuilder.PropertyBuilder rewardSubscribedProperty = entityBuilder.property("rewardSubscribed", null, null, 1);
    rewardSubscribedProperty.id(89, 3146746657681985649L);
    rewardSubscribedProperty.checkNotFinished();
    rewardSubscribedProperty.flags = 4;
    ModelBuilder.PropertyBuilder rewardSubscribedExpiredProperty = entityBuilder.property("rewardSubscribedExpired", null, null, 6);
    rewardSubscribedExpiredProperty.id(90, 3904505079688394291L);
    rewardSubscribedExpiredProperty.checkNotFinished();
    rewardSubscribedExpiredProperty.flags = 4;
    ModelBuilder.PropertyBuilder keepEntityProperty = entityBuilder.property("keepEntity", null, null, 1);
    keepEntityProperty.id(91, 4233234763747117049L);
    keepEntityProperty.checkNotFinished();
    keepEntityProperty.flags = 4;
    ModelBuilder.PropertyBuilder energyProperty = entityBuilder.property("energy", null, null, 5);
    energyProperty.id(93, 128156989022423571L);
    energyProperty.checkNotFinished();
    energyProperty.flags = 4;
    ModelBuilder.PropertyBuilder coverColorProperty = entityBuilder.property("coverColor", null, null, 5);
    coverColorProperty.id(104, 4422661797586444566L);
    coverColorProperty.checkNotFinished();
    coverColorProperty.flags = 4;
    // subscriptionId names "SubscriptionEntity" and relation "subscription", completing the pair
    // with SubscriptionEntity.userId. Its index 62 is one above this entity's uid index 61, so
    // both indexes of UserEntity are adjacent.
    ModelBuilder.PropertyBuilder subscriptionIdProperty = entityBuilder.property("subscriptionId", "SubscriptionEntity", "subscription", 11);
    subscriptionIdProperty.id(44, 3630265868231009982L);
    subscriptionIdProperty.checkNotFinished();
    subscriptionIdProperty.flags = 1548;
    subscriptionIdProperty.indexId(62, 7742698052790531182L);
    entityBuilder.entityDone();
  }

  /**
   * Declares UserPostEntity as entity 61. Its lastPropertyId pair is (32, 9216143434269747383),
   * yet the highest property declared below is creatorOnly at 28, so the last-property pair can
   * sit above every property number present; a new property here would need a number above 32.
   */
  public static void buildEntityUserPostEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserPostEntity");
    entityBuilder.id(61, 3137783182853182680L);
    entityBuilder.lastPropertyId(32, 9216143434269747383L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 2883815561318226546L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    entityBuilder.property("date", null, null, 10).id(2, 6604291778052373057L);
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(3, 314481335674858738L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    // The uid of UserPostEntity takes index 93, next to the 94 of PostAbstractEntity.
    uidProperty.indexId(93, 2853658507793082208L);
    entityBuilder.property("userUid", null, null, 9).id(4, 1097473300704948423L);
    entityBuilder.property("body", null, null, 9).id(5, 5564897323543283205L);
    entityBuilder.property("image", null, null, 9).id(6, 8548075652505616991L);
    entityBuilder.property("responds", null, null, 9).id(7, 3146404118706132809L);
    entityBuilder.property("referenceUsers", null, null, 9).id(8, 3776321472318305206L);
    entityBuilder.property("referenceLink", null, null, 9).id(9, 6642725552561464112L);
    ModelBuilder.PropertyBuilder unixTimestampProperty = entityBuilder.property("unixTimestamp", null, null, 6);
    unixTimestampProperty.id(10, 433877746066950905L);
    unixTimestampProperty.checkNotFinished();
    unixTimestampProperty.flags = 4;
    entityBuilder.property("timeStamp", null, null, 10).id(11, 470999094582187339L);
    entityBuilder.property("title", null, null, 9).id(12, 7942152214529487591L);
    entityBuilder.property("shareLink", null, null, 9).id(13, 4720717575248860927L);
    entityBuilder.property("username", null, null, 9).id(14, 8508990558573685691L);
    entityBuilder.property("metadataKey", null, null, 9).id(22, 3404137691837015897L);
    entityBuilder.property("metadataValue", null, null, 9).id(23, 6602543238871356106L);
    ModelBuilder.PropertyBuilder votesCountProperty = entityBuilder.property("votesCount", null, null, 6);
    votesCountProperty.id(16, 352442556788579116L);
    votesCountProperty.checkNotFinished();
    votesCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder commentsCountProperty = entityBuilder.property("commentsCount", null, null, 6);
    commentsCountProperty.id(17, 6485411364448232683L);
    commentsCountProperty.checkNotFinished();
    commentsCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder viewsCountProperty = entityBuilder.property("viewsCount", null, null, 6);
    viewsCountProperty.id(18, 30011850281753303L);
    viewsCountProperty.checkNotFinished();
    viewsCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder abstractImageProperty = entityBuilder.property("abstractImage", null, null, 1);
    abstractImageProperty.id(19, 8153703227031821043L);
    abstractImageProperty.checkNotFinished();
    abstractImageProperty.flags = 4;
    entityBuilder.property("rawBody", null, null, 9).id(25, 7953284241926703365L);
    ModelBuilder.PropertyBuilder repostCountProperty = entityBuilder.property("repostCount", null, null, 6);
    repostCountProperty.id(26, 8248595946146622099L);
    repostCountProperty.checkNotFinished();
    repostCountProperty.flags = 4;
    ModelBuilder.PropertyBuilder editedProperty = entityBuilder.property("edited", null, null, 1);
    editedProperty.id(27, 4926798949728100543L);
    editedProperty.checkNotFinished();
    editedProperty.flags = 4;
    ModelBuilder.PropertyBuilder creatorOnlyProperty = entityBuilder.property("creatorOnly", null, null, 1);
    creatorOnlyProperty.id(28, 7133015756165575648L);
    creatorOnlyProperty.checkNotFinished();
    creatorOnlyProperty.flags = 4;
    entityBuilder.entityDone();
  }

  /**
   * Declares UserSearchQueryEntity as entity 41 with five properties numbered 1, 2, 3, 5 and 6.
   * tag at 6 supplies the lastPropertyId pair. It has no uid; query is the indexed property, with
   * index 65.
   */
  public static void buildEntityUserSearchQueryEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserSearchQueryEntity");
    entityBuilder.id(41, 8788945216569965190L);
    entityBuilder.lastPropertyId(6, 4961658192660607814L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 1713496551532653926L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    entityBuilder.property("date", null, null, 10).id(2, 1651294844646696497L);
    ModelBuilder.PropertyBuilder queryProperty = entityBuilder.property("query", null, null, 9);
    queryProperty.id(3, 6363279421291243104L);
    queryProperty.checkNotFinished();
    queryProperty.flags = 2048;
    queryProperty.indexId(65, 7765903626421868609L);
    entityBuilder.property("tag", null, null, 9).id(6, 4961658192660607814L);
    entityBuilder.property("collection", null, null, 9).id(5, 4595702523036391760L);
    entityBuilder.entityDone();
  }

  /**
   * Declares ViewsEntity as entity 42. fastPastExpiredTimestamp at 20 supplies the lastPropertyId
   * pair; the date property is stored as "view_date" with an underscore, and the uid, number 7,
   * takes index 84.
   */
  public static void buildEntityViewsEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ViewsEntity");
    entityBuilder.id(42, 1944576032803535661L);
    entityBuilder.lastPropertyId(20, 6933291020645090623L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 6929219991780656923L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    entityBuilder.property("view_date", null, null, 10).id(2, 5680648246406734326L);
    ModelBuilder.PropertyBuilder unixDateProperty = entityBuilder.property("unixDate", null, null, 6);
    unixDateProperty.id(3, 766749704745523468L);
    unixDateProperty.checkNotFinished();
    unixDateProperty.flags = 4;
    entityBuilder.property("contextUid", null, null, 9).id(4, 7507661978892882857L);
    entityBuilder.property("contentSource", null, null, 9).id(6, 7178355290189956639L);
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(7, 8126204439458148281L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    uidProperty.indexId(84, 3650441141563785956L);
    entityBuilder.property("userUid", null, null, 9).id(8, 4709202370477237082L);
    ModelBuilder.PropertyBuilder viewsCountProperty = entityBuilder.property("viewsCount", null, null, 6);
    viewsCountProperty.id(12, 4724524547373025061L);
    viewsCountProperty.checkNotFinished();
    viewsCountProperty.flags = 4;
    entityBuilder.property("contextUserUid", null, null, 9).id(9, 1798997693903928022L);
    entityBuilder.property("metaDataKeysSet", null, null, 9).id(13, 3037643159225554800L);
    entityBuilder.property("metaDataValues", null, null, 9).id(14, 8172745962862657710L);
    ModelBuilder.PropertyBuilder readListProperty = entityBuilder.property("readList", null, null, 1);
    readListProperty.id(19, 1137918864112234836L);
    readListProperty.checkNotFinished();
    readListProperty.flags = 4;
    ModelBuilder.PropertyBuilder contextOwnerProperty = entityBuilder.property("contextOwner", null, null, 1);
    contextOwnerProperty.id(10, 7657513012962769741L);
    contextOwnerProperty.checkNotFinished();
    contextOwnerProperty.flags = 4;
    ModelBuilder.PropertyBuilder useFreePassProperty = entityBuilder.property("useFreePass", null, null, 1);
    useFreePassProperty.id(15, 6396924666055853214L);
    useFreePassProperty.checkNotFinished();
    useFreePassProperty.flags = 4;
    ModelBuilder.PropertyBuilder fastPassTimestampProperty = entityBuilder.property("fastPassTimestamp", null, null, 6);
    fastPassTimestampProperty.id(18, 2548437584267309227L);
    fastPassTimestampProperty.checkNotFinished();
    fastPassTimestampProperty.flags = 4;
    ModelBuilder.PropertyBuilder fastPastExpiredTimestampProperty = entityBuilder.property("fastPastExpiredTimestamp", null, null, 6);
    fastPastExpiredTimestampProperty.id(20, 6933291020645090623L);
    fastPastExpiredTimestampProperty.checkNotFinished();
    fastPastExpiredTimestampProperty.flags = 4;
    ModelBuilder.PropertyBuilder hiddenRewardCollectedProperty = entityBuilder.property("hiddenRewardCollected", null, null, 1);
    hiddenRewardCollectedProperty.id(17, 281606643464766904L);
    hiddenRewardCollectedProperty.checkNotFinished();
    hiddenRewardCollectedProperty.flags = 4;
    entityBuilder.entityDone();
  }

  /**
   * Declares VoteEntity as entity 43 with thirteen properties numbered 1 to 16 except 4, 7 and 11.
   * metadata at 16 supplies the lastPropertyId pair and the uid takes index 67.
   */
  public static void buildEntityVoteEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("VoteEntity");
    entityBuilder.id(43, 333785374800618896L);
    entityBuilder.lastPropertyId(16, 6179693608551358L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 3059764052211339675L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    entityBuilder.property("date", null, null, 10).id(2, 8291341521210239045L);
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(3, 1728444827443673278L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    uidProperty.indexId(67, 7490616240943869392L);
    entityBuilder.property("userUid", null, null, 9).id(5, 5772550509899091659L);
    ModelBuilder.PropertyBuilder timeStampProperty = entityBuilder.property("timeStamp", null, null, 6);
    timeStampProperty.id(6, 3882217759977255714L);
    timeStampProperty.checkNotFinished();
    timeStampProperty.flags = 4;
    entityBuilder.property("contextUid", null, null, 9).id(13, 1810141679099746881L);
    entityBuilder.property("shareLink", null, null, 9).id(14, 5720039664410476701L);
    entityBuilder.property("title", null, null, 9).id(15, 8079607983483802783L);
    entityBuilder.property("metadata", null, null, 9).id(16, 6179693608551358L);
    entityBuilder.property("vote4ID", null, null, 9).id(8, 4652106136048570034L);
    entityBuilder.property("vote4UserUid", null, null, 9).id(9, 615769707386947270L);
    entityBuilder.property("contentSource", null, null, 9).id(10, 1687236265065525337L);
    ModelBuilder.PropertyBuilder voteStateProperty = entityBuilder.property("voteState", null, null, 1);
    voteStateProperty.id(12, 1471337361951517576L);
    voteStateProperty.checkNotFinished();
    voteStateProperty.flags = 4;
    entityBuilder.entityDone();
  }

  /**
   * Declares WebUrlEntity as entity 64 with eleven properties numbered 1 to 11 in declaration
   * order; date at 11 supplies the lastPropertyId pair and the uid takes index 95.
   */
  public static void buildEntityWebUrlEntity(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("WebUrlEntity");
    entityBuilder.id(64, 6506235902901394095L);
    entityBuilder.lastPropertyId(11, 8549694493052047177L);
    entityBuilder.flags(1);
    ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", null, null, 6);
    idProperty.id(1, 804187332946328171L);
    idProperty.checkNotFinished();
    idProperty.flags = 1;
    ModelBuilder.PropertyBuilder uidProperty = entityBuilder.property("uid", null, null, 9);
    uidProperty.id(2, 1946604019856637920L);
    uidProperty.checkNotFinished();
    uidProperty.flags = 2048;
    uidProperty.indexId(95, 902356003517917189L);
    entityBuilder.property("title", null, null, 9).id(3, 4985984667233445465L);
    entityBuilder.property("description", null, null, 9).id(4, 3120114514060502229L);
    entityBuilder.property("image", null, null, 9).id(5, 3230201957514937499L);
    ModelBuilder.PropertyBuilder durationProperty = entityBuilder.property("duration", null, null, 6);
    durationProperty.id(6, 6058876915441453545L);
    durationProperty.checkNotFinished();
    durationProperty.flags = 4;
    ModelBuilder.PropertyBuilder typeProperty = entityBuilder.property("type", null, null, 5);
    typeProperty.id(7, 3008325469239919581L);
    typeProperty.checkNotFinished();
    typeProperty.flags = 4;
    entityBuilder.property("needsRefresh", null, null, 9).id(8, 8810841762338647270L);
    entityBuilder.property("host", null, null, 9).id(9, 7701955876722264081L);
    entityBuilder.property("metadata", null, null, 9).id(10, 247366771840620967L);
    entityBuilder.property("date", null, null, 10).id(11, 8549694493052047177L);
    entityBuilder.entityDone();
  }

  /**
   * Calls getModel, so each builder() call rebuilds the schema bytes, and hands them to a new
   * BoxStoreBuilder. It then appends one entity-info singleton per entity method, in the same
   * sequence getModel builds the entities, and returns the builder without building anything
   * further.
   */
  public static BoxStoreBuilder builder() {
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    HighlightEntity_ highlightEntityInfo = HighlightEntity_.__INSTANCE;
    builder.entityInfoList.add(highlightEntityInfo);
    CategoriesEntity_ categoriesEntityInfo = CategoriesEntity_.__INSTANCE;
    builder.entityInfoList.add(categoriesEntityInfo);
    CommentEntity_ commentEntityInfo = CommentEntity_.__INSTANCE;
    builder.entityInfoList.add(commentEntityInfo);
    DeepLinkEntity_ deepLinkEntityInfo = DeepLinkEntity_.__INSTANCE;
    builder.entityInfoList.add(deepLinkEntityInfo);
    DiscussionEntity_ discussionEntityInfo = DiscussionEntity_.__INSTANCE;
    builder.entityInfoList.add(discussionEntityInfo);
    FeedsModelEntity_ feedsModelEntityInfo = FeedsModelEntity_.__INSTANCE;
    builder.entityInfoList.add(feedsModelEntityInfo);
    PostAbstractEntity_ postAbstractEntityInfo = PostAbstractEntity_.__INSTANCE;
    builder.entityInfoList.add(postAbstractEntityInfo);
    UserPostEntity_ userPostEntityInfo = UserPostEntity_.__INSTANCE;
    builder.entityInfoList.add(userPostEntityInfo);
    FollowedUsersEntity_ followedUsersEntityInfo = FollowedUsersEntity_.__INSTANCE;
    builder.entityInfoList.add(followedUsersEntityInfo);
    TopicsEntity_ topicsEntityInfo = TopicsEntity_.__INSTANCE;
    builder.entityInfoList.add(topicsEntityInfo);
    BookChaptersEntity_ bookChaptersEntityInfo = BookChaptersEntity_.__INSTANCE;
    builder.entityInfoList.add(bookChaptersEntityInfo);
    BooksEntity_ booksEntityInfo = BooksEntity_.__INSTANCE;
    builder.entityInfoList.add(booksEntityInfo);
    EditorDraftEntity_ editorDraftEntityInfo = EditorDraftEntity_.__INSTANCE;
    builder.entityInfoList.add(editorDraftEntityInfo);
    MissionEntity_ missionEntityInfo = MissionEntity_.__INSTANCE;
    builder.entityInfoList.add(missionEntityInfo);
    NotificationPayloadsEntity_ notificationPayloadsEntityInfo = NotificationPayloadsEntity_.__INSTANCE;
    builder.entityInfoList.add(notificationPayloadsEntityInfo);
    PinnedEntity_ pinnedEntityInfo = PinnedEntity_.__INSTANCE;
    builder.entityInfoList.add(pinnedEntityInfo);
    RespondModuleEntity_ respondModuleEntityInfo = RespondModuleEntity_.__INSTANCE;
    builder.entityInfoList.add(respondModuleEntityInfo);
    SlideEntity_ slideEntityInfo = SlideEntity_.__INSTANCE;
    builder.entityInfoList.add(slideEntityInfo);
    SubscriptionEntity_ subscriptionEntityInfo = SubscriptionEntity_.__INSTANCE;
    builder.entityInfoList.add(subscriptionEntityInfo);
    TopicSubEntity_ topicSubEntityInfo = TopicSubEntity_.__INSTANCE;
    builder.entityInfoList.add(topicSubEntityInfo);
    AwardEntity_ awardEntityInfo = AwardEntity_.__INSTANCE;
    builder.entityInfoList.add(awardEntityInfo);
    EcoinsHistoryEntity_ ecoinsHistoryEntityInfo = EcoinsHistoryEntity_.__INSTANCE;
    builder.entityInfoList.add(ecoinsHistoryEntityInfo);
    UserEntity_ userEntityInfo = UserEntity_.__INSTANCE;
    builder.entityInfoList.add(userEntityInfo);
    ViewsEntity_ viewsEntityInfo = ViewsEntity_.__INSTANCE;
    builder.entityInfoList.add(viewsEntityInfo);
    VoteEntity_ voteEntityInfo = VoteEntity_.__INSTANCE;
    builder.entityInfoList.add(voteEntityInfo);
    // The last five singletons come from classes named differently from the rest; they sit at the
    // positions that NotificationInfoEntity, CheckerEntity, UserSearchQueryEntity, WebUrlEntity
    // and RatingEntity occupy in getModel's call sequence.
    NotificationInfoEntityInfo notificationInfoEntityInfo = NotificationInfoEntityInfo.__INSTANCE;
    builder.entityInfoList.add(notificationInfoEntityInfo);
    CheckerEntityInfo checkerEntityInfo = CheckerEntityInfo.__INSTANCE;
    builder.entityInfoList.add(checkerEntityInfo);
    SearchQueryFields searchQueryFields = SearchQueryFields.__INSTANCE;
    builder.entityInfoList.add(searchQueryFields);
    WebUrlEntityInfo webUrlEntityInfo = WebUrlEntityInfo.__INSTANCE;
    builder.entityInfoList.add(webUrlEntityInfo);
    // RatingProperties is read through a field named INSTANCE, unlike the __INSTANCE field used by
    // every other singleton in this method.
    RatingProperties ratingProperties = RatingProperties.INSTANCE;
    builder.entityInfoList.add(ratingProperties);
    return builder;
  }

  /**
   * Fills one ModelBuilder with all thirty entities, then writes the root model table, finishes
   * the buffer and copies the used bytes into a fresh array. The array holds only the serialized
   * region, from the builder's space position to the end of its backing buffer.
   */
  public static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // The last-id markers are set before any entity is built. (73, 7771161292176332747) is
    // SlideEntity's entity pair and (103, 706401152849889833) is SlideEntity's uid index pair, the
    // highest entity and index numbers declared below.
    modelBuilder.lastEntityId = 73;
    modelBuilder.lastEntityUid = 7771161292176332747L;
    modelBuilder.lastIndexId = 103;
    modelBuilder.lastIndexUid = 706401152849889833L;
    // (5, 8407488835696769360) is recorded as the last relation pair; the only relation written in
    // this class uses id 3, so this marker does not come from that relation.
    modelBuilder.lastRelationId = 5;
    modelBuilder.lastRelationUid = 8407488835696769360L;
    // Each call closes its entity before the next begins. The sequence is the same one builder()
    // uses when adding entity-info singletons, so a new entity needs a call here and a singleton
    // at the same position there.
    buildEntityHighlightEntity(modelBuilder);
    buildEntityCategoriesEntity(modelBuilder);
    buildEntityCommentEntity(modelBuilder);
    buildEntityDeepLinkEntity(modelBuilder);
    buildEntityDiscussionEntity(modelBuilder);
    buildEntityFeedsModelEntity(modelBuilder);
    buildEntityPostAbstractEntity(modelBuilder);
    buildEntityUserPostEntity(modelBuilder);
    buildEntityFollowedUsersEntity(modelBuilder);
    buildEntityTopicsEntity(modelBuilder);
    buildEntityBookChaptersEntity(modelBuilder);
    buildEntityBooksEntity(modelBuilder);
    buildEntityEditorDraftEntity(modelBuilder);
    buildEntityMissionEntity(modelBuilder);
    buildEntityNotificationPayloadsEntity(modelBuilder);
    buildEntityPinnedEntity(modelBuilder);
    buildEntityRespondModuleEntity(modelBuilder);
    buildEntitySlideEntity(modelBuilder);
    buildEntitySubscriptionEntity(modelBuilder);
    buildEntityTopicSubEntity(modelBuilder);
    buildEntityAwardEntity(modelBuilder);
    buildEntityEcoinsHistoryEntity(modelBuilder);
    buildEntityUserEntity(modelBuilder);
    buildEntityViewsEntity(modelBuilder);
    buildEntityVoteEntity(modelBuilder);
    buildEntityNotificationInfoEntity(modelBuilder);
    buildEntityCheckerEntity(modelBuilder);
    buildEntityUserSearchQueryEntity(modelBuilder);
    buildEntityWebUrlEntity(modelBuilder);
    buildEntityRatingEntity(modelBuilder);
    // Model table: name, model version, version, entities and last ids
    int nameOffset = modelBuilder.builder.createString("default");
    // The entity offsets vector, like the "default" name string, is written before
    // ModelWriter.start, because a FlatBuffers-style builder does not allow creating a vector
    // while a table is being built.
    int entitiesOffset = modelBuilder.createVector(modelBuilder.entityOffsets);
    ModelWriter.start(modelBuilder.builder);
    // Slot 1 receives the name offset; a non-zero offset always differs from the default 0, so the
    // slot is always written.
    modelBuilder.builder.addOffset(1, nameOffset, 0);
    // Slot 0 receives the value 2. Because 2 differs from the default 0 the value is stored; a
    // value of 0 would match the default and would be left out of the table.
    modelBuilder.builder.addInt(0, (int) 2L, 0);
    BufferBuilder versionBuilder = modelBuilder.builder;
    boolean forceDefaults = versionBuilder.forceDefaults;
    // These steps write slot 2 by hand: prep(8, 0) pads so the 8-byte value starts on an 8-byte
    // boundary, putLong stores 1, and vtable[2] records the current offset so endTable can point
    // slot 2 at it. The value is written with no comparison against a default.
    versionBuilder.prep(8, 0);
    versionBuilder.putLong(1L);
    versionBuilder.vtable[2] = versionBuilder.offset();
    // Slot 3 points at the entity vector built before the table started.
    modelBuilder.builder.addOffset(3, entitiesOffset, 0);
    Integer lastEntityId = modelBuilder.lastEntityId;
    // All three last-id markers are null-checked, but they were set at the top of this method, so
    // each branch runs here; a null marker would simply leave its slot out of the table.
    if (lastEntityId != null) {
      int lastEntityIdOffset = PropertyWriter.writeProperty(modelBuilder.builder, lastEntityId.intValue(), modelBuilder.lastEntityUid.longValue());
      // The last entity pair goes into slot 4 right after being written, since an inline struct
      // must be added immediately after it is created.
      modelBuilder.builder.addStruct(4, lastEntityIdOffset, 0);
    }
    Integer lastIndexId = modelBuilder.lastIndexId;
    if (lastIndexId != null) {
      int lastIndexIdOffset = PropertyWriter.writeProperty(modelBuilder.builder, lastIndexId.intValue(), modelBuilder.lastIndexUid.longValue());
      // The last index pair goes into slot 5, following the same write-then-add order as the
      // entity pair.
      modelBuilder.builder.addStruct(5, lastIndexIdOffset, 0);
    }
    Integer lastRelationId = modelBuilder.lastRelationId;
    if (lastRelationId != null) {
      int lastRelationIdOffset = PropertyWriter.writeProperty(modelBuilder.builder, lastRelationId.intValue(), modelBuilder.lastRelationUid.longValue());
      // The last relation pair goes into slot 7; slot 6 is never written in this method.
      modelBuilder.builder.addStruct(7, lastRelationIdOffset, 0);
    }
    // endTable returns the model table's offset, which the finishing steps below store as the root
    // of the buffer.
    int modelOffset = modelBuilder.builder.endTable();
    // Finish the buffer with the model as root table
    BufferBuilder finishBuilder = modelBuilder.builder;
    // prep(minalign, 4) reserves room for the 4-byte root offset and pads so the finished data
    // stays aligned to the largest alignment used, which is at least 8 after the long written into
    // slot 2.
    finishBuilder.prep(finishBuilder.minalign, 4);
    // putOffset stores the root reference, after which the buffer's first bytes point at the model
    // table.
    finishBuilder.putOffset(modelOffset);
    ((Buffer) finishBuilder.bb).position(finishBuilder.space);
    // Setting finished to true is what lets the copy below pass its guard.
    finishBuilder.finished = true;
    // Copy the finished bytes out of the buffer
    BufferBuilder outputBuilder = modelBuilder.builder;
    int space = outputBuilder.space;
    // The used bytes run from space to the end of the backing buffer, so the size is capacity
    // minus space. For example, a capacity of 1024 with space 200 gives an array of 824 bytes,
    // copied from position 200 onward.
    int size = outputBuilder.bb.capacity() - outputBuilder.space;
    // finished was set just above, so this guard never throws on this path; it would only fire if
    // the copy ran before the finishing steps.
    if (!outputBuilder.finished) {
      throw new AssertionError("FlatBuffers: you can only access the serialized buffer after it has been finished by FlatBufferBuilder.finish().");
    }
    byte[] bytes = new byte[size];
    ((Buffer) outputBuilder.bb).position(space);
    outputBuilder.bb.get(bytes);
    return bytes;
  }
}
