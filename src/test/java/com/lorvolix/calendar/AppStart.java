/*
 * Renders the app's first screen in a native-graphics Robolectric run at 360 by 720 dp, xhdpi, and
 * writes it out as a PNG. It also prints the texts of the screen and of any DialogHelper dialog
 * that is showing. The dialog's decor view belongs to a window of its own, so it is drawn by hand
 * into the same bitmap after the screen.
 */
package com.lorvolix.calendar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.calendar.reminder.DialogHelper;
import host.CalendarProviderStub;

/**
 * Starts the app the way the host would (mvn -q test -Dtest=AppStart): registers the calendar
 * provider stand-in, grants the calendar permissions as a user would, starts MainActivity, prints
 * the texts on screen and the agreement dialog's, and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(CalendarProviderStub.class, "com.android.calendar");
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Posted startup work runs first, so the text dump and the drawing show the settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        System.out.println("== main screen ==");
        printTexts(screen);
        // The decor view is already laid out. At xhdpi the density is 2, so 360 by 720 dp gives a
        // 720 by 1440 pixel bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // The field is static and may be unset or closed, so both cases are checked before
        // drawing.
        if (DialogHelper.dialog != null && DialogHelper.dialog.isShowing()) {
            View dialog = DialogHelper.dialog.getWindow().getDecorView();
            System.out.println("== dialog ==");
            printTexts(dialog);
            // The dialog is a window of its own: dim the screen and draw it centred over it.
            canvas.drawColor(0x99000000);
            // For example, a dialog 600 pixels wide on the 720 pixel screen is drawn starting 60
            // pixels from the left edge.
            canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        // The path is relative to the working directory; if the target folder does not exist, the
        // stream cannot be opened and the test fails.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    /**
     * Walks the tree depth first. An invisible or gone view ends the descent, so nothing beneath
     * it is printed even if that child is visible itself.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
