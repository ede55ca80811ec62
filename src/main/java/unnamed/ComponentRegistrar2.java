/*
 * Supplies the list of Firebase components that a registrar contributes.
 */
package unnamed;

import com.google.firebase.components.Component;

import java.util.List;

public interface ComponentRegistrar2 {

    List<Component<?>> getComponents();
}
