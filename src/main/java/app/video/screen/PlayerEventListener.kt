package app.video.screen

import android.view.View
import com.g5mobiwo.ui.video.VideoFragment
import com.google.android.exoplayer2.Player

class PlayerEventListener(private val fragment: VideoFragment) : Player.Listener {
    // The end closes the video, readiness shows the video view
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_ENDED -> {
                fragment.closeVideo()
            }

            Player.STATE_READY -> {
                fragment.vb.videoView.visibility = View.VISIBLE
            }
        }
    }

    // Applies the settings of the screen that is now current
    override fun onEvents(player: Player, events: Player.Events) {
        // Runs only on a media item transition, so other events leave the repeat mode and the
        // cover unchanged.
        if (events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION)) {
            val currentScreenId = player.currentMediaItem?.mediaId
            // A screen missing from videoScreens gets repeat off and no cover.
            val currentScreen = fragment.videoScreens.find { it.id == currentScreenId }
            val shouldLoop = currentScreen != null && currentScreen.loopVideo

            // Only a looping screen repeats the current item
            fragment.player.repeatMode = if(shouldLoop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF

            // The cover shown here is hidden again when it is tapped (CoverClickListener).
            if(currentScreen != null && currentScreen.displayInfoImageBeforeVideo) {
                fragment.player.playWhenReady = false

                fragment.vb.videoCover.visibility = View.VISIBLE
                fragment.vb.image.visibility = View.VISIBLE
            }
        }
    }
}
