package app.video.screen

import android.view.View
import com.g5mobiwo.ui.video.VideoFragment

class SkipClickListener(private val fragment: VideoFragment) : View.OnClickListener {
    override fun onClick(view: View) {

        // A null or unknown current id matches no screen, so the tap does nothing.
        val currentScreenId = fragment.player.m()?.a
        val currentScreen = fragment.videoScreens.find { it.id == currentScreenId }
        // Non-skippable screens ignore the tap, and the q() check picks between O() and closing.
        if(currentScreen != null && currentScreen.canBeSkipped) {
            if(fragment.player.q()) {
                fragment.player.O()
            } else {
                fragment.closeVideo()
            }
        }
    }
}
