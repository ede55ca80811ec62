/*
 * ExoPlayer audio processor that changes the speed, pitch and output sample rate of PCM samples by
 * passing them through a SpeedPitchEngine. a(int, int, int) records the input format and marks a
 * reconfigure. flush, which setSpeed and setPitch also call, builds a new engine when a
 * reconfigure is pending and the processor is active; otherwise it clears the existing engine's
 * counters. a(ByteBuffer) queues input and copies the processed frames that fit into an output
 * buffer. b() hands each output buffer out once, f() drains the engine at end of input, and a()
 * reports when nothing is left.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioProcessor;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * An {@link AudioProcessor} that modifies audio speed/pitch/sample rate.
 */
public final class SpeedPitchAudioProcessor implements AudioProcessor {

	public boolean needsReconfigure;
	public int inputSampleRate;
	public int inputChannelCount;
	public int outputSampleRate;
	public float speed;
	public float pitch;

	public ByteBuffer buffer;
	public ShortBuffer shortBuffer;

	public ByteBuffer outputBuffer;
	public SpeedPitchEngine sonic;
	public long inputBytes;
	public long outputBytes;
	public int requestedOutputSampleRate;

	public boolean inputEnded;

	/**
	 * Creates a new audio processor.
	 */
	public SpeedPitchAudioProcessor() {
		speed = 1f;
		pitch = 1f;
		inputChannelCount = -1;
		inputSampleRate = -1;
		outputSampleRate = -1;
		buffer = a;
		shortBuffer = buffer.asShortBuffer();
		outputBuffer = a;
		requestedOutputSampleRate = -1;
	}

	public float setSpeed(float speed) {
		// Clamped to 0.1 to 8, so 10 becomes 8. flush runs even when the value is unchanged,
		// dropping any pending output.
		float updatedSpeed = MathUtil.constrainValue(speed, 0.1f, 8.0f);
		if (this.speed != updatedSpeed) {
			this.speed = updatedSpeed;
			needsReconfigure = true;
		}
		flush();
		return updatedSpeed;
	}

	public float setPitch(float pitch) {
		float updatedPitch = MathUtil.constrainValue(pitch, 0.1f, 8.0f);
		if (this.pitch != updatedPitch) {
			this.pitch = updatedPitch;
			needsReconfigure = true;
		}
		flush();
		return updatedPitch;
	}

	@Override
	public void reset() {
		speed = 1f;
		pitch = 1f;
		inputChannelCount = -1;
		inputSampleRate = -1;
		outputSampleRate = -1;
		buffer = a;
		shortBuffer = buffer.asShortBuffer();
		outputBuffer = a;
		requestedOutputSampleRate = -1;
		needsReconfigure = false;
		sonic = null;
		inputBytes = 0;
		outputBytes = 0;
		inputEnded = false;
	}

	// AudioProcessor implementation.

	@Override
	public boolean a(
			int sampleRateHz, int channelCount, int encoding)
			throws UnhandledFormatException {
		if (encoding != 2) {
			throw new UnhandledFormatException(sampleRateHz, channelCount, encoding);
		}
		// With no requested rate the output keeps the input rate, e.g. 44100 in gives 44100 out.
		int outputSampleRateHz =
				requestedOutputSampleRate == -1 ? sampleRateHz : requestedOutputSampleRate;
		if (inputSampleRate == sampleRateHz
				&& inputChannelCount == channelCount
				&& outputSampleRate == outputSampleRateHz) {
			return false;
		}
		inputSampleRate = sampleRateHz;
		inputChannelCount = channelCount;
		outputSampleRate = outputSampleRateHz;
		needsReconfigure = true;
		return true;
	}

	@Override
	public boolean isActive() {
		// Needs a format to be set, and either speed or pitch at least 0.01 away from 1 or
		// differing rates. Speed 1.005 with equal rates counts as inactive.
		return inputSampleRate != -1
				&& (Math.abs(speed - 1f) >= 0.01f
				|| Math.abs(pitch - 1f) >= 0.01f
				|| outputSampleRate != inputSampleRate);
	}

	@Override
	public int c() {
		return inputChannelCount;
	}

	@Override
	public int d() {
		return outputSampleRate;
	}

