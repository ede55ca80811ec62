/*
 * Transition options usable with any transcode type, adding no members of their own.
 */
package unnamed;

public final class GenericTransitionOptions<TranscodeType> extends TransitionOptions<GenericTransitionOptions<TranscodeType>, TranscodeType>{}
