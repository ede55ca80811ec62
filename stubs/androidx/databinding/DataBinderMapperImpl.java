// Stand-in for androidx.databinding.DataBinderMapperImpl, the mapper that the data-binding build
// step generates for an app (databinding-runtime is not served). It merges the app's own mapper,
// unnamed.DataBinderMapperImpl (named by class so that this file compiles without it), and the
// mappers that one depends on.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("unnamed.DataBinderMapperImpl");
    }
}
