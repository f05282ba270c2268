package androidx.databinding;

/**
 * Written by hand in place of the one the data-binding compiler generates: DataBindingUtil creates
 * it on first use and asks the app's mapper for every binding.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Without this registration, DataBindingUtil gets no binding for any layout of the app.
    addMapper(new org.solvarex.cash.v2.DataBinderMapperImpl());
  }
}
