/*
 * Drives UnityPlayerActivity under Robolectric and checks its effects through the log lines that
 * UnityPlayer and Matrix write under the tags "Unity" and "Matrix", plus the toasts shown and the
 * finishing flag. The log helper joins a tag's messages, so a test can match a whole sequence or
 * check only the latest line with endsWith. Matrix answers a pay request inside its own call, so
 * the outcome is already logged when toBuy returns and no looper needs idling.
 */
package com.jalvevia.peterpan.qihoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity, which setup()
     * takes through create, start and resume. That first resume is the leading "resume" the
     * lifecycle test expects.
     */
    private final ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class);
    private final UnityPlayerActivity activity = controller.setup().get();

    /**
     * Joins every message logged under tag, in order, each ending in a newline; two player calls
     * give "pause\nresume\n". Robolectric clears the log between tests, so it holds only this
     * test's lines.
     */
    private static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    @Test
    public void startHandsTheLifecycleToThePlayerAndTheSdk() {
        // The player view must be the content frame's first child, so the activity must install
        // mUnityPlayer as its content view.
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Each step should reach the player once: pause as "pause", resume as "resume", the focus
        // change as "windowFocusChanged true", and the landscape change as "configurationChanged"
        // followed by the printed Configuration.
        controller.pause().resume().windowFocusChanged(true).configurationChange(landscape);
        // Of these steps, only pause and destroy are expected to reach the player, as "pause" and
        // then "quit". Stop must log nothing, and destroy must also call Matrix.destroy.
        controller.pause().stop().destroy();
        // matches must cover the whole text, and . does not cross a newline, so ".*land.*" only
        // accepts a one-line configuration print containing "land". Any extra or reordered call
        // fails the test, and the first argument prints the actual log.
        assertTrue(log("Unity"), log("Unity").matches("resume\npause\nresume\nwindowFocusChanged true\nconfigurationChanged .*land.*\npause\nquit\n"));
        // Matrix.init is expected once, at creation, with the activity's class name, and nothing
        // else until destroy.
        assertTrue(log("Matrix").matches("init com.jalvevia.peterpan.qihoo.UnityPlayerActivity\ndestroy\n"));
    }

    @Test
    public void inputReachesThePlayer() {
        // Each dispatch must report the event as handled; the player's injectEvent logs the event
        // and returns true.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        MotionEvent hover = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 5, 5, 0);
        hover.setSource(InputDevice.SOURCE_MOUSE);
        assertTrue(activity.dispatchGenericMotionEvent(hover));
        String log = log("Unity");
        // These prefixes are how KeyEvent and MotionEvent print themselves, so the loop checks
        // that all four events reached injectEvent, in any order.
        for (String event : new String[] {"KeyEvent { action=ACTION_DOWN", "KeyEvent { action=ACTION_UP", "MotionEvent { action=ACTION_DOWN", "MotionEvent { action=ACTION_HOVER_MOVE"}) {
            assertTrue(event, log.contains("injectEvent " + event));
        }
    }

    @Test
    public void toTipShowsTheMessage() {
        activity.toTip("火把已点燃");
        assertEquals("火把已点燃", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toBuyAsksTheSdkToPayAndTellsTheGame() {
        // Product "3" must become a pay request with function_code 1025, amount 1000 and these
        // names. Matrix answers it at once with error_code 1, so buyFail 3 and the failure toast
        // are expected before toBuy returns.
        activity.toBuy("3");
        String request = log("Matrix");
        for (String extra : new String[] {"function_code=1025", "amount=1000", "product_name=碎片包", "product_id=3个火把\u00a0 6体力", "app_name=点燃火炬"}) {
            assertTrue(extra, request.contains(extra));
        }
        assertTrue(log("Unity").endsWith("UnitySendMessage _data.buyFail 3\n"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // Calling the stored callback directly covers answers Matrix never gives. error_code 0
        // must count as success and -1 as cancel, each reported to _data with the product id "3"
        // of the last toBuy.
        activity.mPayCallback.onFinished("{\"error_code\":0}");
        assertTrue(log("Unity").endsWith("UnitySendMessage _data.buySuccess 3\n"));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        activity.mPayCallback.onFinished("{\"error_code\":-1}");
        assertTrue(log("Unity").endsWith("UnitySendMessage _data.buyFail 3\n"));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // An empty answer must show no new toast, so only the toast count is compared.
        int toasts = ShadowToast.shownToastCount();
        activity.mPayCallback.onFinished("");
        assertEquals(toasts, ShadowToast.shownToastCount());

        activity.toBuy("8");
        // The log still holds the first request, and the trailing comma keeps its "amount=1000"
        // from matching, so this check passes only if product "8" asks for exactly 10.
        assertTrue(log("Matrix").contains("amount=10,"));
    }

    @Test
    public void loginTellsTheGame() {
        activity.login();
        assertTrue(log("Unity").endsWith("UnitySendMessage _data.loginGame -1\n"));
    }

    @Test
    public void toExitFinishesWhenThePlayerQuits() {
        // No looper is idled, so the quit must lead to finishing within toExit itself.
        activity.toExit();
        assertTrue(activity.isFinishing());
    }
}
