// Generated-code stand-in: android.databinding.DataBinderMapperImpl, which the data-binding build
// step normally writes. DataBindingUtil instantiates it by this name; it hands over to the app's mapper.
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.valdenia.customer.qr.DataBinderMapperImpl());
    }
}
