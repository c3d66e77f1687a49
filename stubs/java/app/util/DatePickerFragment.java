// Stand-in for a dagger-style javax.inject.Provider (Mobile Ads)
package app.util;

public interface DatePickerFragment {
    Object createInstance();
}
