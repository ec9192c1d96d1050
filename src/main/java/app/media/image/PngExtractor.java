/*
 * Detects and reads PNG images as one sample by forwarding media3 Extractor calls to a
 * SingleSampleExtractor set up with the PNG signature. sniff, init, read and seek each pass
 * straight through, so the delegate holds all parsing state.
 */
package app.media.image;

import androidx.media3.common.MimeTypes;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;

import java.io.IOException;

public final class PngExtractor implements Extractor {

    public final SingleSampleExtractor delegate;

    /**
     * The second argument, 1 << 1 = 2, is the signature length in bytes, and the MIME type labels
     * the single output sample.
     */
    public PngExtractor() {
        // 0x8950: first two bytes of the PNG file signature.
        delegate = new SingleSampleExtractor(0x8950, 1 << 1, MimeTypes.IMAGE_PNG);
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        return delegate.sniff(input);
    }

    @Override
    public void init(ExtractorOutput output) {
        delegate.init(output);
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        return delegate.read(input, seekPosition);
    }

    @Override
    public void seek(long position, long timeUs) {
        delegate.seek(position, timeUs);
    }

    @Override
    public void release() { }
}
