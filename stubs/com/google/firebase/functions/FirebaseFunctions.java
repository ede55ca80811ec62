/* Stand-in for Cloud Functions' FirebaseFunctions (firebase-functions is not served): the app's
 * server functions, done in this process against the Firestore and Storage stand-ins. Payments
 * answer unpaid; text to speech hands on to espeak-ng when the machine has it. */
package com.google.firebase.functions;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import unnamed.AppHandle;
import unnamed.RemoteConfig;

public class FirebaseFunctions {
    private static FirebaseApp instanceApp;
    private static FirebaseFunctions instance;
    private static final ExecutorService SPEECH = Executors.newSingleThreadExecutor();

    private final FirebaseApp app;

    private FirebaseFunctions(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseFunctions getInstance() {
        return getInstance(AppHandle.getDefaultInstance());
    }

    public static FirebaseFunctions getInstance(FirebaseApp app) {
        // one per app: a new app (a new process start) gets a new one; the app is compared by identity
        synchronized (FirebaseFunctions.class) {
            // Only the latest app's instance is kept, so switching back and forth between two apps
            // builds a new object each time. Firebase keeps one instance per app and region.
            if (instance == null || instanceApp != app) {
                instance = new FirebaseFunctions(app);
                instanceApp = app;
            }
            return instance;
        }
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(this, name);
    }

    /**
     * The named function runs in this process instead of through an HTTPS request to a deployed
     * function, so most results come back as an already completed Task. Data that is not a Map is
     * read as no arguments, whereas Firebase sends any encodable data as given.
     */
    Task<HttpsCallableResult> call(String name, Object data) {
        Map<?, ?> arguments = data instanceof Map ? (Map<?, ?>) data : new HashMap<>();
        FirebaseUser user = FirebaseAuth.getInstance(app).getCurrentUser();
        try {
            switch (name) {
                case "unlockContentWithEcoin":
                    return Tasks.forResult(new HttpsCallableResult(unlockContentWithEcoin(signedIn(user), arguments)));
                case "grantUserReward":
                    return Tasks.forResult(new HttpsCallableResult(grantUserReward(signedIn(user), arguments)));
                case "initializeEcoinsTransaction":
                case "initializeSubscriptionTransaction":
                    signedIn(user);
                    throw new FirebaseFunctionsException("Payments are refused here: nothing was charged.",
                            FirebaseFunctionsException.Code.FAILED_PRECONDITION, null);
                case "verifyPaystackTransaction": {
                    signedIn(user);
                    Map<String, Object> answer = new HashMap<>();
                    answer.put("status", "failed");
                    answer.put("reference", arguments.get("reference"));
                    answer.put("message", "Transaction was not paid");
                    return Tasks.forResult(new HttpsCallableResult(answer));
                }
                case "generateTextToSpeechAudio":
                    return generateTextToSpeechAudio(signedIn(user), arguments);
                default:
                    throw new FirebaseFunctionsException("Function " + name + " not found.", FirebaseFunctionsException.Code.NOT_FOUND, null);
            }
        } catch (FirebaseFunctionsException e) {
            return Tasks.forException(e);
        }
    }

    private static FirebaseUser signedIn(FirebaseUser user) throws FirebaseFunctionsException {
        if (user == null) {
            throw new FirebaseFunctionsException("The function must be called while authenticated.",
                    FirebaseFunctionsException.Code.UNAUTHENTICATED, null);
        }
        return user;
    }

    private static long number(Map<?, ?> arguments, String key) throws FirebaseFunctionsException {
        Object value = arguments.get(key);
        if (!(value instanceof Number)) {
            throw new FirebaseFunctionsException("Missing or invalid \"" + key + "\".", FirebaseFunctionsException.Code.INVALID_ARGUMENT, null);
        }
        return Math.round(((Number) value).doubleValue());
    }

    private static String text(Map<?, ?> arguments, String key) throws FirebaseFunctionsException {
        Object value = arguments.get(key);
        if (!(value instanceof String) || ((String) value).isEmpty()) {
            throw new FirebaseFunctionsException("Missing or invalid \"" + key + "\".", FirebaseFunctionsException.Code.INVALID_ARGUMENT, null);
        }
        return (String) value;
    }

    /** Takes {@code amount} from the reader's ecoins in the transaction and returns what is left; refuses a short balance. */
    private static long takeEcoins(com.google.firebase.firestore.Transaction transaction, DocumentReference userRef, long amount)
            throws com.google.firebase.firestore.FirebaseFirestoreException {
        DocumentSnapshot account = transaction.get(userRef);
        Long ecoins = account.exists() ? account.getLong("ecoins") : null;
        if (ecoins == null || ecoins < amount) {
            throw new com.google.firebase.firestore.FirebaseFirestoreException("Insufficient ecoins",
                    com.google.firebase.firestore.FirebaseFirestoreException.Code.FAILED_PRECONDITION);
        }
        transaction.update(userRef, "ecoins", ecoins - amount);
        return ecoins - amount;
    }

    /**
     * Takes the price from the reader's ecoins and records the content as viewed by them. The app
     * sends the content's price; the balance is held in ecoins, so the charge is the price over the
     * Remote Config conversion rate, rounded as the app's prompt rounds it (AppUtils.modelEcoinCost).
     */
    private Object unlockContentWithEcoin(FirebaseUser user, Map<?, ?> arguments) throws FirebaseFunctionsException {
        number(arguments, "amount");
        final long amount = Math.round(((Number) arguments.get("amount")).doubleValue()
                / RemoteConfig.getInstance().getDouble("ecoinConversionRate"));
        final String contentUid = text(arguments, "contentUid");
        final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        final DocumentReference userRef = firestore.collection("Users").document(user.getUid());
        final DocumentReference viewRef = firestore.collection("Views").document(user.getUid() + "_" + contentUid);
        Map<String, Object> view = new HashMap<>();
        view.put("uid", viewRef.getId());
        view.put("userUid", user.getUid());
        view.put("contextUid", contentUid);
        view.put("contentSource", arguments.get("contentSource"));
        view.put("contextUserUid", arguments.get("contextUserUid"));
        view.put("title", arguments.get("title"));
        view.put("unixTimestamp", System.currentTimeMillis() / 1000);
        Task<Object> task = firestore.runTransaction(transaction -> {
            long left = takeEcoins(transaction, userRef, amount);
            transaction.set(viewRef, view, SetOptions.merge());
            Map<String, Object> answer = new HashMap<>();
            answer.put("status", "success");
            answer.put("ecoins", left);
            return answer;
        });
        return result(task);
    }

    /**
     * The amount keys of RewardService.getRewardAmount: the reward type each adds (the app's types,
     * as RewardService.showRewardDialog shows them: 0 XP, 1 ecoins, 2 membership days, 3 FastPass)
     * and the amount the app shows when PlatformConfigurations/REWARDS has none.
     */
    private static final String[][] AMOUNT_KEYS = {
            {"common_ecoin_reward", "1", "5"}, {"uncommon_ecoin_reward", "1", "10"},
            {"rare_ecoin_reward", "1", "15"}, {"super_rare_ecoin_reward", "1", "25"},
            {"common_xp_reward", "0", "20"}, {"uncommon_xp_reward", "0", "50"},
            {"rare_xp_reward", "0", "100"}, {"super_rare_xp_reward", "0", "250"},
            {"common_subscription_reward", "2", "1"}, {"rare_subscription_reward", "2", "3"},
            {"super_rare_subscription_reward", "2", "7"},
            {"common_fastpass_reward", "3", "1"}, {"uncommon_fastpass_reward", "3", "3"}};

    /**
     * Deducts ecoins for the deduct key. Any other key is recorded as a reward granted, and in the
     * same transaction the reward is added to the reader's Users document: an amount key adds its
     * PlatformConfigurations/REWARDS amount (else the app's default); the free pass adds one
     * FastPass; the reading-XP key adds the points sent; the daily/weekly reset keys zero that XP
     * at the REWARDS reset time; a mission's key adds Missions/{key}'s reward by its type once the
     * reader's Missions/{uid}_{key} is completed, and marks that mission claimed (a second claim is
     * refused); a choice reward (its uid as the key, or the choice
     * key with its uid) adds that ChoiceReward document's value by its type. Other keys are only recorded.
     */
    private Object grantUserReward(FirebaseUser user, Map<?, ?> arguments) throws FirebaseFunctionsException {
        final String key = text(arguments, "key");
        final String userUid = text(arguments, "userUid");
        if (!userUid.equals(user.getUid())) {
            throw new FirebaseFunctionsException("A reward can only be granted to the signed-in user.",
                    FirebaseFunctionsException.Code.PERMISSION_DENIED, null);
        }
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        final DocumentReference userRef = firestore.collection("Users").document(userUid);
        if (key.equals(resourceString("deduct_ecoin_key"))) {
            final long value = number(arguments, "value");
            return result(firestore.runTransaction(transaction -> {
                takeEcoins(transaction, userRef, value);
                return null;
            }));
        }
        String[] amountKey = null;
        for (String[] entry : AMOUNT_KEYS) {
            if (key.equals(resourceString(entry[0]))) amountKey = entry;
        }
        final String[] amount = amountKey;
        final boolean choice = key.equals(resourceString("choice_reward_key"));
        final boolean accumulated = key.equals(resourceString("accumulated_xp_reward_key"));
        final long points = accumulated ? number(arguments, "value") : 0;
        final boolean freePass = key.equals(resourceString("free_pass"));
        final String reset = key.equals(resourceString("reset_daily_xp")) ? "daily"
                : key.equals(resourceString("reset_weekly_xp")) ? "weekly" : null;
        final DocumentReference valuesRef = firestore.collection("PlatformConfigurations").document("REWARDS");
        final DocumentReference missionRef = firestore.collection("Missions").document(key);
        final DocumentReference userMissionRef = firestore.collection("Missions").document(userUid + "_" + key);
        // a mission's or choice reward's key: the choice rewards are read by their uid field, as
        // ChoiceRewardViewModel reads them (the other keys need no query)
        List<DocumentSnapshot> choices = amount != null || freePass || accumulated || reset != null ? Collections.emptyList()
                : ((com.google.firebase.firestore.QuerySnapshot) result(firestore.collection("ChoiceReward")
                .whereEqualTo("uid", choice ? arguments.get("uid") : key).limit(1).get())).getDocuments();
        final DocumentReference choiceRef = choices.isEmpty() ? null : choices.get(0).getReference();
        Map<String, Object> grant = new HashMap<>();
        grant.put("key", key);
        grant.put("uid", arguments.get("uid"));
        grant.put("userUid", userUid);
        grant.put("timestamp", new java.util.Date());
        final DocumentReference grantRef = userRef.collection("Rewards").document();
        return result(firestore.runTransaction(transaction -> {
            DocumentSnapshot account = transaction.get(userRef);
            DocumentSnapshot values = transaction.get(valuesRef);
            Map<String, Object> changes = new HashMap<>();
            if (amount != null) {
                Long configured = values.exists() ? values.getLong(key) : null;
                addReward(account, changes, Integer.parseInt(amount[1]), configured != null ? configured : Long.parseLong(amount[2]));
            } else if (freePass) {
                addReward(account, changes, 3, 1);
            } else if (accumulated) {
                addReward(account, changes, 0, points);
            } else if (reset != null) {
                Long resetTime = values.exists() ? values.getLong(resourceString("reset_" + reset + "_xp_timestamp")) : null;
                changes.put(reset.equals("daily") ? "todayXp" : "weeklyXp", 0L);
                changes.put(reset.equals("daily") ? "lastTodayXpReset" : "lastWeekXpReset", resetTime != null ? resetTime : 0L);
            } else {
                DocumentSnapshot mission = choice ? null : transaction.get(missionRef);
                if (mission != null && mission.exists()) {
                    DocumentSnapshot userMission = transaction.get(userMissionRef);
                    if (!Boolean.TRUE.equals(userMission.getBoolean("completed"))) {
                        throw new com.google.firebase.firestore.FirebaseFirestoreException("Mission not completed",
                                com.google.firebase.firestore.FirebaseFirestoreException.Code.FAILED_PRECONDITION);
                    }
                    if (Boolean.TRUE.equals(userMission.getBoolean("claimed"))) {
                        throw new com.google.firebase.firestore.FirebaseFirestoreException("This mission's reward was already claimed",
                                com.google.firebase.firestore.FirebaseFirestoreException.Code.FAILED_PRECONDITION);
                    }
                    addReward(account, changes, typeOf(mission), valueOf(mission, "reward"));
                    transaction.update(userMissionRef, "claimed", true);
                } else {
                    DocumentSnapshot chosen = choiceRef == null ? null : transaction.get(choiceRef);
                    if (chosen != null && chosen.exists()) addReward(account, changes, typeOf(chosen), valueOf(chosen, "value"));
                }
            }
            if (!changes.isEmpty()) {
                if (!account.exists()) {
                    throw new com.google.firebase.firestore.FirebaseFirestoreException("No such user",
                            com.google.firebase.firestore.FirebaseFirestoreException.Code.NOT_FOUND);
                }
                transaction.update(userRef, changes);
            }
            transaction.set(grantRef, grant);
            return null;
        }));
    }

    private static int typeOf(DocumentSnapshot reward) {
        Long type = reward.getLong("type");
        return type == null ? 0 : type.intValue();
    }

    private static long valueOf(DocumentSnapshot reward, String field) {
        Long value = reward.getLong(field);
        return value == null ? 0 : value;
    }

    /**
     * Adds one reward of the app's types to the reader's fields: XP to xp, todayXp and weeklyXp
     * (the totals the profile and the daily/weekly choice rewards read), ecoins to ecoins, FastPass
     * to freePasses. Membership days (type 2) are only recorded: this stand-in grants no
     * membership, so the premium check stays with a real subscription.
     */
    private static void addReward(DocumentSnapshot account, Map<String, Object> changes, int type, long amount) {
        switch (type) {
            case 0:
                for (String field : new String[]{"xp", "todayXp", "weeklyXp"}) changes.put(field, valueOf(account, field) + amount);
                break;
            case 1:
                changes.put("ecoins", valueOf(account, "ecoins") + amount);
                break;
            case 3:
                changes.put("freePasses", valueOf(account, "freePasses") + amount);
                break;
            default:
                break;
        }
    }

    private String resourceString(String name) {
        Context context = app.getApplicationContext();
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    private static Object result(Task<?> task) throws FirebaseFunctionsException {
        if (task.isSuccessful()) return task.getResult();
        Exception e = task.getException();
        FirebaseFunctionsException.Code code = FirebaseFunctionsException.Code.INTERNAL;
        if (e instanceof com.google.firebase.firestore.FirebaseFirestoreException
                && ((com.google.firebase.firestore.FirebaseFirestoreException) e).getCode()
                == com.google.firebase.firestore.FirebaseFirestoreException.Code.FAILED_PRECONDITION) {
            code = FirebaseFunctionsException.Code.FAILED_PRECONDITION;
        }
        throw new FirebaseFunctionsException(e == null ? "failed" : e.getMessage(), code, e);
    }

    /**
     * Speaks the payload's SSML texts with espeak-ng into the storage stand-in, at the payload's
     * storage location, and answers the file's download URL; without espeak-ng on this machine it
     * answers that speech is not available.
     */
    private Task<HttpsCallableResult> generateTextToSpeechAudio(FirebaseUser user, Map<?, ?> arguments) throws FirebaseFunctionsException {
        final String payload = text(arguments, "payload");
        final File engine = findOnPath("espeak-ng");
        if (engine == null) {
            throw new FirebaseFunctionsException("Text to speech is not available here.", FirebaseFunctionsException.Code.UNAVAILABLE, null);
        }
        final List<String> command = new ArrayList<>();
        command.add(engine.getPath());
        StringBuilder spoken = new StringBuilder();
        String location = null;
        try {
            JSONObject request = new JSONObject(payload);
            JSONArray texts = request.getJSONArray("ssmlStrings");
            for (int i = 0; i < texts.length(); i++) spoken.append(texts.getString(i).replaceAll("<[^>]*>", " ")).append(' ');
            location = request.optString("storageLocation", null);
            JSONObject voice = request.optJSONObject("voiceConfig");
            if (voice != null && voice.optString("languageCode", "").length() > 0) {
                command.add("-v");
                command.add(voice.getString("languageCode").toLowerCase(java.util.Locale.ROOT));
            }
            JSONObject audio = request.optJSONObject("audioConfig");
            if (audio != null && audio.has("speakingRate")) {
                command.add("-s");
                command.add(String.valueOf(Math.round(175 * audio.getDouble("speakingRate"))));
            }
        } catch (JSONException e) {
            throw new FirebaseFunctionsException("Invalid payload: " + e.getMessage(), FirebaseFunctionsException.Code.INVALID_ARGUMENT, e);
        }
        final String text = spoken.toString().replaceAll("\\s+", " ").trim();
        final StorageReference target = FirebaseStorage.getInstance(app).getReference(location != null && !location.isEmpty()
                ? location : "narrations/" + user.getUid() + "/" + FirebaseFirestore.getInstance().collection("Narrations").document().getId() + ".wav");
        final TaskCompletionSource<HttpsCallableResult> source = new TaskCompletionSource<>();
        SPEECH.execute(() -> {
            try {
                File out = File.createTempFile("speech", ".wav", app.getApplicationContext().getCacheDir());
                List<String> run = new ArrayList<>(command);
                run.add("-w");
                run.add(out.getPath());
                run.add(text);
                if (!speak(run)) {
                    // a voice the engine lacks: speak with its default voice
                    int voice = run.indexOf("-v");
                    if (voice < 0) throw new IOException("espeak-ng failed");
                    run.remove(voice + 1);
                    run.remove(voice);
                    if (!speak(run)) throw new IOException("espeak-ng failed");
                }
                Task<?> upload = target.putFile(Uri.fromFile(out));
                if (!upload.isSuccessful()) throw upload.getException();
                Uri url = target.getDownloadUrl().getResult();
                out.delete();
                source.setResult(new HttpsCallableResult(url.toString()));
            } catch (Exception e) {
                source.setException(new FirebaseFunctionsException("Could not generate the audio: " + e.getMessage(),
                        FirebaseFunctionsException.Code.INTERNAL, e));
            }
        });
        return source.getTask();
    }

    private static boolean speak(List<String> command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        process.getInputStream().close();
        if (!process.waitFor(120, TimeUnit.SECONDS)) {
            process.destroy();
            return false;
        }
        return process.exitValue() == 0;
    }

    private static File findOnPath(String program) {
        String path = System.getenv("PATH");
        if (path == null) return null;
        for (String directory : path.split(File.pathSeparator)) {
            File candidate = new File(directory, program);
            if (candidate.isFile() && candidate.canExecute()) return candidate;
        }
        return null;
    }
}
