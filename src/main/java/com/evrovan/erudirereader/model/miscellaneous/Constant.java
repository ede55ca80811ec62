/*
 * Holds the string keys that the model classes use in place of typed literals; FeedsGroupModel,
 * for example, stores its dark-mode flag in its metadata map under ThemeMode. Each value is a
 * case-sensitive key, mostly in lower camel case, and a lookup matches the value, never the field
 * name, so the value is what must stay stable. Fields declared final with a literal are constant
 * variables under Java's rules, so code that reads them gets the value fixed when that code was
 * built. Fields without final are read when used and can be reassigned from anywhere.
 */
package com.evrovan.erudirereader.model.miscellaneous;

/**
 * Declares only static String fields and no methods, so callers use them as Constant.Name without
 * creating an instance.
 */
public class Constant {

    /**
     * Most values repeat the field name in lower camel case, as UserUid holds "userUid". Where
     * name and value part ways a comment below points it out, because a map lookup matches the
     * value exactly, including case.
     */
    public static final String UserUid = "userUid";
    public static final String Thumbnail = "thumbnail";
    public static final String ImageLocation = "imageLocation";
    public static final String Uid = "uid";
    /**
     * These three keys spell XP in capitals in their field names, but the values use "xp" alone
     * and "Xp" inside "weeklyXp" and "todayXp". A literal typed from the field name, such as
     * "weeklyXP", therefore matches none of them.
     */
    public static final String XP = "xp";
    public static final String WeeklyXP = "weeklyXp";
    public static final String TodayXP = "todayXp";
    public static final String Level = "level";
    public static final String Proximity = "proximity";
    public static final String Geohash = "geohash";
    public static final String Latitude = "latitude";
    public static final String Longitude = "longitude";
    public static final String LowerGeohashes = "lowerGeohashes";
    public static final String UpperGeohashes = "upperGeohashes";
    public static final String Gender = "gender";
    public static final String Income = "income";
    public static final String Location = "location";
    public static final String Country = "country";
    public static final String DateOfBirth = "dateOfBirth";
    public static final String Name = "name";
    public static final String ShortBio = "shortBio";
    public static final String Email = "email";
    public static final String Frequency = "frequency";
    /**
     * The field name has a capital S in TimeStamp while the value "unixTimestamp" has a lower-case
     * s. TimeStamp further down works the same way, holding "timestamp".
     */
    public static final String UnixTimeStamp = "unixTimestamp";
    public static final String Image = "image";
    /**
     * Unlike its neighbours this field is not final, so it is not a constant variable: every read
     * goes through the field at run time, and an assignment anywhere changes the key for all later
     * callers.
     */
    public static String LastReadTime = "lastReadTime";
    public static final String Status = "status";
    public static final String Energy = "energy";
    public static final String Points = "points";
    public static final String UpdateAt = "updateAt";
    public static final String Score = "score";
    public static final String Completed = "completed";
    public static final String BestScore = "bestScore";
    public static final String BestTime = "bestTime";
    /**
     * Type and Value are also not final; like LastReadTime, they are read at run time and can be
     * reassigned by any code.
     */
    public static String Type = "type";
    public static String Value = "value";
    public static final String Order = "order";
    public static final String GeoPoint = "geoPoint";
    public static final String Progress = "progress";
    public static final String Read = "read";
    public static final String LastSyncTime = "lastSyncTime";
    public static final String RespondIds = "respondIds";
    /**
     * The value begins with a capital Q, unlike lower-camel keys such as EventUid, so it matches
     * only a stored key spelled "QuizUid" with exactly that capitalisation.
     */
    public static final String QuizUid = "QuizUid";
    public static final String ActionText = "actionText";
    public static String ImageUri = "imageUri";
    public static final String EventUid = "eventUid";
    public static final String TimeStamp = "timestamp";
    public static final String ReferenceLink = "referenceLink";
    public static final String Source = "source";
    public static final String ShareLink = "shareLink";
    public static final String OpponentUid = "opponentUid";
    public static final String ContentOwnerUid = "contentOwnerUid";
    /**
     * The value keeps the capitals as "helperID", whereas ID below holds lower-case "id"; the two
     * spellings are different keys.
     */
    public static final String HelperID = "helperID";
    public static final String InviteLink = "inviteLink";
    public static String Reward = "reward";
    public static final String ChallengeAccepted = "challengeAccepted";
    public static final String Title = "title";
    public static final String Time = "time";
    public static final String Description = "description";
    public static final String Icon = "icon";
    public static final String Content = "content";
    public static final String ID = "id";
    public static final String Path = "path";
    public static final String Publish = "publish";
    public static final String Category = "category";
    public static final String Questions = "questions";
    public static final String Choices = "choices";
    public static final String UnPublish = "unPublish";
    public static String Creator = "creator";
    public static final String Correct = "correct";
    /**
     * The value starts with a capital C, while Group on the next line holds lower-case "group";
     * the two are not case variants of one key.
     */
    public static final String ChallengeGroup = "ChallengeGroup";

