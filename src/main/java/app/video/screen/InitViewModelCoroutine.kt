/*
 * Maps each state from the view model onto the fragment's player: content loads and prepares a new
 * source, close closes the video, and other states are ignored.
 */
package app.video.screen

import com.g5mobiwo.ui.video.VideoFragment
import com.g5mobiwo.ui.video.VideoViewModel
import kotlinx.coroutines.flow.collectLatest

class InitViewModelCoroutine(private val fragment: VideoFragment) {
    suspend operator fun invoke() {
        val viewModel = fragment.viewModel
        // Suspends until the state flow ends, so it must be called from a coroutine.
        viewModel.viewState.collectLatest { state->
            when (state) {
                is VideoViewModel.ViewState.Content -> {
                    // The new source is set before the same player is prepared.
                    fragment.player.setMediaSource(state.source)
                    fragment.player.prepare()
                }

                VideoViewModel.ViewState.Close -> fragment.closeVideo()
                VideoViewModel.ViewState.Empty -> {}
                is VideoViewModel.ViewState.Error -> {}
                VideoViewModel.ViewState.Idle -> {}
            }
        }
    }
}
