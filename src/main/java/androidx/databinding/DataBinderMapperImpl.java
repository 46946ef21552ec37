package androidx.databinding;

/**
 * The app's binder mapper that DataBindingUtil creates: it adds the mapper of this app's layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only code in androidx.databinding can construct it.
     */
    DataBinderMapperImpl() {
        // Registers this app's layout mapper with the merged lookup.
        addMapper(new com.galverix.electricwallpaper.DataBinderMapperImpl());
    }
}
