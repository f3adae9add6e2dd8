package com.g5mobiwo.databinding

import android.view.SurfaceView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.g5mobiwo.R

// The views of fragment_video.xml that the code uses, as view binding would give them.
class FragmentVideoBinding(val root: View) {
    val videoView: SurfaceView = root.findViewById(R.id.videoView)
    val videoCover: View = root.findViewById(R.id.videoCover)
    val image: ImageView = root.findViewById(R.id.image)
    val skipButton: Button = root.findViewById(R.id.skipButton)
    val infoButton: Button = root.findViewById(R.id.infoButton)
}
