package app.player.metadata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.exoplayer.BaseRenderer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.metadata.MetadataDecoderFactory;
import androidx.media3.exoplayer.source.MediaSource;

import androidx.media3.extractor.metadata.MetadataDecoder;
import androidx.media3.extractor.metadata.MetadataInputBuffer;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Decodes metadata samples and holds at most one pending Metadata until its time is reached.
 */
public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {

  public final MetadataOutput output;
  public final Handler outputHandler;
  public final MetadataDecoderFactory decoderFactory;

  public final MetadataInputBuffer buffer;
  public final boolean outputImmediately;

  public MetadataDecoder metadataDecoder;
  public long streamOffsetUs;
  public long subsampleOffsetUs;
  public Metadata pendingMetadata;

  public boolean inputStreamEnded;
  public boolean outputStreamEnded;

  public MetadataRenderer(MetadataOutput output, Looper outputLooper) {
    this(output, outputLooper, MetadataDecoderFactory.DEFAULT);
  }

  public MetadataRenderer(
      MetadataOutput output,
      Looper outputLooper,
      MetadataDecoderFactory decoderFactory) {
    this(output, outputLooper, decoderFactory, false);
  }

  /**
   * @param output The output.
   * @param outputLooper The looper associated with the thread on which the output should be called.
   *     May be null, in which case the output is called directly.
   * @param decoderFactory A factory from which to obtain {@link MetadataDecoder} instances.
   * @param outputMetadataImmediately Whether to output metadata as soon as it is received,
   *     regardless of the presentation position.
   */
  public MetadataRenderer(
      MetadataOutput output,
      Looper outputLooper,
      MetadataDecoderFactory decoderFactory,
      boolean outputMetadataImmediately) {
    super(C.TRACK_TYPE_METADATA);
    this.output = Assertions.checkNotNull(output);
    // With no looper, output runs synchronously inside the rendering call.
    outputHandler =
        outputLooper == null ? null : Util.createHandler(outputLooper, /* callback= */ this);
    this.decoderFactory = Assertions.checkNotNull(decoderFactory);
    outputImmediately = outputMetadataImmediately;
    buffer = new MetadataInputBuffer();
    // Stays unset until onStreamChanged runs; toRendererTime fails its check while it is unset.
    streamOffsetUs = C.TIME_UNSET;
  }

  @Override
  public int supportsFormat(Format format) {
    if (decoderFactory.supportsFormat(format)) {
      // A supported format with a nonzero format.cryptoType is reported as FORMAT_UNSUPPORTED_DRM.
      return RendererCapabilities.create(format.cryptoType == 0 ? C.FORMAT_HANDLED : C.FORMAT_UNSUPPORTED_DRM);
    } else {
      return RendererCapabilities.create(C.FORMAT_UNSUPPORTED_TYPE);
    }
  }

  @Override
  public void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs,
                                 MediaSource.MediaPeriodId mediaPeriodId) {
    metadataDecoder = decoderFactory.createDecoder(formats[0]);
    if (pendingMetadata != null) {
      // The pending time is relative to the old offset, so it is rebased onto the new one. For
      // example, 500 + 1000 - 1200 = 300.
      pendingMetadata = pendingMetadata.copyWithPresentationTimeUs(
              (pendingMetadata.presentationTimeUs + streamOffsetUs) - offsetUs);
    }
    streamOffsetUs = offsetUs;
  }

  @Override
  public void onDisabled() {
    // Until the next onStreamChanged, toRendererTime fails and no decoder exists.
    pendingMetadata = null;
    metadataDecoder = null;
    streamOffsetUs = C.TIME_UNSET;
  }

  @Override
  public void onPositionReset(long positionUs, boolean joining) {
    // Pending metadata from before the reset is dropped, and both end flags clear so reading
    // resumes.
    pendingMetadata = null;
    inputStreamEnded = false;
    outputStreamEnded = false;
  }

  @Override
  public void render(long positionUs, long elapsedRealtimeUs) {
    boolean readMetadata = true;
    // The loop repeats while something was output, so several due items go out in one call. It
    // stops once nothing is due.
    while (readMetadata) {
      readAndDecodeMetadata();
      readMetadata = maybeOutputPendingMetadata(positionUs);
    }
  }

  @Override
  public boolean isReady() {
    // Metadata never holds back playback.
    return true;
  }

  @Override
  public boolean isEnded() {
    return outputStreamEnded;
  }

  @Override
  public boolean handleMessage(Message message) {
    switch (message.what) {
      // 0 is the only message id sent by scheduleOutput; any other id throws.
      case 0:
        invokeOutput((Metadata) message.obj);
        return true;
      default:
        throw new IllegalStateException();
    }
  }

  @Override
  public String getName() {
    return "MetadataRenderer";
  }

  /**
   * Outputs the pending {@link Metadata} if it is due, or at once when metadata is output
   * immediately.
   *
   * @param presentationTimeUs The presentation time up to which metadata should be output.
   * @return Whether pending metadata was output.
   */
  public final boolean maybeOutputPendingMetadata(long presentationTimeUs) {
    boolean outputMetadata = false;
    if (pendingMetadata != null && (outputImmediately || pendingMetadata.presentationTimeUs <= toRendererTime(presentationTimeUs))) {
      scheduleOutput(pendingMetadata);
      pendingMetadata = null;
      outputMetadata = true;
    }
    // The output only ends after the last pending item has been delivered.
    if (inputStreamEnded && pendingMetadata == null) {
      outputStreamEnded = true;
    }
    return outputMetadata;
  }

  public final void readAndDecodeMetadata() {
    // At most one item is held, so reading waits until the pending item is output.
    if (inputStreamEnded || pendingMetadata != null) {
      return;
    }
    // appendMetadataEntries also writes into this buffer, so it must be cleared first.
    buffer.clear();
    FormatHolder formatHolder = getFormatHolder();
    int result = readSource(formatHolder, buffer, 0);
    if (result == C.RESULT_BUFFER_READ) {
      if (buffer.isEndOfStream()) {
        inputStreamEnded = true;
      } else if (buffer.timeUs < getLastResetPositionUs()) {
        // Skip buffers earlier than the last reset position.
        return;
      } else {
        // Applies the subsample offset from the most recent format read.
        buffer.subsampleOffsetUs = subsampleOffsetUs;
        buffer.flip();
        Metadata metadata = Util.castNonNull(metadataDecoder).decode(buffer);
        if (metadata != null) {
          // Nested entries are expanded. If none remain, nothing becomes pending and the next call
          // reads on.
          List entries = new ArrayList<>(metadata.length());
          appendMetadataEntries(metadata, entries);
          if (!entries.isEmpty()) {
            Metadata expandedMetadata =
                new Metadata(toRendererTime(buffer.timeUs), entries);
            pendingMetadata = expandedMetadata;
          }
        }
      }
    } else if (result == C.RESULT_FORMAT_READ) {
      // A format read must supply a format, or the assertion fails.
      Format format = Assertions.checkNotNull(formatHolder.format);
      subsampleOffsetUs = format.subsampleOffsetUs;
    }
  }

  /**
   * Appends metadata from {@code metadata} into {@code decodedMetadata}, decoding nested metadata
   * entries if necessary.
   *
   * @param metadata The metadata to copy entries from.
   * @param decodedMetadata The output for decoded metadata. Entries that cannot be decoded are
   *     added as they are.
   */
  public final void appendMetadataEntries(
      Metadata metadata, List decodedMetadata) {
    // Recursion depth follows the nesting depth. Entries whose nested decode returns null are
    // dropped.
    for (int i = 0; i < metadata.length(); i++) {
      Format entryFormat = metadata.get(i).getWrappedMetadataFormat();
      if (entryFormat != null && decoderFactory.supportsFormat(entryFormat)) {
        MetadataDecoder decoder = decoderFactory.createDecoder(entryFormat);
        byte[] bytes = Assertions.checkNotNull(metadata.get(i).getWrappedMetadataBytes());
        // This overwrites the shared input buffer. The outer decode has already finished, so
        // calling this any earlier would clobber its input.
        buffer.clear();
        buffer.ensureSpaceForWrite(bytes.length);
        Util.castNonNull(buffer.data).put(bytes);
        buffer.flip();
        Metadata decodedEntry = decoder.decode(buffer);
        if (decodedEntry != null) {
          appendMetadataEntries(decodedEntry, decodedMetadata);
        }
      } else {
        // Entries without a supported format are kept unchanged.
        decodedMetadata.add(metadata.get(i));
      }
    }
  }

  public final long toRendererTime(long timeUs) {
    // Both times must be set. For example, 1,500,000 - 1,000,000 = 500,000.
    Assertions.checkState(timeUs != C.TIME_UNSET);
    Assertions.checkState(streamOffsetUs != C.TIME_UNSET);
    return timeUs - streamOffsetUs;
  }

  public final void scheduleOutput(Metadata metadata) {
    if (outputHandler != null) {
      outputHandler.obtainMessage(0, metadata).sendToTarget();
    } else {
      invokeOutput(metadata);
    }
  }

  public final void invokeOutput(Metadata metadata) {
    output.onMetadata(metadata);
  }
}
