/*
 * Turns each configured caption Format into an output track. For every index it generates a new
 * id, draws an output from the source using the generator's trackId, and requires the MIME type to
 * be CEA-608 or CEA-708. It then sets a text sample format on that output and stores it at the
 * same index of outputs, an array sized once from the format list in the constructor.
 */
package unnamed;

import java.util.List;

public final class CaptionTrackBuilder {
   public final List<Format> formats;
   public final RewardOutcome[] outputs;

   public CaptionTrackBuilder(List<Format> formats) {
      this.formats = formats;
      this.outputs = new RewardOutcome[formats.size()];
   }

   // Creates one closed caption track per configured format.
   public void attachTracks(RewardSource output, PayloadReader.IdGenerator idGenerator) {
      for(int index = 0; index < this.outputs.length; ++index) {
         // A fresh id is generated for each format, so every output gets its own trackId.
         idGenerator.generateNewId();
         idGenerator.checkInitialized();
         RewardOutcome track = output.drawReward(idGenerator.trackId, 3);
         Format format = this.formats.get(index);
         String mimeType = format.sampleMimeType;
         boolean isCaption;
         if(!"application/cea-608".equals(mimeType) && !"application/cea-708".equals(mimeType)) {
            isCaption = false;
         } else {
            isCaption = true;
         }

         StringBuilder message = new StringBuilder();
         message.append("Invalid closed caption mime type provided: ");
         message.append(mimeType);
         Preconditions.checkArgument(isCaption, message.toString());
         String id = format.id;
         String formatId = id;
         // A format without its own id takes the generator's formatId instead.
         if(id == null) {
            idGenerator.checkInitialized();
            formatId = idGenerator.formatId;
         }

         Format captionFormat = Format.createTextSampleFormat(formatId, mimeType, null, -1, format.selectionFlags, format.language, format.accessibilityChannel, null, Long.MAX_VALUE, format.initializationData);
         track.setFormat(captionFormat);
         RewardOutcome[] tracks = this.outputs;
         tracks[index] = track;
      }

   }
}
