package unnamed;

import java.util.List;

/**
 * outputs is sized from formats when the object is built, and attachTracks fills one track per
 * format at the same index.
 */
public final class CaptionTrackBuilder {
   public final List<qx5> formats;
   public final RewardOutcome[] outputs;

   public CaptionTrackBuilder(List<qx5> formats) {
      this.formats = formats;
      this.outputs = new RewardOutcome[formats.size()];
   }

   // Creates one closed caption track per configured format.
   public void attachTracks(OutputSink output, TrackReader.IdGenerator idGenerator) {
      for(int index = 0; index < this.outputs.length; ++index) {
         // The id must be advanced and checked before trackId is read, so each track gets its own
         // id.
         idGenerator.generateNewId();
         idGenerator.checkInitialized();
         RewardOutcome track = output.createTrack(idGenerator.trackId, 3);
         qx5 format = this.formats.get(index);
         String mimeType = format.p;
         boolean isCaption;
         // Only CEA-608 and CEA-708 mime types pass. Any other type fails checkArgument after the
         // track has been created but before it is stored in outputs.
         if(!"application/cea-608".equals(mimeType) && !"application/cea-708".equals(mimeType)) {
            isCaption = false;
         } else {
            isCaption = true;
         }

         StringBuilder message = new StringBuilder();
         message.append("Invalid closed caption mime type provided: ");
         message.append(mimeType);
         Preconditions2.checkArgument(isCaption, message.toString());
         String id = format.f;
         String formatId = id;
         // A format without its own id falls back to the generator's formatId.
         if(id == null) {
            idGenerator.checkInitialized();
            formatId = idGenerator.formatId;
         }

         qx5 captionFormat = qx5.a(formatId, mimeType, null, -1, format.j, format.H, format.I, null, Long.MAX_VALUE, format.r);
         track.setFormat(captionFormat);
         RewardOutcome[] tracks = this.outputs;
         tracks[index] = track;
      }

   }
}
