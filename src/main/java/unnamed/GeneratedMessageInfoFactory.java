/*
 * Provides message info for subclasses of GeneratedMessage: getMessageInfo fetches the type's
 * default instance and has it build its info, cast to ElementReader.
 */
package unnamed;

public class GeneratedMessageInfoFactory implements MessageInfoProvider {
    public static final GeneratedMessageInfoFactory INSTANCE = new GeneratedMessageInfoFactory();

    @Override
    public boolean isSupported(Class<?> messageType) {
        return GeneratedMessage.class.isAssignableFrom(messageType);
    }

    @Override
    public ElementReader getMessageInfo(Class<?> messageType) {
        if (!GeneratedMessage.class.isAssignableFrom(messageType)) {
            throw new IllegalArgumentException(
                    "Unsupported message type: " + messageType.getName());
        }

        try {
            // Any exception from the lookup, the build or the cast is wrapped in a
            // RuntimeException naming the type.
            return (ElementReader)
                    GeneratedMessage.getDefaultInstance(messageType.asSubclass(GeneratedMessage.class)).buildMessageInfo();
        } catch (Exception e) {
            throw new RuntimeException("Unable to get message info for " + messageType.getName(), e);
        }
    }
}
