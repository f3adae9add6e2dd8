/*
 * Turns the screens into one playlist and publishes it as the latest ViewState; the fragment calls
 * setScreens, and observers read viewState, which starts as Idle.
 */
package com.g5mobiwo.ui.video

import androidx.lifecycle.ViewModel
import app.video.screen.VideoScreen
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class VideoViewModel @Inject constructor(
    private val mediaSourceFactory: ProgressiveMediaSource.Factory
) : ViewModel() {

    sealed class ViewState {
        data class Content(val source: MediaSource) : ViewState()
        object Close : ViewState()
        object Empty : ViewState()
        data class Error(val error: Throwable) : ViewState()
        object Idle : ViewState()
    }

    private val state = MutableStateFlow<ViewState>(ViewState.Idle)
    /**
     * StateFlow ignores a value equal to the current one, so setting an empty list twice emits
     * Empty only once.
     */
    val viewState: StateFlow<ViewState> = state

    // One playlist of the screens; each item's media id is its screen's id, which the listeners
    // look up.
    fun setScreens(screens: List<VideoScreen>) {
        state.value = if (screens.isEmpty()) {
            ViewState.Empty
        } else try {
            // Playlist order follows the list: for screens [intro, outro], intro is window 0 and
            // outro is window 1.
            ViewState.Content(ConcatenatingMediaSource(*screens.map { screen ->
                mediaSourceFactory.createMediaSource(
                    MediaItem.Builder().setUri(screen.uri).setMediaId(screen.id).build()
                )
            }.toTypedArray()))
        } catch (e: Exception) {
            // Any failure while building the sources is published here instead of being thrown to
            // the fragment.
            ViewState.Error(e)
        }
    }
}
