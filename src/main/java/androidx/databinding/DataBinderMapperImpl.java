package androidx.databinding;

/**
 * The mapper DataBindingUtil uses: the app's layouts, and through the app's dependencies those of
 * the counting module.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.talvoria.nova.DataBinderMapperImpl());
    addMapper(new cn.seldenix.open.count.DataBinderMapperImpl());
  }
}
