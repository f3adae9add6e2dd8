/*
 * Shows VideoFragment over the whole content area with two screens, a looping skippable intro with
 * an info dialog and an outro whose info image comes first, and finishes the activity when the
 * fragment reports closing.
 */
package com.g5mobiwo

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.video.screen.VideoScreen
import app.video.screen.VideoScreenInfoDialog
import com.g5mobiwo.ui.video.VideoFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(FragmentActivity::class)
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The video screen is all this activity shows, so it finishes when that closes.
        supportFragmentManager.setFragmentResultListener(VideoFragment.CLOSE_VIDEO, this) { _, _ ->
            finish()
        }
        val fragment = VideoFragment()
        // Set before the transaction commits, because the fragment builds its playlist from this
        // list in onViewCreated.
        fragment.videoScreens = listOf(
            VideoScreen(
                uri = "asset:///intro.mp4",
                canBeSkipped = true,
                infoDialog = VideoScreenInfoDialog(getText(R.string.info_title), getText(R.string.info_message)),
                loopVideo = true
            ),
            VideoScreen(uri = "asset:///outro.mp4", displayInfoImageBeforeVideo = true)
        )
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }
}
