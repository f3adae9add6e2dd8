/*
 * Provides the ExoPlayer and the progressive media source factory through Hilt. The player is
 * built with AppRenderersFactory. The source factory pairs a DefaultDataSource factory with
 * VideoExtractorsFactory, so the sources it makes read through the app context and parse only MP4
 * or MP3.
 */
package app.di

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * No provider here carries a scope annotation, so each injection gets new instances.
 */
@InstallIn(SingletonComponent::class)
@Module
class MediaModule {

    // Progressive media source factory
    @Provides
    fun createMediaSourceFactory(
        videoDataSourceFactory: DataSource.Factory,
        videoExtractorsFactory: VideoExtractorsFactory
    ): ProgressiveMediaSource.Factory {
        return ProgressiveMediaSource.Factory(videoDataSourceFactory, videoExtractorsFactory)
    }

    // Data source factory
    @Provides
    fun createDataSourceFactory(@ApplicationContext context: Context): DataSource.Factory {
        // DefaultDataSource picks file, asset, content or HTTP reading by the URI's scheme.
        return DefaultDataSource.Factory(context)
    }


    // ExoPlayer built with the app's renderers factory
    @Provides
    fun createExoPlayer(
        @ApplicationContext context: Context,
        audioVideoRenderersFactory: AppRenderersFactory
    ): ExoPlayer {

        // Each injection builds a separate player with its own renderers.
        return ExoPlayer
            .Builder(context, audioVideoRenderersFactory)
            .build()
    }

}