    public static final String Group = "group";
    /**
     * The field name is singular but the value is the plural "freePasses".
     */
    public static final String FreePass = "freePasses";
    public static String DueState = "dueState";
    public static final String BookmarkTag = "bookmarkTag";
    public static final String Color = "color";
    public static final String NotificationSetting = "notificationSetting";
    public static final String ThemeMode = "themeMode";
    public static final String TopicSubscription = "topicSubscription";
    public static final String LibraryCount = "libraryCount";
    public static final String Previewing = "previewing";
    public static String AdultContent = "adultContent";
    public static final String Chapters = "chapters";
    public static final String MonetizationMode = "monetizationMode";
    public static final String PreviousLesson = "previousLesson";
    public static final String NextLesson = "nextLesson";
    /**
     * The field name and its value are spelled differently, and only the value "questionnaireMode"
     * matches a stored key.
     */
    public static final String QuestionnaireeMode = "questionnaireMode";

    public static final String Tags = "tags";
    public static final String Trending = "trending";
    public static final String Featured = "featured";
    public static final String AuthorMessage = "authorMessage";
    public static final String Tag = "tag";
    public static final String ApplyToSubContents = "applyToSubContents";
    public static String ReadHabitData = "readHabitData";
    public static final String LastClearNotification = "lastClearNotification";
    public static final String NewContent = "newContent";
    public static final String ContentUpdateAt = "contentUpdateAt";
    public static final String CollectedRewardCount = "collectedRewardCount";
    public static final String TestData = "testData";
    public static final String Creators = "creators";
    public static final String CreatorsOnly = "creatorsOnly";
    public static final String Collection = "collection";
    public static final String SubscriberCount = "subscriberCount";
    public static final String Monetized = "monetized";
    public static final String Price = "price";
    public static final String Subtitle = "subtitle";
    public static final String ContentWordCount = "contentWordCount";
    public static final String ContentPanelCount = "contentPanelCount";
    public static final String Review = "review";
    public static final String ChosenReadPaths = "chosenReadPaths";
    public static final String ChapterType = "chapterType";
    public static final String CoverImage = "coverImage";
    public static final String ChapterNote = "chapterNote";
    public static final String FacebookHandle = "facebookHandle";
    public static final String InstagramHandle = "instagramHandle";
    public static final String TwitterHandle = "twitterHandle";
    public static final String Website = "website";
    public static final String Bio = "bio";
    public static final String Interests = "interests";
    /**
     * The field name is singular but the value is plural "ratings"; RatingCount further down
     * likewise holds "ratingsCount", not "ratingCount".
     */
    public static final String Rating = "ratings";
    public static final String EnableComment = "enableComment";
    public static final String Recommendation = "recommendation";
    public static final String MarkedComment = "markedComment";
    public static final String Mark4Deletion = "mark4Deletion";
    public static final String RewardSubscribed = "rewardSubscribed";
    public static final String Ecoins = "ecoins";
    public static final String PostCount = "postCount";
    public static final String RepostCount = "repostCount";
    public static final String AbstractImage = "abstractImage";
    public static final String PreviewToken = "previewToken";

