/*
 * Starts Triangle through Screen and checks several things: the window setup, and switching
 * between the calculator and triangle layouts with the analytics event each switch records. It
 * also checks the adaptive banner's size and lifecycle states, and the fixed window size used on a
 * 600 dp wide screen.
 */
package com.dravera.application.triangle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The activity: its start, the two modes, the banner and the tablet window. */
@RunWith(RobolectricTestRunner.class)
public class TriangleTest {

    /**
     * Reads the last recorded event. A mode switch shows up as select_content with item_id "1",
     * item_name "calc" and the mode as content_type.
     */
    private static void assertLastEvent(Screen screen, String contentType) {
        FirebaseAnalytics.Measurement analytics = FirebaseAnalytics.getInstance(screen.activity).a;
        List<String> names = analytics.names;
        assertEquals("select_content", names.get(names.size() - 1));
        Bundle params = analytics.params.get(names.size() - 1);
        assertEquals("1", params.getString("item_id"));
        assertEquals("calc", params.getString("item_name"));
        assertEquals(contentType, params.getString("content_type"));
    }

    @Test
    public void startsPortraitWithoutTitleInCalculatorMode() {
        Screen screen = new Screen();
        // At start the orientation is portrait with no title bar, the calculator layout is shown
        // and the triangle one is gone, and the keys show ÷ × − + =.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.activity.getRequestedOrientation());
        assertTrue(screen.activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(View.VISIBLE, screen.view("LinearLayout11").getVisibility());
        assertEquals(View.GONE, screen.view("LinearLayout21").getVisibility());
        assertEquals("÷|×|−|+|=", screen.text("KeypadDiv") + "|" + screen.text("KeypadMulti") + "|"
                + screen.text("KeypadSub") + "|" + screen.text("KeypadAdd") + "|" + screen.text("KeypadEq"));
        screen.tap("Keypad4");
        assertEquals("4", screen.text("CalcPanel"));
    }

    @Test
    public void modeButtonsSwitchTheScreenAndTheKeypadAndLogEvents() {
        // Triangle mode blanks the + and = keys and sends digits to field a, while the calculator
        // display keeps its "1". Switching back restores the keys, and each mode keeps its own
        // entry.
        Screen screen = new Screen().tap("Keypad1", "btnmode2");
        assertEquals(View.GONE, screen.view("LinearLayout11").getVisibility());
        assertEquals(View.VISIBLE, screen.view("LinearLayout21").getVisibility());
        assertEquals("", screen.text("KeypadAdd") + screen.text("KeypadEq"));
        assertLastEvent(screen, "viewMode2");
        screen.tap("Keypad3");
        assertEquals("3", screen.text("radioButton1"));
        assertEquals("1", screen.text("CalcPanel"));

        screen.tap("btnmode1");
        assertEquals(View.VISIBLE, screen.view("LinearLayout11").getVisibility());
        assertEquals(View.GONE, screen.view("LinearLayout21").getVisibility());
        assertEquals("+", screen.text("KeypadAdd"));
        assertLastEvent(screen, "viewMode1");
        screen.tap("Keypad2");
        assertEquals("12", screen.text("CalcPanel"));
        assertEquals("3", screen.text("radioButton1"));

        // Tapping btnmode1 while already in calculator mode still records one event and leaves the
        // entry alone, so 5 appends to "12".
        int logged = FirebaseAnalytics.getInstance(screen.activity).a.names.size();
        screen.tap("btnmode1", "Keypad5");
        assertEquals(logged + 1, FirebaseAnalytics.getInstance(screen.activity).a.names.size());
        assertEquals(View.VISIBLE, screen.view("LinearLayout11").getVisibility());
        assertEquals("125", screen.text("CalcPanel"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theBannerTakesItsAdaptiveSizeAndFollowsTheLifecycle() {
        Screen screen = new Screen();
        n2.g_2 banner = screen.activity.adView;
        assertSame(screen.view("ad_view_container1"), banner.getParent());
        // On a 360 × 640 dp screen the banner is 360 dp wide and 56 dp high. Its pixel height is
        // 56 × density, rounded.
        assertEquals(360, banner.adSize.width);
        assertEquals(56, banner.adSize.height);
        assertTrue(banner.adSize.d_4);
        float density = screen.activity.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(56 * density), banner.getHeight());

        // Five sums fill the history enough to scroll. After a scroll to the top, the banner call
        // below and an idle pass, the history is scrolled down again.
        for (int i = 0; i < 5; i++) {
            screen.tap("Keypad1", "KeypadAdd", "Keypad1", "KeypadEq");
        }
        View history = screen.view("scrollView11");
        history.scrollTo(0, 0);
        banner.a(new n2.d_2(new n2.d_2.a_2()));
        Screen.idle();
        assertTrue(history.getScrollY() > 0);

        // The state string checked here follows the controller's pause, resume and destroy.
        assertEquals("resumed", banner.l.i.state);
        screen.controller.pause();
        assertEquals("paused", banner.l.i.state);
        screen.controller.resume();
        assertEquals("resumed", banner.l.i.state);
        screen.controller.pause().stop().destroy();
        assertEquals("destroyed", banner.l.i.state);
    }

    @Test
    public void theBannerHeightStaysBetween50And15PercentOfTheScreen() {
        // setQualifiers changes the display that the next Screen's activity starts on. At 700 ×
        // 400, 15% of 400 caps the height at 60. At 320 × 300, 15% is 45, below the 50 floor, so
        // the height is 50. At 540 × 900 the cap of 135 is not reached and the height is 69.
        RuntimeEnvironment.setQualifiers("w700dp-h400dp");
        n2.e_2 size = new Screen().activity.adView.adSize;
        assertEquals(700, size.width);
        assertEquals(60, size.height);
        RuntimeEnvironment.setQualifiers("w320dp-h300dp");
        size = new Screen().activity.adView.adSize;
        assertEquals(320, size.width);
        assertEquals(50, size.height);
        RuntimeEnvironment.setQualifiers("w540dp-h900dp");
        assertEquals(69, new Screen().activity.adView.adSize.height);
    }

    @Test
    @Config(qualifiers = "w600dp-h960dp")
    public void aTabletGetsA480By752Window() {
        Screen screen = new Screen();
        float density = screen.activity.getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams window = screen.activity.getWindow().getAttributes();
        // The 480 × 752 dp window converts to pixels with rounding, the frame's 220 dp height by
        // truncation. The frame takes the window's width, and the banner is 480 dp wide and 68 dp
        // high.
        assertEquals((int) (480 * density + 0.5f), window.width);
        assertEquals((int) (752 * density + 0.5f), window.height);
        ViewGroup.LayoutParams frame = screen.view("FrameLayout21").getLayoutParams();
        assertEquals(window.width, frame.width);
        assertEquals((int) (220 * density), frame.height);
        assertEquals(480, screen.activity.adView.adSize.width);
        assertEquals(68, screen.activity.adView.adSize.height);
    }
}
