/*
 * Runs one full slide-making pass through the main screen and checks what lands in the store. It
 * first seeds a signed-in maker with 5000 ecoins, an activated config whose insight categories
 * hold only "Travel", and two coloured pictures in the media store. It then walks the add menu,
 * the media chooser, the composer and the save sheet. After Post it polls the Slides document
 * until it is marked deployed, checks its fields, both items' remote URIs and the lowered balance,
 * then reopens the slide from the start panel's slides list. The pictures are written before the
 * activity is built, so both rows are already in the media store when the chooser's grid loads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.slide.remote.SlideItem;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.slide.utils.SlideUtils;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Two pictures picked from the media chooser's grid, a category and a name, Post: SlideWorker
 * uploads them and deploys the slide, and "My slides" opens it.
 */
@RunWith(AppRunner.class)
public class CreateSlideJobsTest {

    @Test
    public void postedSlideIsDeployedAndOpensFromMySlides() throws Exception {
        StoreAssume.nativeStore();
        // The upload work needs a connected network.
        TestApp.startWorkManagerOnThread();
        String uid = TestApp.signIn("maker@example.com", "maker").getUid();
        // The default showing period costs ecoins; the maker has enough.
        UserModel maker = new UserModel();
        // The Users document reuses the signed-in uid, so the posting account is the one holding
        // this balance; 5000 is also the figure the closing balance check compares against.
        maker.setUid(uid);
        maker.setUsername("maker");
        maker.setEcoins(5000);
        FirebaseFirestore.getInstance().collection("Users").document(uid).set(maker);
        ConfigSettings.Builder config = ConfigSettings.newBuilder();
        // The value is a JSON array with one entry, so the save sheet's category chips should
        // offer just "Travel".
        config.configs.put(InsightCategories.CONFIG_KEY, "[{\"name\":\"Travel\"}]");
        RemoteConfig.getInstance().activatedCache.put(config.build());
        // Two distinct colours give the chooser's grid two separate items to pick.
        picture("sunset.png", Color.rgb(230, 120, 40));
        picture("lake.png", Color.rgb(40, 110, 200));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idleClock(20, 50);
        TestApp.tap(activity.findViewById(R.id.add));
        TestApp.idleClock(20, 50);
        TestApp.tap(TestApp.findInDialogs(activity, "Create a slide"));
        TestApp.idleClock(20, 50);
        CreateSlideFragment editor = (CreateSlideFragment) activity.getPagerUtils().getCurrentFragment();

        // An empty slide opens the media chooser: a long press picks the first picture, a tap the second.
        MediaChooserDialog chooser = (MediaChooserDialog) editor.getChildFragmentManager().findFragmentByTag("MediaChooserDialog");
        // The grid is the chooser pager's first child; its own children are the picture cells
        // tapped below.
        ViewGroup grid = (ViewGroup) MediaChooserDialog.requireBinding(chooser).viewPager.getChildAt(0);
        // Idles up to 50 rounds and stops as soon as two cells are laid out; if they never appear,
        // ViewGroup.getChildAt returns null for the missing positions.
        for (int i = 0; i < 50 && grid.getChildCount() < 2; i++) TestApp.idleClock(20, 50);
        TestApp.longPress(grid.getChildAt(0));
        TestApp.idleClock(20, 50);
        TestApp.tap(grid.getChildAt(1));
        TestApp.idleClock(20, 50);
        // The chooser's first FAB confirms the picks, and the checks right after expect both
        // pictures in the composer.
        TestApp.tap(MediaChooserDialog.requireBinding(chooser).firstFab);
        TestApp.idleClock(20, 50);
        // The composer shows both pictures: the pager's page and a thumbnail each.
        assertEquals(2, editor.binding.pager.getAdapter().getCount());
        assertEquals(2, editor.binding.booksList.getChildCount());
        // Tapping the first thumbnail moves the pager to page 0, which shows thumbnails and pages
        // are matched by position.
        TestApp.tap(editor.binding.booksList.getChildAt(0));
        TestApp.idleClock(20, 50);
        assertEquals(0, editor.binding.pager.getCurrentItem());

        // Post opens the save sheet: a category (the insights path's "Travel"), a name, then its Post.
        TestApp.tap(editor.binding.fab);
        TestApp.idleClock(20, 50);
        TestApp.tap(editor.binding.toolbarContent.image1);
        TestApp.idleClock(20, 50);
        // The category field lives in a dialog, not in the editor's own view tree, so it is looked
        // up through dialogView.
        TestApp.tap(dialogView(R.id.insightPath));
        TestApp.idleClock(20, 50);
        ChipSelector categories = (ChipSelector) editor.getChildFragmentManager().findFragmentByTag("ChipSelector");
        TestApp.tap(TestApp.find(categories.getDialog().getWindow().getDecorView(), "Travel"));
        TestApp.idleClock(20, 50);
        editor.binding.toolbarContent.noteEdit.setText("Evening walk");
        TestApp.tap(editor.binding.toolbarContent.primaryButton);
        TestApp.idleClock(20, 50);

        // SlideWorker uploads both pictures and deploys the slide.
        String slideUid = editor.viewModel.getSlideModel().getUid();
        DocumentSnapshot saved = null;
        // Up to 60 reads, each followed by idling; the loop stops once the document exists and its
        // deployed field is Boolean.TRUE, so a missing or null field counts as not deployed. After
        // 60 reads, saved holds the last read and the assertions run on it.
        for (int i = 0; i < 60; i++) {
            saved = FirebaseFirestore.getInstance().collection("Slides").document(slideUid).get().getResult();
            if (saved.exists() && Boolean.TRUE.equals(saved.getBoolean("deployed"))) break;
            TestApp.idleClock(20, 50);
        }
        assertEquals(uid, saved.getString("userUid"));
        assertEquals("Evening walk", saved.getString("title"));
        assertEquals("Travel", saved.getString("category"));
        // Mapping the document onto SlideModel checks deployment, state and items through the
        // model's getters, not only the raw fields.
        SlideModel slide = saved.toObject(SlideModel.class);
        assertTrue(slide.isDeployed());
        assertEquals(SlideModel.DEPLOYED_STATE, slide.getState());
        assertEquals(2, slide.getSlideItems().size());
        for (SlideItem item : slide.getSlideItems()) {
            // A remote URL, served by the Storage stand-in.
            assertFalse(item.getUri(), SlideUtils.isContentUri(item.getUri()));
            // Reading more than zero bytes from each URL shows the upload stored picture data, not
            // only a link.
            assertTrue(new URL(item.getUri()).openStream().readAllBytes().length > 0);
        }
        // The balance is read back from Users; any value under the seeded 5000 passes.
        long ecoins = FirebaseFirestore.getInstance().collection("Users").document(uid).get().getResult().getLong("ecoins");
        assertTrue(String.valueOf(ecoins), ecoins < 5000);

        // Post left the composer for the wallet page; back leads to the main screen. My slides lists
        // the slide; a tap opens it.
        activity.onBackPressed();
        TestApp.idleClock(20, 50);
        TestApp.openStartPanelOnPaths(activity);
        // The slides item is scrolled into view first, so the tap lands on a laid-out view.
        TestApp.scrolledTo(activity.getStartPanel().binding.slidesItem);
        TestApp.tap(activity.getStartPanel().binding.slidesItem);
        TestApp.idleClock(20, 50);
        SlideListFragment list = (SlideListFragment) activity.getPagerUtils().getCurrentFragment();
        assertTrue(TestApp.shownTexts(list.getView()), TestApp.shownTexts(list.getView()).contains("Evening walk"));
        TestApp.tap(list.binding.recyclerView.getChildAt(0));
        TestApp.idleClock(20, 50);
        assertTrue(activity.getPagerUtils().getCurrentFragment() instanceof SlideParentFragment);
    }

    /**
     * Walks the dialogs Robolectric has recorded as shown and returns the first match for id among
     * those still showing; dismissed ones are skipped, and null comes back when none holds the
     * view.
     */
    private static View dialogView(int id) {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View found = dialog.isShowing() ? dialog.getWindow().getDecorView().findViewById(id) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** A picture on the device: the media store's row and its file, as a camera app saves it. */
    private static void picture(String name, int color) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri stored = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file;
        // The file path is read back from the DATA column because the media store picks it at
        // insert time.
        try (Cursor row = resolver.query(stored, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new File(row.getString(0));
        }
        // Creates the directory the assigned path points into; FileOutputStream fails when the
        // parent directory is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);  // as the media scanner sets it
        // The update resends the name and MIME type unchanged, so only MEDIA_TYPE is new on the
        // row.
        resolver.update(stored, values, null, null);
    }
}
