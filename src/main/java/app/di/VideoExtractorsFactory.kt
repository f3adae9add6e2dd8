/*
 * Limits progressive media parsing to MP4 and MP3 for MediaModule's source factory; the URI and
 * header overload ignores both arguments.
 */
package app.di

import android.net.Uri
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor
import javax.inject.Inject

class VideoExtractorsFactory @Inject constructor() : ExtractorsFactory {
    override fun createExtractors(uri: Uri, responseHeaders: Map<String, List<String>>): Array<out Extractor>  = createExtractors()
    override fun createExtractors(): Array<Extractor> {
        // Made fresh on each call since extractors hold parse state; MP4 is tried before MP3.
        return arrayOf(Mp4Extractor(), Mp3Extractor())
    }
}
