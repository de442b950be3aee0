package app.sync;

import q.p.e0;

/**
 * Adds nothing to e0 beyond a public no-argument constructor.
 */
public class BaseStubAdapter extends e0 {

    public BaseStubAdapter()
    {

    }


}
