package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates: the app's root mapper, which brings in every module mapper
 * through collectDependencies (the data-binding compiler generates this class in the app).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.co.qualatro.rgra.app.DataBinderMapperImpl());
  }
}
