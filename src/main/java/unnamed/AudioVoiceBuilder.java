package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonObjectBuilder;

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
        JsonObjectBuilder receiver$0 = (JsonObjectBuilder) obj;
        Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
        receiver$0.to("audioEncoding", ((SsmlRequestBuilder) this.owner).val$audioConfig.getAudioEncoding());
        receiver$0.to("pitch", (Number) Double.valueOf(((SsmlRequestBuilder) this.owner).val$audioConfig.getPitch()));
        receiver$0.to("speakingRate", (Number) Double.valueOf(((SsmlRequestBuilder) this.owner).val$audioConfig.getSpeakingRate()));
        return Unit.INSTANCE;
      }
      case 1: {
        JsonObjectBuilder receiver$0 = (JsonObjectBuilder) obj;
        Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
        receiver$0.to("languageCode", ((SsmlRequestBuilder) this.owner).val$voice.getLanguageCode());
        receiver$0.to("name", ((SsmlRequestBuilder) this.owner).val$voice.getName());
        receiver$0.to("ssmlGender", ((SsmlRequestBuilder) this.owner).val$voice.getSsmlGender());
        return Unit.INSTANCE;
      }
      default:
        throw null;
    }
  }
}
