/*
 * Holds the title and message text of a screen's optional info dialog.
 */
package app.video.screen

data class VideoScreenInfoDialog(
    val title: CharSequence,
    val message: CharSequence,
)
