/*
 * Checks the app's launch route: the launcher activity shows a splash for two seconds and then
 * starts Main, a preference can skip the wait, and a splash left early starts Main only if it was
 * resumed. launch resolves the launcher class from the package manager's launch intent and sets it
 * up with that intent. Each test then advances the main looper clock to move past the splash
 * deadline.
 */
package com.valmetro.djdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launcher entry opens the splash, which hands over to Main. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The class is taken from the launch intent instead of naming SplashActivity, so the test also
     * proves the splash is the launcher entry.
     */
    private Activity launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.valmetro.djdu");
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void splashShowsForTwoSecondsThenOpensMain() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        // At 1900 ms the splash is still showing. One more 100 ms step, for 2000 ms in total,
        // finishes it and starts Main.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());

        // A Main built from the started intent shows the first title, so the handover intent is
        // enough to start it.
        Main main = Robolectric.buildActivity(Main.class, next).setup().get();
        assertEquals("Remix Taki taki",
                ((TextView) main.findViewById(R.id.songName)).getText().toString());
    }

    @Test
    public void disabledSplashOpensMainAtOnce() throws Exception {
        // commit writes synchronously, so the flag is stored before launch creates the splash.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("isSplashEnabled", false).commit();
        Activity splash = launch();
        // With the flag false, the splash finishes during setup itself, with no looper idling.
        assertTrue(splash.isFinishing());
        assertEquals(Main.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSplashLeftEarlyOpensMainNotAtAllOrOnceAfterResuming() {
        // Both splashes reach 1000 ms. One is then left with Back and destroyed, and the other is
        // paused and resumed. The next 2000 ms takes both past their two-second deadline.
        ActivityController<SplashActivity> left =
                Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<SplashActivity> paused =
                Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        left.get().onBackPressed();
        left.pause().stop().destroy();
        paused.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        // both splashes share one queue of started activities: Main is opened once, by the resumed one
        assertEquals(Main.class.getName(),
                shadowOf(paused.get()).getNextStartedActivity().getComponent().getClassName());
        // Nothing follows in the shared queue. So the destroyed splash started nothing, and the
        // resumed one started Main once rather than once per resume.
        assertNull(shadowOf(paused.get()).getNextStartedActivity());
    }
}
