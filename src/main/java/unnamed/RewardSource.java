/*
 * Declares a source that hands out a reward outcome per request and can be cleared.
 */
package unnamed;

public interface RewardSource {
    void setListener(SeekMap listener);

    RewardOutcome drawReward(int requestId, int generationCount);

    void clear();
}
