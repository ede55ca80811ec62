/*
 * Static helpers that flatten a map into two parallel JSON-array strings of keys and values and
 * rebuild a typed map from them, parse Map.toString() text back into maps, convert between lists
 * and JSON arrays, and add a delta to a named counter on cached entities. The pair from
 * setKeyAndValuesToParam feeds getMapFromParam, and convertMapToString output feeds convertToMap.
 * On the way back every value text goes through getValueObject and validateValue, so values return
 * as Float, Long, Boolean or String rather than as their original types. updatePostCount picks a
 * cache manager by post type and hands it an updater carrying the key and delta.
 */
package unnamed;

import android.text.TextUtils;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.comment.local.CommentEntity;
import com.evrovan.erudirereader.model.discussion.local.DiscussionEntity;
import com.evrovan.erudirereader.model.feed.local.UserPostEntity;
import com.evrovan.erudirereader.model.insight.local.TopicsEntity;
import com.evrovan.erudirereader.model.library.local.BookChaptersEntity;
import com.evrovan.erudirereader.model.library.local.BooksEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntityCountHelper {


    /**
     * Produces Map.toString() text such as "{a=1, b=x}", the form convertToMap parses back; a null
     * map gives null rather than the text "null".
     */
    public static String convertMapToString(Map<String, Object> data) {
        if (data == null) {
            return null;
        }
        return data.toString();
    }

    public static String[] setKeyAndValuesToParam(BaseFirestoreModel baseFirestoreModel) {
        // Delegates to the map overload with the model's metadata map.
        return setKeyAndValuesToParam(baseFirestoreModel.getMetadata());
    }


    /**
     * A null list gives null, not an empty array; items keep their order.
     */
    public static JSONArray convertToJArray(List<String> list) {
        try {
            JSONArray jArray = null;
            if (list != null) {
                jArray = new JSONArray();
                for (String item : list) {
                    jArray.put(item);
                }
            }
            return jArray;

        } catch (Exception e) {

            return null;

        }
    }


    /**
     * Reads a JSON array string into its items; null gives an empty list, and a parse error is
     * logged and returns the items read up to it, which is an empty list when the text is not a
     * JSON array at all.
     */
    public static List<String> convertList(String key) {
        if (key == null) {
            return new ArrayList<>();
        }
        List<String> keyList = new ArrayList<>();
        try {
            JSONArray json = new JSONArray(key);
            for (int i = 0; i < json.length(); i++) {
                keyList.add(json.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return keyList;
    }

    /**
     * Copies each entry into a new JSONObject; on a JSONException it logs and returns the object
     * holding the entries put so far.
     */
    public static JSONObject convertToJsonObject(Map<String, Object> data) {
        JSONObject parameters = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : data.entrySet()
            ) {
                parameters.put(entry.getKey(), entry.getValue());

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parameters;
    }

    /**
     * Unlike convertList, an element that fails getString makes the whole result null rather than
     * a partial list.
     */
    public static List<String> convertToList(JSONArray jsonArray) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                list.add(jsonArray.getString(i));
            } catch (JSONException e) {
                return null;
            }
        }
        return list;
    }


    /**
     * Rebuilds the map written by setKeyAndValuesToParam by pairing key i with value i and typing
     * each value through getValueObject, so keys ["a","b"] with values ["1","true"] give {a=1L,
     * b=true}; a null key string gives an empty map.
     */
    public static Map<String, Object> getMapFromParam(String key, String value) {
        if (key != null) {
            List<String> keysList = convertList(key);
            List<String> valuesList = convertList(value);
            if (keysList != null && valuesList != null) {

                Map<String, Object> map = new HashMap<>(keysList.size());
                Object val;
                for (int i = 0; i < keysList.size(); i++) {

                    // A value that types to null, such as the text "null", leaves its key out of
                    // the map.
                    if ((val = getValueObject(valuesList.get(i))) != null) {
                        map.put(keysList.get(i), val);
                    }
                }
                return map;
            } else {
                return new HashMap<>();
            }


        } else {
            return new HashMap<>();
        }
    }

    // Parses a string produced by Map.toString(), e.g. "{key=value, other=value}".
    public static Map<String, String> convertToMapofString(String mapString) {
        // Null, empty or one-character input cannot hold the surrounding braces and gives null.
        if (mapString == null || mapString.isEmpty() || mapString.length() == 1) {
            return null;
        }
        // Strips the braces, so "{a=1, b=2}" becomes "a=1, b=2" and splits into "a=1" and " b=2";
        // keys and values are trimmed below.
        mapString = mapString.substring(1, mapString.length() - 1);
        String[] keyValuePairs = mapString.split(",");
        Map<String, String> map = new HashMap<>();

        for (String pair : keyValuePairs)
        {

            // A blank piece ends parsing early; for "{}" the inner text is empty, split yields one
            // empty piece, and the result is an empty map.
            if(TextUtils.isEmpty(pair.trim()))
            {
                return map;
            }

            String[] entry = pair.split("=");
            // String.split drops trailing empty strings, so "a=" gives one element and maps a to
            // "".
            if (entry.length == 1) {
                map.put(entry[0].trim(), "");
            } else {
                String value = entry[1];
                if (value != null) {
                    map.put(entry[0].trim(), value.trim());
                }
            }
        }
        return map;

    }


    // Parses a string produced by Map.toString(), converting each value to its typed form.
    public static Map<String, Object> convertToMap(String mapString) {
        if (mapString == null || mapString.isEmpty() || mapString.length() == 1) {
            return null;
        }

        // Same brace stripping and splitting as convertToMapofString; the difference is that
        // values are typed.
        mapString = mapString.substring(1, mapString.length() - 1);
        String[] keyValuePairs = mapString.split(",");
        Map<String, Object> map = new HashMap<>();

        for (String pair : keyValuePairs)
        {

            if(TextUtils.isEmpty(pair.trim()))
            {
                return map;
            }

            // "a=" maps a to an empty string without typing; otherwise the typed value is stored,
            // and a value that types to null drops its key.
            String[] entry = pair.split("=");
            if (entry.length == 1) {
                map.put(entry[0].trim(), "");
            } else {
                Object v = getValueObject(entry[1]);
                if (v != null) {
                    map.put(entry[0].trim(), v);
                }
            }
        }
        return map;

    }

    /**
     * Text containing a dot is tried as a Float first: " 3.5 " gives 3.5f, while "v1.2" fails to
     * parse and falls back to validateValue, which returns "v1.2"; text without a dot never
     * becomes a Float, so "7" gives Long 7.
     */
    public static Object getValueObject(String value){

        if (value.trim().contains(".")) {
            try {
                return Float.parseFloat(value.trim());
            } catch (Exception e) {

               return validateValue(value);

            }

        } else {

           return validateValue(value);

        }
    }



    /**
     * Returns [keysJson, valuesJson], both in the map's key iteration order with values taken via
     * toString(), so {a=1} gives ["[\"a\"]", "[\"1\"]"]; a null map, or any null value, leaves
     * both slots null.
     */
    public static String[] setKeyAndValuesToParam(Map<String, Object> data) {
        String[] params = new String[2];
        params[0] = null;
        params[1] = null;
        boolean hasNull = false;
        if (data != null) {

            List<String> keysList = new ArrayList(data.size());
            List<String> valuesList = new ArrayList(data.size());
            keysList.addAll(data.keySet());
            // keysList holds exactly data.size() keys, so indexing by i stays in range; the first
            // null value stops the loop.
            for (int i = 0; i < data.size(); i++) {
                Object value = null;
                if ((value = data.get(keysList.get(i))) == null) {
                    hasNull = true;
                    break;
                } else {
                    valuesList.add(value.toString());
                }

            }
            if (!hasNull) {
                params[0] = convertToString(keysList);
                params[1] = convertToString(valuesList);
            } else {
                params[0] = null;
                params[1] = null;
            }

            return params;
        } else {


            return params;

        }
    }

    /**
     * Adds delta to the counter named by key and returns the same mutated instance, so votesCount
     * 10 with delta -1 becomes 9; any other key leaves the item unchanged. The sibling apply
     * methods follow the same pattern.
     */
    public static BooksEntity applyBookDelta(String key, int delta, BooksEntity item) {
        switch (key) {

            case "votesCount":

                item.setVotesCount(item.getVotesCount() + delta);
                break;
            case "commentsCount":

                item.setCommentsCount(item.getCommentsCount() + delta);
                break;
            case "viewsCount":

                item.setViewCount(item.getViewCount() + delta);
                break;
        }


        return item;
    }


    /**
     * Here "viewsCount" updates the views field.
     */
    public static DiscussionEntity applyDiscussionDelta(String key, int delta, DiscussionEntity item) {
        switch (key) {

            case "votesCount":

                item.setVotesCount(item.getVotesCount() + delta);
                break;
            case "commentsCount":

                item.setCommentsCount(item.getCommentsCount() + delta);
                break;
            case "viewsCount":

                item.setViews(item.getViews() + delta);
                break;
        }

        return item;
    }

    public static BookChaptersEntity applyBookChapterDelta(String key, int delta, BookChaptersEntity item) {
        switch (key) {

            case "votesCount":

                item.setVoteCount(item.getVoteCount() + delta);
                break;
            case "commentsCount":

                item.setCommentsCount(item.getCommentsCount() + delta);
                break;
            case "viewsCount":

                item.setViewsCount(item.getViewsCount() + delta);
                break;
        }
        return item;
    }

    public static TopicsEntity applyTopicDelta(String key, int delta, TopicsEntity item) {
        switch (key) {

            case "votesCount":

                item.setVotesCount(item.getVotesCount() + delta);
                break;
            case "commentsCount":

                item.setCommentsCount(item.getCommentsCount() + delta);
                break;
            case "viewsCount":

                item.setViews(item.getViews() + delta);
                break;
        }
        return item;
    }

    public static UserPostEntity applyUserPostDelta(String key, int delta, UserPostEntity item) {
        switch (key) {

            case "votesCount":

                item.setVotesCount(item.getVotesCount() + delta);
                break;
            case "commentsCount":

                item.setCommentsCount(item.getCommentsCount() + delta);
                break;
            case "viewsCount":

                item.setViewsCount(item.getViewsCount() + delta);
                break;
        }
        return item;
    }

    /**
     * Comments handle only votesCount and commentsCount; "viewsCount" or any other key leaves the
     * item unchanged.
     */
    public static CommentEntity applyCommentDelta(String key, int delta, CommentEntity item) {
        switch (key) {

            case "votesCount":

                item.setVotesCount(item.getVotesCount() + delta);
                break;
            case "commentsCount":

                item.setCommentsCount(item.getCommentsCount() + delta);
                break;

        }
        return item;
    }


    // Applies a count change to the cached entity of the given post type.
    public static void updatePostCount(String postType ,String postId,int delta,String key)
    {
        // Each recognised post type routes to its own cache manager with postId and an updater
        // built from key and delta: "DiscussionQA" goes to the question cache and "Insights" to
        // the topic cache. Any other type is ignored.
        switch (postType) {

            case "DiscussionQA":

                AppContainer.getInstance().getQuestionCacheManger().updateValue(postId, new DiscussionValueUpdater(key, delta));
                break;
            case "Insights":

                AppContainer.getInstance().getTopicCacheManager().updateValue(postId, new TopicCountUpdate(key, delta));
                break;
            case "Books":

                AppContainer.getInstance().getBooksCacheManager().updateValue(postId, new BookCountUpdate(key, delta));
                break;
            case "BookChapters":



                AppContainer.getInstance().getChaptersCacheManager().updateValue(postId, new ChapterEntityUpdater(key, delta));
                break;
            case "Comments":

                AppContainer.getInstance().getCommentCacheManager().updateValue(postId, new CommentCountUpdate(key, delta));
                break;
            case "Posts":

                AppContainer.getInstance().getUserPostCacheManager().updateValue(postId, new UserPostCountUpdate(key, delta));
                break;

        }

    }

    /**
     * Writes the list as JSON array text, so ["a","b"] gives "[\"a\",\"b\"]"; a null list or any
     * exception gives null.
     */
    public static String convertToString(List<String> list) {
        String key = null;
        try {
            if (list != null) {
                JSONArray jsonArray = new JSONArray();
                for (String item : list) {
                    jsonArray.put(item);
                }
                key = jsonArray.toString();
            }
            return key;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Produces the Map.toString() text that convertToMapofString reads back; null gives null.
     */
    public static String convertMapOfStringToString(Map<String, String> mapOfString)
    {
        if (mapOfString == null) {
            return null;
        }
        return mapOfString.toString();

    }


    // Maps "true"/"false"/"null" to their values, otherwise tries a Long and falls back to the trimmed text.
    public static Object validateValue(String value){
        // Text outside the long range stays a string: "99999999999999999999" fails parseLong and
        // returns the trimmed text. "null" returns null, which the map parsers use to drop the
        // entry.
        Object v=null;
        switch (value.trim()){
            case "true":
                v = true;
                break;
            case "false":
                v = false;
                break;
            case "null":
                v = null;
                break;
            default:
                try {
                    v = Long.parseLong(value.trim());
                } catch (NumberFormatException e) {
                    v = value.trim();
                }
                break;
       }
        return v;

    }


}
