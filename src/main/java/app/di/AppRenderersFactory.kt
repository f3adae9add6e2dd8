/*
 * Supplies the renderers for the app's ExoPlayer: a MediaCodec video renderer and a MediaCodec
 * audio renderer, both choosing decoders through MediaCodecUtil.getDecoderInfos and posting events
 * on the player's handler. MediaModule passes it to ExoPlayer.Builder.
 */
package app.di

import android.content.Context
import android.os.Handler
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer
import com.google.android.exoplayer2.video.VideoRendererEventListener
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AppRenderersFactory @Inject constructor(
    @ApplicationContext val context: Context
) : RenderersFactory {

    /**
     * The text and metadata outputs get no renderer, so only video and audio tracks are played.
     */
    override fun createRenderers(
        eventHandler: Handler,
        video: VideoRendererEventListener,
        audio: AudioRendererEventListener,
        text: TextOutput,
        metadata: MetadataOutput
    ): Array<Renderer?> {
        // Video arguments after the selector: Long.MAX_VALUE as the allowed joining time, decoder
        // fallback enabled, and Int.MAX_VALUE dropped frames before the listener is told.
        return arrayOf(
            MediaCodecVideoRenderer(
                context,
                MediaCodecUtil::getDecoderInfos,
                Long.MAX_VALUE,
                true,
                eventHandler,
                video,
                Int.MAX_VALUE
            ),
            MediaCodecAudioRenderer(
                context,
                MediaCodecUtil::getDecoderInfos,
                eventHandler,
                audio
            )
        )
    }
}
