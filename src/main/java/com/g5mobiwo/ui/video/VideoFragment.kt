/*
 * Plays the host's video screens in the injected ExoPlayer. onViewCreated binds the views, puts
 * the player on the surface, wires the player and button listeners, launches
 * InitViewModelCoroutine, then passes videoScreens to the view model, which builds the playlist.
 * The host must set videoScreens before the view exists, and closing reaches the host as a
 * fragment result under CLOSE_VIDEO.
 */
package com.g5mobiwo.ui.video

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.video.screen.CoverClickListener
import app.video.screen.InfoClickListener
import app.video.screen.InitViewModelCoroutine
import app.video.screen.PlayerEventListener
import app.video.screen.SkipClickListener
import app.video.screen.VideoScreen
import com.g5mobiwo.R
import com.g5mobiwo.databinding.FragmentVideoBinding
import com.google.android.exoplayer2.ExoPlayer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class VideoFragment : Hilt_VideoFragment(R.layout.fragment_video) {

    @Inject
    lateinit var player: ExoPlayer
    lateinit var vb: FragmentVideoBinding
    lateinit var viewModel: VideoViewModel
    /**
     * Listeners read this list when tapped, so replacing it changes their lookups without
     * rebuilding the playlist.
     */
    var videoScreens: List<VideoScreen> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vb = FragmentVideoBinding(view)
        viewModel = ViewModelProvider(this)[VideoViewModel::class.java]
        player.setVideoSurfaceView(vb.videoView)
        player.addListener(PlayerEventListener(this))
        vb.skipButton.setOnClickListener(SkipClickListener(this))
        vb.image.setOnClickListener(CoverClickListener(this))
        vb.infoButton.setOnClickListener(InfoClickListener(this))
        // lifecycleScope uses Dispatchers.Main.immediate, so this coroutine begins at once, before
        // setScreens below, and is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch { InitViewModelCoroutine(this@VideoFragment)() }
        player.playWhenReady = true
        viewModel.setScreens(videoScreens)
    }

    // The host hears of it and closes this screen.
    fun closeVideo() = parentFragmentManager.setFragmentResult(CLOSE_VIDEO, Bundle.EMPTY)

    // Each injection builds its own player (MediaModule), so this fragment releases it.
    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    companion object {
        const val CLOSE_VIDEO = "closeVideo"
    }
}