	@Override
	public void a(ByteBuffer input) {
		SpeedPitchEngine sonic = this.sonic;
		Checks.checkNotNull(sonic);
		if (input.hasRemaining()) {
			ShortBuffer shortBuffer = input.asShortBuffer();
			int inputSize = input.remaining();
			inputBytes += inputSize;
			// The engine takes the short view. The byte position is then moved past every
			// remaining byte, so the caller sees the input fully consumed.
			sonic.queueInput(shortBuffer);
			((Buffer) input).position(input.position() + inputSize);
		}
		// Pending output in bytes is frames times channels times 2 bytes per short, so 100 stereo
		// frames give 400.
		int outputSize = sonic.outputFrameCount * sonic.channelCount * 2;
		if (outputSize > 0) {
			if (buffer.capacity() < outputSize) {
				buffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
				shortBuffer = buffer.asShortBuffer();
			} else {
				((Buffer) buffer).clear();
				((Buffer) shortBuffer).clear();
			}
			// Move as many processed frames as fit into the output and shift the rest forward.
			ShortBuffer output = shortBuffer;
			// Frames copied are limited by the room in the short view. With 400 shorts of room and
			// 2 channels, at most 200 frames move.
			int frameCount = Math.min(output.remaining() / sonic.channelCount, sonic.outputFrameCount);
			output.put(sonic.outputBuffer, 0, sonic.channelCount * frameCount);
			sonic.outputFrameCount -= frameCount;
			short[] pending = sonic.outputBuffer;
			int channelCount = sonic.channelCount;
			System.arraycopy(pending, frameCount * channelCount, pending, 0, sonic.outputFrameCount * channelCount);
			outputBytes += outputSize;
			((Buffer) buffer).limit(outputSize);
			outputBuffer = buffer;
		}
	}

	@Override
	public void f() {
		SpeedPitchEngine sonic = this.sonic;
		if (sonic != null) {
			int remainingFrames = sonic.inputFrameCount;
			float speed = sonic.speed;
			float pitch = sonic.pitch;
			float rate = sonic.rate * pitch;
			// Output frames already pending, plus remaining input scaled by speed/pitch and the
			// rate, rounded by adding 0.5. 1000 frames at speed 2, pitch 1, rate 1 with no pitch
			// frames add 500.
			int expectedOutputFrames = sonic.outputFrameCount
					+ (int) ((remainingFrames / (speed / pitch) + sonic.pitchFrameCount) / rate + 0.5F);
			// Pad the input with silence so that all buffered frames get processed.
			sonic.inputBuffer = sonic.ensureCapacity(sonic.inputBuffer, remainingFrames,
					sonic.maxRequiredFrameCount * 2 + remainingFrames);
			int sample = 0;
			int paddingFrames;
			while (true) {
				paddingFrames = sonic.maxRequiredFrameCount * 2;
				int channelCount = sonic.channelCount;
				// Writes paddingFrames * channelCount zeros after the remaining frames. A
				// maxRequiredFrameCount of 100 in stereo gives 400 zero samples.
				if (sample >= paddingFrames * channelCount) {
					break;
				}
				sonic.inputBuffer[channelCount * remainingFrames + sample] = 0;
				sample++;
			}
			sonic.inputFrameCount = paddingFrames + sonic.inputFrameCount;
			sonic.processInput();
			// Drop frames produced from the padding.
			if (sonic.outputFrameCount > expectedOutputFrames) {
				sonic.outputFrameCount = expectedOutputFrames;
			}
			sonic.inputFrameCount = 0;
			sonic.remainingInputToCopyFrameCount = 0;
			sonic.pitchFrameCount = 0;
		}
		inputEnded = true;
	}

	@Override
	public boolean a() {
		// True once f() has run and there is no engine, or the engine holds no unread output.
		return inputEnded && (sonic == null || sonic.outputFrameCount * sonic.channelCount * 2 == 0);
	}

	@Override
	public ByteBuffer b() {
		ByteBuffer outputBuffer = this.outputBuffer;
		// A buffer is handed out only once; later calls get a until a(ByteBuffer) produces more.
		this.outputBuffer = a;
		return outputBuffer;
	}

	@Override
	public void flush() {
		if (isActive()) {
			if (needsReconfigure) {
				sonic =
						new SpeedPitchEngine(
								inputSampleRate, inputChannelCount, speed, pitch, outputSampleRate);
			} else if (sonic != null) {
				sonic.inputFrameCount = 0;
				sonic.outputFrameCount = 0;
				sonic.pitchFrameCount = 0;
				sonic.oldRatePosition = 0;
				sonic.newRatePosition = 0;
				sonic.remainingInputToCopyFrameCount = 0;
				sonic.prevPeriod = 0;
				sonic.prevMinDiff = 0;
				sonic.minDiff = 0;
				sonic.maxDiff = 0;
			}
		}
		outputBuffer = a;
		inputBytes = 0;
		outputBytes = 0;
		inputEnded = false;
	}

	@Override
	public int e() {
		return 2;
	}
}
