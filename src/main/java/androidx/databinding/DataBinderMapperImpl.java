package androidx.databinding;

/**
 * Generated per app by the data-binding compiler, which this build does not run: DataBindingUtil
 * loads it and it hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.taltenex.atom.DataBinderMapperImpl());
    }
}
