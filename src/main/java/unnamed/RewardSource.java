package unnamed;

public interface RewardSource {
    void setListener(RewardSourceListener listener);

    RewardOutcome drawReward(int requestId, int generationCount);

    void clear();
}
