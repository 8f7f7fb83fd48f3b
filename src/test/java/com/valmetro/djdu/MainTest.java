/*
 * Drives Main under Robolectric with a fake media player whose every song lasts 400 ms, and checks
 * the song list, playback by tapping rows, the pause button, moving on when a song ends, the share
 * chooser, the Back route through AppLainnya, the ads and the cleanup on leaving. setUp records
 * each created MediaPlayer in players, so tapRow can hand back the newest one. song builds the
 * data source a player is expected to hold, and finishSong moves the main looper clock on by one
 * song length so that song's completion runs. Each test starts from a freshly set-up Main.
 */
package com.valmetro.djdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** Main's song list, playback, sharing, exit, ads and leaving, joined as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * This is the length every song reports through the media info provider, and finishSong idles
     * exactly this long, so one call ends one song.
     */
    private static final int SONG_MS = 400;

    /**
     * The create listener fills this in the order players are made, so the last entry is always
     * the newest player.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<Main> controller;
    private Main main;
    private ListView list;
    private ImageView pause;
    private TextView songName;
    private String[] titles;
    /**
     * These are the threads alive before Main exists, so the leaving test waits only on timer
     * threads started after that point.
     */
    private Set<Thread> threadsBefore;

    @Before
    public void setUp() {
        // Every data source reports the same duration, so completion timing does not depend on the
        // raw file behind it.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(SONG_MS, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // a song opened from the apk is told apart by its offset there
        DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
        // The snapshot is taken before buildActivity, so any Timer- thread that Main starts counts
        // as new.
        threadsBefore = Thread.getAllStackTraces().keySet();
        // setup carries Main through create, start and resume, so the list, the title, the pause
        // button and the ads are all in place before any test runs.
        controller = Robolectric.buildActivity(Main.class).setup();
        main = controller.get();
        list = main.findViewById(R.id.list);
        pause = main.findViewById(R.id.media_pause);
        songName = main.findViewById(R.id.songName);
        titles = main.getResources().getStringArray(R.array.judul_list);
    }

    /**
     * Builds the row as the list would and clicks it at that position. It then returns the last
     * player created, which after a tap is the one Main plays.
     */
    private MediaPlayer tapRow(int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        return players.get(players.size() - 1);
    }

    /**
     * Opens the raw resource the same way a song read from the apk is opened, so the result can be
     * compared with a player's data source. Because of the transform in setUp, that comparison
     * rests on the offset. The try block closes the descriptor once its offset and length have
     * been read.
     */
    private DataSource song(int rawId) throws Exception {
        try (AssetFileDescriptor afd = main.getResources().openRawResourceFd(rawId)) {
            return DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                    afd.getLength());
        }
    }

    /**
     * Idling the main looper for SONG_MS lets the playing player reach its end and run its
     * completion listener on the main thread.
     */
    private void finishSong() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SONG_MS));
    }

    @Test
    public void songListShowsTheRowsAndTheFirstTitle() {
        // The list has 26 rows, one for each of the 26 titles, and every row shows its trimmed
        // title with the play icon.
        assertEquals(26, list.getAdapter().getCount());
        assertEquals(26, titles.length);
        for (int i = 0; i < 26; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(titles[i],
                    ((TextView) row.findViewById(R.id.judul)).getText().toString().trim());
            assertEquals(R.drawable.playbutton, shadowOf(((ImageView) row
                    .findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());
        }
        assertEquals("Remix Taki taki", titles[0]);
        assertEquals("Remix Snakes", titles[25]);

        // Before any tap, the ticker already shows the first title with an endlessly repeating
        // animation, and the pause button is hidden.
        assertEquals(titles[0], songName.getText().toString());
        assertEquals(Animation.INFINITE, songName.getAnimation().getRepeatCount());
        assertEquals(View.INVISIBLE, pause.getVisibility());
    }

    @Test
    public void tappingRowsPlaysThemAndFreesThePreviousPlayer() {
        // Raw songs are numbered from 1, so row 2 plays a3afterhouse and row 7 plays
        // a8burnanimals.
        MediaPlayer first = tapRow(2);
        assertEquals(R.raw.a3afterhouse, shadowOf(first).getSourceResId());
        assertTrue(first.isPlaying());
        assertEquals(View.VISIBLE, pause.getVisibility());
        assertEquals(titles[2], songName.getText().toString());

        // A second tap makes a new player, and the first one ends in state END, which is what
        // release leaves behind.
        MediaPlayer second = tapRow(7);
        assertNotSame(first, second);
        assertEquals(State.END, shadowOf(first).getState());
        assertEquals(R.raw.a8burnanimals, shadowOf(second).getSourceResId());
        assertTrue(second.isPlaying());
        assertEquals(titles[7], songName.getText().toString());
    }

    @Test
    public void pauseButtonPausesAndResumes() {
        // The three clicks pause, resume and then pause again, and each click swaps the icon.
        // Tapping another row afterwards still releases the paused player.
        MediaPlayer player = tapRow(0);
        pause.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.btnplay, shadowOf(pause.getDrawable()).getCreatedFromResId());

        pause.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.btnpause, shadowOf(pause.getDrawable()).getCreatedFromResId());

        pause.performClick();
        tapRow(3);
        assertEquals(State.END, shadowOf(player).getState());
    }

    @Test
    public void anEndedSongIsFollowedByTheNextAndTheLastByTheFirst() throws Exception {
        // Row 24 plays song 25. When it ends, the same player moves to a26snakes, which is row 25.
        // When that song ends, it wraps around to a1takitaki, which is row 0. So the next song
        // reuses the player, while a tap makes a new one.
        MediaPlayer player = tapRow(24);
        finishSong();
        assertEquals(song(R.raw.a26snakes), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals(titles[25], songName.getText().toString());

        finishSong();
        assertEquals(song(R.raw.a1takitaki), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals(titles[0], songName.getText().toString());
    }

    @Test
    public void shareOpensAChooserForPlainText() {
        // The share button starts a chooser that wraps a plain-text SEND. Only the end of the
        // shared text, the package id query, is checked.
        main.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Bagikan Melalui", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Sholawat Nabi MP3", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.valmetro.djdu"));
    }

    /**
     * Back on Main starts AppLainnya for a result with request code 1. The helper then builds that
     * screen from the very intent Main started.
     */
    private AppLainnya openAppLainnya() {
        main.onBackPressed();
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AppLainnya.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        return Robolectric.buildActivity(AppLainnya.class, started.intent).setup().get();
    }

    /**
     * Hands the finished screen's result code back to Main, as the system would. After a plain
     * Back, the code is the default RESULT_CANCELED rather than 1.
     */
    private void returnFrom(AppLainnya screen) {
        assertTrue(screen.isFinishing());
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
    }

    @Test
    public void backOpensAppLainnyaWhoseBackKeepsMainAndWhoseExitClosesIt() {
        // On the first pass, Back leaves Main running. On the second pass, the exit button returns
        // 1 and Main finishes.
        AppLainnya screen = openAppLainnya();
        screen.onBackPressed();
        returnFrom(screen);
        assertFalse(main.isFinishing());

        screen = openAppLainnya();
        screen.findViewById(R.id.keluar).performClick();
        returnFrom(screen);
        assertTrue(main.isFinishing());
    }

    @Test
    public void adsAreLoadedPausedAndResumedWithMain() {
        // The banner is the first child of the ads layout. Its log shows the load and resume from
        // setup, then one pause and resume pair from the controller.
        LinearLayout ads = main.findViewById(R.id.ads);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        controller.pause().resume();
        List<String> banner = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdView")) {
            banner.add(item.msg);
        }
        assertEquals(List.of("loaded", "resumed", "paused", "resumed"), banner);

        // Only loadAd sets loaded, and show clears it before calling onAdClosed, so the ad being
        // loaded after show means Main's listener loaded a new one.
        assertTrue(main.mInterstitialAd.isLoaded());
        main.mInterstitialAd.show();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertTrue(main.mInterstitialAd.isLoaded());
    }

    @Test
    public void leavingStopsAndFreesThePlayingSongAndEndsTheAdTimers() throws Exception {
        // The song playing from row 5 must be released by destroy. Every Timer- thread started
        // since setUp must end within a one-second join, and the thread's name serves as the
        // failure message.
        MediaPlayer player = tapRow(5);
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(player).getState());
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!threadsBefore.contains(thread) && thread.getName().startsWith("Timer-")) {
                thread.join(1000);
                assertFalse(thread.getName(), thread.isAlive());
            }
        }
    }
}
