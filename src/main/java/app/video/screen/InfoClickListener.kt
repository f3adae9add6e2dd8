package app.video.screen

import android.app.AlertDialog
import android.view.View
import app.dialog.DialogButtonListener
import app.dialog.DialogDefaults
import com.g5mobiwo.R
import com.g5mobiwo.ui.video.VideoFragment

/**
 * Shows the current screen's info dialog; a screen without one ignores the tap.
 */
class InfoClickListener(private val fragment: VideoFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentScreenId = fragment.player.currentMediaItem?.mediaId
        val info = fragment.videoScreens.find { it.id == currentScreenId }?.infoDialog ?: return
        val dialog = AlertDialog.Builder(view.context)
            .setTitle(info.title)
            .setMessage(info.message)
            .setPositiveButton(R.string.ok, null)
            .show()
        // Set after show(): the builder's own listener would dismiss without DialogButtonListener.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener(DialogButtonListener(null, dialog, DialogDefaults()))
    }
}
