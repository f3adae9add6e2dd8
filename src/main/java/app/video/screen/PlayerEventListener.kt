package app.video.screen

import android.view.View
import c3.i1_2
import com.g5mobiwo.ui.video.VideoFragment

class PlayerEventListener(private val fragment: VideoFragment) : i1_2.d_2 {
    // State 4 closes the video, state 3 shows the video view
    override fun Q(playbackState: Int) {
        when (playbackState) {
            4 -> {
                fragment.closeVideo()
            }

            3 -> {
                fragment.vb.videoView.visibility = View.VISIBLE
            }
        }
    }

    // Applies the settings of the screen that is now current
    override fun h0(player: i1_2, events: i1_2.c_2) {
        // Runs only when the event set contains flag 1, so other events leave the repeat mode and
        // the cover unchanged.
        if (events.a(1)) {
            val currentScreenId = player.m()?.a
            // A screen missing from videoScreens gets repeat off and no cover.
            val currentScreen = fragment.videoScreens.find { it.id == currentScreenId }
            val shouldLoop = currentScreen != null && currentScreen.loopVideo

            // Repeat mode: 1 repeats the current item, 0 turns repeating off
            fragment.player.C(if(shouldLoop) 1 else 0)

            // The cover shown here is hidden again when it is tapped (CoverClickListener).
            if(currentScreen != null && currentScreen.displayInfoImageBeforeVideo) {
                fragment.player.f(false)

                fragment.vb.videoCover.visibility = View.VISIBLE
                fragment.vb.image.visibility = View.VISIBLE
            }
        }
    }
}
