/*
 * Dismisses the cover on a tap and resumes playback.
 */
package app.video.screen

import android.view.View
import com.g5mobiwo.ui.video.VideoFragment

class CoverClickListener(private val fragment: VideoFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        view.visibility = View.GONE
        // The tapped view and the cover are hidden separately.
        fragment.vb.videoCover.visibility = View.GONE
        fragment.player.playWhenReady = true
    }
}
