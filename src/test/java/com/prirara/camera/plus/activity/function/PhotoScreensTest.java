/*
 * Checks the photo list and the single photo screen against two JPEG files written straight into
 * the save folder with chosen widths and modification times. The list must order them newest
 * first, sample thumbnails down, pass path and time to the photo screen, and refresh on resume.
 * The photo screen must show the whole picture, draw a date stamp only for a positive time,
 * confirm before deleting, and close on back.
 */
package com.prirara.camera.plus.activity.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.camera.plus.R;
import com.prirara.camera.plus.Screens;
import com.prirara.camera.plus.ui.view.AlphaImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class PhotoScreensTest {

    /**
     * The list uses only their order; the exact values come back in the intent's extra and in the
     * stamp text.
     */
    private static final long OLDER = 1_600_000_000_000L;
    private static final long NEWER = 1_700_000_000_000L;

    private File older;
    private File newer;

    @Before
    public void savePhotos() throws IOException {
        File folder = new File(AppConfig.SAVE_PATH);
        folder.mkdirs();
        // Empties the folder so that files saved by other tests do not change the counts.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        older = save(folder, "older.jpg", 40, OLDER);
        // 1200 wide so the list's sampling shows; 40 stays under every limit.
        newer = save(folder, "newer.jpg", 1200, NEWER);
    }

    private static File save(File folder, String name, int width, long time) throws IOException {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Screens.jpeg(width, 30, Color.BLUE));
        }
        // The time is set after the write, since the write itself updates it.
        file.setLastModified(time);
        return file;
    }

    /** The photo list, reached through the camera screen's photos button, with its pictures laid out. */
    private static ActivityController<RecyclerViewActivity> openList() {
        HomeActivity home = Screens.openCamera().get();
        home.findViewById(R.id.iv_to_take_photo_list).performClick();
        ActivityController<RecyclerViewActivity> list = Screens.next(home, RecyclerViewActivity.class);
        // visible() attaches the window so the RecyclerView can lay out; idle runs the layout pass
        // posted to the main looper, after which the cells exist as children.
        list.visible();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static RecyclerView photos(ActivityController<RecyclerViewActivity> list) {
        return list.get().findViewById(R.id.recycler_view);
    }

    private static int shownWidth(ImageView view) {
        // Width of the decoded bitmap, not of the view, so it shows the sample size the loader
        // chose.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    /** The photo screen of the list's first, newest photo. */
    private static PhotoActivity openNewest(ActivityController<RecyclerViewActivity> list) {
        // Child 0 is the newest photo because the list sorts newest first.
        photos(list).getChildAt(0).performClick();
        return Screens.next(list.get(), PhotoActivity.class).visible().get();
    }

    @Test
    public void listShowsPhotosNewestFirstAndTapOpensOne() {
        ActivityController<RecyclerViewActivity> list = openList();
        RecyclerView photos = photos(list);
        assertEquals(2, photos.getChildCount());
        // the list samples its pictures down to 512 pixels a side at most
        assertEquals(300, shownWidth((ImageView) photos.getChildAt(0)));
        // 40 is under the limit, so the older photo decodes at full width.
        assertEquals(40, shownWidth((ImageView) photos.getChildAt(1)));

        photos.getChildAt(1).performClick();
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), intent.getComponent().getClassName());
        // The extras carry the tapped file's path and modification time.
        assertEquals(older.getPath(), intent.getStringExtra("Camera_PATH"));
        assertEquals(OLDER, intent.getLongExtra("Camera_Date", 0));
    }

    @Test
    public void listOfMissingFolderIsEmpty() {
        // Moving the folder away makes listFiles return null, which the list must treat as no
        // photos.
        new File(AppConfig.SAVE_PATH).renameTo(new File(AppConfig.SAVE_PATH + ".moved"));
        assertEquals(0, photos(openList()).getAdapter().getItemCount());
    }

    private static String drawnText(AlphaImageView view) {
        // A bitmap of the view's own size gives the draw pass a real canvas to record into.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowLegacyCanvas shadow = Shadow.extract(canvas);
        // The view draws at most one text, the stamp, so the first recorded text is the stamp and
        // none means no stamp was drawn.
        return shadow.getTextHistoryCount() == 0 ? null : shadow.getDrawnTextEvent(0).text;
    }

    @Test
    public void photoScreenShowsPhotoWithDateOnlyWhenPositive() {
        AlphaImageView photo = openNewest(openList()).findViewById(R.id.photo);
        // The photo screen shows the full 1200 width, not the list's 300-wide thumbnail.
        assertEquals(1200, shownWidth(photo));
        // The expected text uses the same pattern and default locale and time zone as
        // AlphaImageView, so it matches on any machine.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(NEWER)), drawnText(photo));

        // Built by hand with time 0, which reaches the photo screen without going through the
        // list.
        Intent undated = new Intent().putExtra("Camera_PATH", newer.getPath()).putExtra("Camera_Date", 0L);
        photo = Robolectric.buildActivity(PhotoActivity.class, undated).setup().visible().get().findViewById(R.id.photo);
        assertEquals(1200, shownWidth(photo));
        // A time of 0 draws no stamp.
        assertEquals(null, drawnText(photo));
    }

    private static AlertDialog deleteDialog(PhotoActivity photo) {
        photo.findViewById(R.id.delete_button).performClick();
        // The latest dialog must be the confirmation, its message taken from the app's strings.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(photo.getString(R.string.are_you_sure_you_want_to_delete),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void deleteAsksThenOkDeletesAndCancelKeeps() {
        ActivityController<RecyclerViewActivity> list = openList();
        PhotoActivity photo = openNewest(list);

        // Cancel keeps both the file and the screen.
        deleteDialog(photo).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(newer.exists());
        assertFalse(photo.isFinishing());

        // OK deletes the file and closes the screen.
        deleteDialog(photo).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(newer.exists());
        assertTrue(photo.isFinishing());

        // Returning to the list runs onResume, which rereads the folder, so only the older,
        // 40-wide photo is left.
        list.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, photos(list).getChildCount());
        assertEquals(40, shownWidth((ImageView) photos(list).getChildAt(0)));
    }

    @Test
    public void backButtonAndBackKeyLeaveThroughTheAd() {
        ActivityController<RecyclerViewActivity> list = openList();
        PhotoActivity photo = openNewest(list);
        // The back button closes the photo screen.
        photo.findViewById(R.id.back_button).performClick();
        assertTrue(photo.isFinishing());

        photo = openNewest(list);
        // The back key is consumed, so onKeyDown returns true, and the screen closes.
        assertTrue(photo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(photo.isFinishing());
    }
}
