/*
 * Test helpers that drive the app through Robolectric along the user's path. launch checks the
 * manifest's launcher intent and starts the start screen. next takes the intent an activity just
 * started and builds that activity from it, and openCamera chains the two with a button click.
 * jpeg produces real compressed bytes for tests that need decodable files.
 */
package com.prirara.camera.plus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.prirara.camera.plus.activity.StartActivity;
import com.prirara.camera.plus.activity.function.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;

/** Opens the app's screens the way a user reaches them, from the launcher on. */
public final class Screens {

    private Screens() {
    }

    /** The start screen, started as the launcher starts it. */
    public static ActivityController<StartActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails when the manifest's launcher entry points anywhere but the start screen.
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        // setup() drives the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(StartActivity.class, intent).setup();
    }

    /** The screen that {@code from} started last, created and shown as Android would. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // Takes the intent off the shadow's queue, so each started activity is returned once; when
        // nothing was started the intent is null and the test fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The camera screen, reached through the start button. */
    public static ActivityController<HomeActivity> openCamera() {
        StartActivity start = launch().get();
        start.findViewById(R.id.start_button).performClick();
        return next(start, HomeActivity.class);
    }

    /** A real JPEG of a solid picture, as a camera delivers one. */
    public static byte[] jpeg(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps a solid color close to its value, though JPEG is still lossy.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }
}
