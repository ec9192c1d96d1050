/*
 * Callback that MetadataRenderer invokes with each Metadata it outputs.
 */
package app.player.metadata;

import androidx.media3.common.Metadata;

public interface MetadataOutput {

  void onMetadata(Metadata metadata);
}
