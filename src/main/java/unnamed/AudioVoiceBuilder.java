package unnamed;

public final class AudioVoiceBuilder extends Lambda implements Function1 {
  public final Object owner;
  public final int kind;

  public AudioVoiceBuilder(int kind, Object this$0) {
    super(1);
    this.kind = kind;
    this.owner = this$0;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.kind) {
      case 0: {
        d7a receiver$0 = (d7a) obj;
        Intrinsics.d(receiver$0, "$receiver");
        receiver$0.a("audioEncoding", ((SsmlRequestBuilder) this.owner).val$audioConfig.getAudioEncoding());
        receiver$0.a("pitch", (Number) Double.valueOf(((SsmlRequestBuilder) this.owner).val$audioConfig.getPitch()));
        receiver$0.a("speakingRate", (Number) Double.valueOf(((SsmlRequestBuilder) this.owner).val$audioConfig.getSpeakingRate()));
        return Unit.INSTANCE;
      }
      case 1: {
        d7a receiver$0 = (d7a) obj;
        Intrinsics.d(receiver$0, "$receiver");
        receiver$0.a("languageCode", ((SsmlRequestBuilder) this.owner).val$voice.getLanguageCode());
        receiver$0.a("name", ((SsmlRequestBuilder) this.owner).val$voice.getName());
        receiver$0.a("ssmlGender", ((SsmlRequestBuilder) this.owner).val$voice.getSsmlGender());
        return Unit.INSTANCE;
      }
      default:
        throw null;
    }
  }
}