    /**
     * These three values use snake_case with underscores, "monthly_subscription" and so on, unlike
     * the camelCase keys around them, so they cannot be built by camel-casing a field name.
     */
    public static final String MonthlySubscription = "monthly_subscription";
    public static final String QuarterlySubscription = "quarterly_subscription";
    public static final String WeeklySubscription = "weekly_subscription";
    public static final String AwardsCol = "awardsCol";
    public static final String ReferenceUsers = "referenceUsers";
    public static final String VoteState = "voteState";
    public static final String Recent = "recent";

    public static final String Avatar = "avatar";
    public static final String Audio = "audio";

    public static final String Event = "event";

    public static final String PbcEnabled = "pbcEnabled";

    public static final String AbstractUid = "abstractUid";

    public static final String Suggestions = "suggestions";
    public static final String Recipient = "recipient";
    public static final String Gift = "gift";
    public static final String Following = "following";
    public static final String DraftChapter = "draftChapter";
    public static final String ViewsCount = "viewsCount";
    public static final String GiftCount = "giftCount";
    public static final String CommentsCount = "commentsCount";
    public static final String PublishDate = "publishDate";
    /**
     * The field names are upper case, but the values are camelCase "edited" and "editDate".
     */
    public static final String EDITED = "edited";
    public static final String EDIT_DATE = "editDate";
    /**
     * From here many fields drop final, among them SectionPublishCount, SlideItems,
     * FastPassTimestamp and CurrentUser. As with LastReadTime, their values are read at run time,
     * not fixed in the code that uses them.
     */
    public static String SectionPublishCount = "sectionPublishCount";
    public static String SectionDraftCount = "sectionDraftCount";
    public static String SlideItems = "slideItems";
    public static final String FirstTime = "firstTime";
    public static String FastPassTimestamp = "fastPassTimestamp";
    public static String FastPastExpiredTimestamp = "fastPastExpiredTimestamp";
    public static String ExpiredTimestamp = "expiredTimestamp";
    public static String UseFreePass = "useFreePass";
    public static final String VotesCount = "votesCount";
    public static String CurrentUser = "currentUser";
    public static String CanPreview = "canPreview";
    public static String Amount = "amount";
    public static String OldUrl = "oldUrl";
    public static String NewUrl = "newUrl";
    public static String StorePurchase = "storePurchase";

    public static String Show = "show";
    public static final String Uri = "uri";
    /**
     * The value is all lower case, "username", despite the capital N in the field name.
     */
    public static final String UserName = "username";
    public static final String MetaData = "metadata";
    public static final String Categories = "categories";
    public static final String Body = "body";
    public static String Info = "info";
    public static String RawBody = "rawBody";
    public static String Main = "main";
    public static String RawDescription = "rawDescription";
    public static String Commit = "commit";
    public static String MinRead = "minRead";
    public static final String PlainComment = "plainComment";
    public static final String FirstComment = "firstComment";
    public static final String Comment = "comment";
    public static final String SubComment = "subComment";
    public static final String FirstSubComment = "firstSubComment";
    public static String Counts = "counts";
    public static String Deployed = "deployed";
    public static final String Payload = "payload";
    public static String Friend = "friend";
    public static String Habits = "habits";
    public static final String Answer = "answer";
    public static String Width = "width";
    public static String Height = "height";
    public static String ClickCount = "clickCount";
    public static String TotalReadTime = "totalReadTime";

    public static final String TitleImage = "titleImage";
    public static final String Reference = "reference";
    public static final String TitleImageWidth = "titleImageWidth";
    public static final String TitleImageHeight = "titleImageHeight";
    public static String State = "state";
    public static final String TotalPlayTime = "totalPlayTime";

    public static final String Start = "start";
    public static final String End = "end";

    /**
     * The value is entirely upper case, so only the exact spelling "ALGOLIA" matches it.
     */
    public static final String ALGOLIA = "ALGOLIA";

