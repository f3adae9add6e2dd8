/*
 * Runs MainActivity under Robolectric with its real player and checks the video screens end to
 * end: playlist order, repeat mode and cover per screen, skip rules, closing the activity and the
 * info dialog. advanceUntil steps the player's looper and the main looper until a condition holds,
 * since playback only advances as they run.
 */
package com.g5mobiwo

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import com.g5mobiwo.ui.video.VideoFragment
import com.google.android.exoplayer2.Player
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class VideoScreenTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val fragment = activity.supportFragmentManager.fragments.single() as VideoFragment
    private val player = fragment.player
    private val first = fragment.videoScreens[0]
    private val second = fragment.videoScreens[1]

    // The player's thread runs only as Robolectric's clock moves, a little at a time.
    private fun advanceUntil(done: () -> Boolean) {
        // Up to 3000 rounds of 10 ms each, about 30 simulated seconds, before the test fails.
        repeat(3000) {
            if (done()) return
            // The playback looper has its own thread; idling it first lets queued player work run
            // before the main looper delivers the events.
            shadowOf(player.playbackLooper).idle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        fail("the player never got there")
    }

    private fun currentId() = player.currentMediaItem?.mediaId

    private fun skipToSecond() {
        // Skipping is only tried once the first screen is ready.
        advanceUntil { player.playbackState == Player.STATE_READY }
        fragment.vb.skipButton.performClick()
        advanceUntil { currentId() == second.id && player.playbackState == Player.STATE_READY }
    }

    @Test
    fun startPlaysTheScreensInOrder() {
        assertEquals(listOf(first.uri, second.uri), fragment.videoScreens.map { it.uri })
        assertEquals(
            listOf(first.id, second.id),
            (0 until player.mediaItemCount).map { player.getMediaItemAt(it).mediaId }
        )
        advanceUntil { player.playbackState == Player.STATE_READY }
        assertEquals(first.id, currentId())
        assertTrue(player.playWhenReady)
    }

    @Test
    fun videoShowsWhenReadyAndTheActivityFinishesAtTheEnd() {
        advanceUntil { player.playbackState == Player.STATE_READY }
        assertEquals(View.VISIBLE, fragment.vb.videoView.visibility)
        skipToSecond()
        fragment.vb.image.performClick()
        advanceUntil { activity.isFinishing }
    }

    /**
     * The first screen loops and has no cover; the second stops repeating and waits paused with
     * cover and image shown, and the image click resumes it.
     */
    @Test
    fun eachScreenSetsRepeatAndCover() {
        advanceUntil { player.playbackState == Player.STATE_READY }
        assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)
        assertEquals(View.GONE, fragment.vb.videoCover.visibility)
        skipToSecond()
        assertEquals(Player.REPEAT_MODE_OFF, player.repeatMode)
        assertFalse(player.playWhenReady)
        assertEquals(View.VISIBLE, fragment.vb.videoCover.visibility)
        assertEquals(View.VISIBLE, fragment.vb.image.visibility)

        fragment.vb.image.performClick()
        assertEquals(View.GONE, fragment.vb.videoCover.visibility)
        assertEquals(View.GONE, fragment.vb.image.visibility)
        assertTrue(player.playWhenReady)
    }

    @Test
    fun skipMovesOnIsIgnoredWhereNotAllowedAndClosesOnTheLast() {
        skipToSecond()
        // The second screen is built without canBeSkipped, and this skip leaves it playing.
        fragment.vb.skipButton.performClick()
        // Idling runs anything the click posted before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(second.id, currentId())
        assertFalse(activity.isFinishing)

        // Listeners read videoScreens at click time, so this copy makes the last screen skippable,
        // and skipping it closes the activity.
        fragment.videoScreens = fragment.videoScreens.map { it.copy(canBeSkipped = true) }
        fragment.vb.skipButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun infoShowsTheScreensDialogAndItsButtonDismissesIt() {
        advanceUntil { player.playbackState == Player.STATE_READY }
        fragment.vb.infoButton.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(first.infoDialog!!.title, shadowOf(dialog).title)
        assertEquals(first.infoDialog!!.message, shadowOf(dialog).message)
        // DialogButtonListener on the positive button must dismiss the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertFalse(dialog.isShowing)

        skipToSecond()
        // Cleared first, so a null latest dialog shows that the second screen, which has no
        // infoDialog, opened none.
        ShadowAlertDialog.reset()
        fragment.vb.infoButton.performClick()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
