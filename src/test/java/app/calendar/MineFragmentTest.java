/*
 * Checks the Mine tab and the screens it leads to. Each settings row starts its screen without an
 * enter animation, and that screen's back view finishes it. The history switch keeps its state
 * across restarts, and the history, share and agreement flows pass the right extras. agree()
 * stores the agreement and creates Analytics before anything else runs, so it stays off and
 * MobclickAgent records nothing. mine() starts MainActivity, pages to the Mine tab and finds its
 * fragment, and close() releases whichever screens a test opened.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorvolix.calendar.MainActivity;
import com.lorvolix.calendar.R;
import com.lorvolix.calendar.ShareHistoryDay;
import com.lorvolix.calendar.commentActivity;
import com.lorvolix.calendar.webActivity;
import com.lorvolix.calendar.webActivityForHistory;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.calendar.reminder.CalendarDbHelper;
import app.calendar.reminder.DialogHelper;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private ActivityController<MainActivity> main;
    private ActivityController<?> screen;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void agree() {
        // Analytics is fixed at its first use: here, with PERMISSION_NEVER unset, so it stays off.
        CalendarDbHelper.InstanceHolder.instance.put("PRIVATE_PREFERENCE", true);
        // getClass() only touches INSTANCE, which loads the holder class and creates Analytics
        // now, while PERMISSION_NEVER is still unset.
        Analytics.InstanceHolder.INSTANCE.getClass();
    }

    /** Starts the app and shows the Mine tab. */
    private MineFragment mine() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        ((ViewPager) main.get().findViewById(R.id.view_pager)).setCurrentItem(2, false);
        idle();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        throw new AssertionError("no Mine tab");
    }

    @After
    public void close() {
        if (screen != null) screen.close();
        if (main != null) main.close();
    }

    @Test
    public void rowsOpenTheirScreensWithoutTransitionAndBackFinishes() {
        MineFragment mine = mine();
        // These are parallel arrays: entry i gives the row, the expected screen, its titleName
        // extra, the title the screen shows and, for the web screens, the asset page it loads. The
        // comment row sends no extra, and its screen shows a fixed title.
        int[] rows = {R.id.comment_row, R.id.user_agreement_row, R.id.privacy_row};
        Class<?>[] screens = {commentActivity.class, webActivity.class, webActivity.class};
        String[] extras = {null, "用户协议", "隐私政策"};
        String[] titles = {"意见反馈", "用户协议", "隐私政策"};
        String[] pages = {null, "file:///android_asset/user_agreement.html", "file:///android_asset/privacy.html"};
        for (int i = 0; i < 3; i++) {
            mine.rootView.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(extras[i], intent.getStringExtra("titleName"));
            // Zero means the start requested no enter animation.
            assertEquals(0, shadowOf(main.get()).getPendingTransitionEnterAnimationResourceId());
            screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup();
            Activity shown = (Activity) screen.get();
            assertEquals(titles[i], ((TextView) shown.findViewById(R.id.title_name)).getText().toString());
            // Index 0 is commentActivity, which loads no page, so only the two web screens are
            // checked for a URL.
            if (i > 0) {
                assertEquals(pages[i], shadowOf((WebView) shown.findViewById(R.id.web_view)).getLastLoadedUrl());
            }
            shown.findViewById(R.id.back).performClick();
            assertTrue(shown.isFinishing());
            screen.close();
        }
        // Each screen was already closed inside the loop, so the field is cleared to keep close()
        // from closing it a second time.
        screen = null;
        // Only PRIVATE_PREFERENCE was set: no page or event reaches MobclickAgent.
        assertTrue(MobclickAgent.calls.isEmpty());
        mine.rootView.findViewById(R.id.back_button).performClick();
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void historySwitchDefaultsToOnAndKeepsEachToggle() {
        MineFragment mine = mine();
        assertTrue(mine.historyCheckBox.isChecked());
        // The toggle must be stored and not just held by the view: a fresh MainActivity, started
        // after the first is closed, reads it back as off.
        mine.historyCheckBox.performClick();
        main.close();
        assertFalse(mine().historyCheckBox.isChecked());
    }

    @Test
    public void historyScreenLoadsItsLink() {
        // The screen is started directly from a hand-built intent carrying a title and a link,
        // without going through the calendar tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), webActivityForHistory.class)
                .putExtra("titleName", "开国大典").putExtra("link_url", "https://example.com/1949");
        screen = Robolectric.buildActivity(webActivityForHistory.class, intent).setup();
        webActivityForHistory web = (webActivityForHistory) screen.get();
        assertEquals("开国大典", ((TextView) web.findViewById(R.id.title_name)).getText().toString());
        assertEquals("https://example.com/1949", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void shareSendsDateTextAndImage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareHistoryDay.class)
                .putExtra("event_date", "1949-10-01").putExtra("event_des", "开国大典")
                .putExtra("event_url", "file:///history/1001.jpg");
        screen = Robolectric.buildActivity(ShareHistoryDay.class, intent).setup();
        ShareHistoryDay share = (ShareHistoryDay) screen.get();
        assertEquals("开国大典", ((TextView) share.findViewById(R.id.event_des)).getText().toString());
        share.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text joins the date, the description and the image link with newlines, in
        // that order.
        assertEquals("1949-10-01\n开国大典\nfile:///history/1001.jpg", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void agreementLinkOpensPrivacyPolicy() {
        // With the agreement not given, MainActivity shows the agreement dialog on start, and the
        // first clickable span in its text must open webActivity on the privacy policy.
        CalendarDbHelper.InstanceHolder.instance.put("PRIVATE_PREFERENCE", false);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        TextView content = DialogHelper.dialog.findViewById(R.id.content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(webActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("隐私政策", intent.getStringExtra("titleName"));
    }
}
