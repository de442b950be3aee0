/*
 * Builds a PerfRegistry from the container's FirebaseApp and the Remote Config instance for the
 * "fireperf" namespace.
 */
package perf.registry;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class PerfComponentFactory implements ComponentFactory<Object> {
  /**
   * One shared instance; create keeps no state between calls.
   */
  public static final ComponentFactory<Object> FACTORY = new PerfComponentFactory();

  @Override
  public final Object create(ComponentContainer container) {
    return new PerfRegistry(
            container.get(FirebaseApp.class),
            container.get(RemoteConfigComponent.class).get("fireperf"));
  }
}
