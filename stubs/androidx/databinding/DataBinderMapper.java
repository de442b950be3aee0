// Stand-in for androidx.databinding's DataBinderMapper (databinding-runtime is not served here).
package androidx.databinding;

import java.util.List;

public abstract class DataBinderMapper {
    public abstract List<DataBinderMapper> collectDependencies();
}
