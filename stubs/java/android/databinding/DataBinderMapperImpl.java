// Stand-in for the app-level android.databinding.DataBinderMapperImpl the data binding compiler generates.
package android.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.calvirio.boundtick.DataBinderMapperImpl());
    }
}
