/*
 * Writes each SCTE-35 section it receives as one sample on a single track. init creates the track
 * and sets a first format. consume drops sections until the timeline holder reports a duration,
 * then sets the format once more with that value. From then on it writes each section's remaining
 * bytes with a timestamp taken from the holder.
 */
package unnamed;

/**
 * Parses SCTE-35 data.
 */
public final class Scte35Reader implements SectionPayloadReader {

    public DataSpecHolder timeline;
    public RewardOutcome trackOutput;
    public boolean sampleDataWrittenPreviously;

    @Override
    public void init(DataSpecHolder timelineHolder, RewardSource extractorOutput,
                     PayloadReader.IdGenerator idGenerator) {
        timeline = timelineHolder;
        idGenerator.generateNewId();
        idGenerator.checkInitialized();
        trackOutput = extractorOutput.drawReward(idGenerator.trackId, 4);
        idGenerator.checkInitialized();
        trackOutput.setFormat(Format.createSampleFormat(idGenerator.formatId,
                "application/x-scte35", null, -1, null));
    }

    @Override
    public void consume(ByteSource sectionData) {
        if (!sampleDataWrittenPreviously) {
            if (timeline.getDurationUs() == -9223372036854775807L) {
                // We've not got sufficient information to output the track's format yet.
                return;
            }
            trackOutput.setFormat(Format.createSampleFormat(null, "application/x-scte35",
                    timeline.getDurationUs()));
            sampleDataWrittenPreviously = true;
        }

        int sampleSize = sectionData.bytesLeft();
        trackOutput.writeData(sectionData, sampleSize);

        // Once a last sample time is set, the time is timestampOffsetUs plus
        // lastSampleTimestampUs, for example 1000 + 500 = 1500. Otherwise it is
        // firstSampleTimestampUs, with Long.MAX_VALUE mapped to the same sentinel checked above.
        trackOutput.writeMetadata(timeline.lastSampleTimestampUs != -9223372036854775807L
                        ? timeline.timestampOffsetUs + timeline.lastSampleTimestampUs
                        : timeline.firstSampleTimestampUs == Long.MAX_VALUE ? -9223372036854775807L : timeline.firstSampleTimestampUs,
                1, sampleSize, 0, null);
    }
}
