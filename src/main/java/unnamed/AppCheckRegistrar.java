package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.List;

/**
 * Registers App Check with the Firebase app: {@code AppHandle.components.get(AppCheck.class)}
 * (or AppCheckProviderFactory.class, as Erudire asks) hands out one {@link AppCheckTokenManager} per app. Named in the manifest's
 * ComponentDiscoveryService meta-data.
 */
public class AppCheckRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(AppCheck.class, AppCheckProviderFactory.class)
                .add(Dependency.required(FirebaseApp.class))
                .add(Dependency.optionalProvider(IdPublisher.class))
                .add(Dependency.optionalProvider(VersionInfoSource.class))
                .factory(container -> new AppCheckTokenManager(
                        (AppHandle) container.get(FirebaseApp.class),
                        new ComponentValue<>(container.getProvider(IdPublisher.class)),
                        new ComponentValue<>(container.getProvider(VersionInfoSource.class))))
                .build());
    }

    /** The value of an optional component: null while nothing provides it. */
    public static final class ComponentValue<T> extends ValueProvider<T> {
        public final Provider<T> provider;

        public ComponentValue(Provider<T> provider) {
            this.provider = provider;
        }

        @Override
        public T getValue() {
            return provider.get();
        }

        @Override
        public ValueDescriptor getDescriptor() {
            return null;
        }

        @Override
        public T get() {
            return provider.get();
        }
    }
}