    public static final String BookUid = "bookUid";
    public static final String SectionUid = "sectionUid";
    public static final String ContextOwner = "contextOwner";
    public static final String ContextOwnerUid = "contextOwnerUid";
    public static String ContextTitle = "contextTitle";
    public static final String Rate = "rate";
    public static String AnonymousUid = "anonymousUid";
    public static String Anonymous = "anonymous";
    public static final String Answered = "answered";
    public static final String RespondPost = "respondPost";
    public static final String PageIndex = "pageIndex";
    public static final String VoteEnded = "voteEnded";
    public static final String Responds = "responds";
    public static final String Audience = "audience";
    public static final String ReportedUser = "reportedUser";
    public static final String EcoinAmount = "ecoinAmount";
    /**
     * Five per-star tally keys. Each field name drops the Count suffix that its value carries, so
     * FiveStar holds "fiveStarCount" and OneStar holds "oneStarCount".
     */
    public static final String FiveStar = "fiveStarCount";
    public static final String FourStar = "fourStarCount";
    public static final String ThreeStar = "threeStarCount";
    public static final String TwoStar = "twoStarCount";
    public static final String OneStar = "oneStarCount";
    public static final String NotificationCount = "notificationCount";
    public static final String ReadStateTimestamp = "readStateTimestamp";
    public static final String ReadList = "readList";

    public static final String LastSeen = "lastSeen";

    public static final String PlayedCount = "playedCount";

    public static final String UserImage = "userImage";

    public static final String Genre = "genre";

    /**
     * The field name ends in UID but the value ends in "Uid". ReplyToUID and ThreadUID further
     * down follow the same pattern with "replyToUid" and "threadUid".
     */
    public static final String ContextUID = "contextUid";
    public static final String Summary = "summary";

    public static final String ObjectID = "objectID";
    /**
     * These two values contain a dot and begin with "metadata", the value of MetaData. The dot is
     * part of the string, so each is one key containing a period, not two keys joined at run time.
     */
    public static final String MetaReferenceId = "metadata.referenceId";
    public static final String MetaUserUid = "metadata.userUid";
    public static final String PlayedUnitCount= "playedUnitCount";
    public static final String ActivePbc = "activePbc";
    public static final String PaginationID = "paginationId";
    /**
     * The field name begins in lower case, so callers write Constant.lastSeenNotification; its
     * value matches the name exactly.
     */
    public static final String lastSeenNotification = "lastSeenNotification" ;

    public static String AppSetting = "appSetting";
    public static String Batch = "batch";
    public static String BatchCount = "batchCount";
    /**
     * The underscores appear only in the field name; the value is camelCase "batchLastEntry".
     */
    public static String Batch_Last_Entry = "batchLastEntry";
    public static final String CareerPaths = "careerPaths";
    public static String Community = "community";
    public static final String ContentSource = "contentSource";
    public static final String ContentUid = "contentUid";
    public static final String ContextUserUid = "contextUserUid";
    public static final String DeleteRequestTimestamp = "deleteRequestTimestamp";
    /**
     * Here the value differs in wording from the field name: FeatureCoverImage holds
     * "featuredImage", and FeedComment on the next line holds "activityComment".
     */
    public static final String FeatureCoverImage = "featuredImage";
    public static final String FeedComment = "activityComment";
    public static final String FeedSetting = "feedSetting";
    public static final String FeedType = "feedType";
    public static final String FirstHighlight = "firstHighlight";
    public static final String Follower = "follower";
    /**
     * The value starts with a capital G, "General", so a lower-case "general" does not match it.
     */
    public static final String General = "General";
    public static final String GroupUid = "groupUid";
    public static String InsightCount = "insightCount";
    public static final String LargeImage = "largeImage";
    public static final String LastSignIn = "lastSignIn";
    public static String Mentioning = "mentioning";
    public static String Narrator = "narrator";
    public static String Online = "online";
    public static String Paid = "paid";
    public static final String QuestionCount = "questionCount";
    public static final String RatingCount = "ratingsCount";
    public static final String RealSource = "realSource";
    public static final String ReplyToUID = "replyToUid";
    public static final String Section = "section";
    public static final String Stars = "stars";
    public static final String Suggest = "suggest";
    public static final String ThreadUID = "threadUid";
    public static String Uploading = "uploading";
    /**
     * The field name ends in ID while the value ends in "Uid", as "vote4Uid".
     */
    public static final String Vote4ID = "vote4Uid";
    public static final String WithinGroup = "withinGroup";
    public static final String WordCounts = "wordCounts";

}
