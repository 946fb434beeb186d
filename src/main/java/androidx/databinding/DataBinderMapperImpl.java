package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It delegates to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.calderix.DataBinderMapperImpl());
  }
}
