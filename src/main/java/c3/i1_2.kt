package c3

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import javax.inject.Inject

/**
 * The player the video screen drives, run on the ExoPlayer that MediaModule builds; the numbers
 * it takes and hands on are ExoPlayer's own constants.
 */
class i1_2 @Inject constructor(val exoPlayer: ExoPlayer) {

    // Gets each playback-state change and each batch of events
    interface d_2 {
        fun Q(playbackState: Int)
        fun h0(player: i1_2, events: c_2)
    }

    class c_2(private val events: Player.Events) {
        fun a(event: Int): Boolean = events.contains(event)
    }

    // A media item, known by its media id
    class Item(val a: String)

    fun addListener(listener: d_2) {
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) = listener.Q(playbackState)

            override fun onEvents(player: Player, events: Player.Events) =
                listener.h0(this@i1_2, c_2(events))
        })
    }

    fun f(playWhenReady: Boolean) {
        exoPlayer.playWhenReady = playWhenReady
    }

    fun p(source: MediaSource) = exoPlayer.setMediaSource(source)

    fun b() = exoPlayer.prepare()

    fun C(repeatMode: Int) {
        exoPlayer.repeatMode = repeatMode
    }

    fun m(): Item? = exoPlayer.currentMediaItem?.let { Item(it.mediaId) }

    fun q(): Boolean = exoPlayer.hasNextMediaItem()

    fun O() = exoPlayer.seekToNextMediaItem()

    fun release() = exoPlayer.release()
}
