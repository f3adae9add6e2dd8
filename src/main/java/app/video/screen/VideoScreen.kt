/*
 * Settings for one video item; the player's current media item is matched to it by id, which
 * defaults to a random UUID.
 */
package app.video.screen

import java.util.UUID

data class VideoScreen(
    val id: String = UUID.randomUUID().toString(),
    val uri: String,
    val canBeSkipped: Boolean = false,
    val infoDialog: VideoScreenInfoDialog? = null,
    val loopVideo: Boolean = false,
    val displayInfoImageBeforeVideo: Boolean = false,
) {
    /**
     * Lists every property, including the nested dialog.
     */
    override fun toString(): String {
        return "VideoScreen(id=$id, uri=$uri, canBeSkipped=$canBeSkipped, infoDialog=$infoDialog, loopVideo=$loopVideo, displayInfoImageBeforeVideo=$displayInfoImageBeforeVideo)"
    }
}
