/*
 * Contract for an extractor that sniffs its input, is given an output, reads data into it step by
 * step, and can seek and be released.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.PositionHolder;
import java.io.IOException;

public interface StreamExtractor {


	boolean sniff(ExtractorInput input) throws IOException, InterruptedException;

	 void setOutput(RewardSource output);

	/**
	 * 负责提取数据并分发给outputreader  该方法会返回一个status确定后续动作
	 */
	 int read(ExtractorInput input, PositionHolder seekPosition)
			throws IOException, InterruptedException;
	 void seek(long position, long timeUs);

	/** 释放提取器实例 */
	 void release();

}
