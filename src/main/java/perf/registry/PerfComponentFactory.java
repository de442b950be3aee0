package perf.registry;

import q.k.d.c;
import q.k.d.g.e;
import q.k.d.g.f;
import q.k.d.v.l_2;

public final class PerfComponentFactory implements f {
  public static final f FACTORY = new PerfComponentFactory();

  @Override
  public final Object a(e container) {
    // Builds a new PerfRegistry on every call; FACTORY holds no state.
    return new PerfRegistry(
            container.a(c.class),
            container.a(l_2.class).b("fireperf"));
  }
}
