package app.video.screen

import android.view.View
import com.g5mobiwo.ui.video.VideoFragment

class SkipClickListener(private val fragment: VideoFragment) : View.OnClickListener {
    override fun onClick(view: View) {

        // A null or unknown current id matches no screen, so the tap does nothing.
        val currentScreenId = fragment.player.currentMediaItem?.mediaId
        val currentScreen = fragment.videoScreens.find { it.id == currentScreenId }
        // Non-skippable screens ignore the tap; a next item is moved to, else the video closes.
        if(currentScreen != null && currentScreen.canBeSkipped) {
            if(fragment.player.hasNextMediaItem()) {
                fragment.player.seekToNextMediaItem()
            } else {
                fragment.closeVideo()
            }
        }
    }
}
