package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class AudioVoiceBuilder extends Lambda implements Function1 {
  public final Object owner;
  public final int kind;

  public AudioVoiceBuilder(int kind, Object owner) {
    super(1);
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke(Object builder) {
    switch (this.kind) {
      case 0: {
        JsonObjectBuilder json = (JsonObjectBuilder) builder;
        Intrinsics.checkNotNullParameter(json, "$receiver");
        json.to("audioEncoding", ((SsmlRequestBuilder) this.owner).val$audioConfig.getAudioEncoding());
        json.to("pitch", (Number) Double.valueOf(((SsmlRequestBuilder) this.owner).val$audioConfig.getPitch()));
        json.to("speakingRate", (Number) Double.valueOf(((SsmlRequestBuilder) this.owner).val$audioConfig.getSpeakingRate()));
        return Unit.INSTANCE;
      }
      case 1: {
        JsonObjectBuilder json = (JsonObjectBuilder) builder;
        Intrinsics.checkNotNullParameter(json, "$receiver");
        json.to("languageCode", ((SsmlRequestBuilder) this.owner).val$voice.getLanguageCode());
        json.to("name", ((SsmlRequestBuilder) this.owner).val$voice.getName());
        json.to("ssmlGender", ((SsmlRequestBuilder) this.owner).val$voice.getSsmlGender());
        return Unit.INSTANCE;
      }
      default:
        throw null;
    }
  }
}
