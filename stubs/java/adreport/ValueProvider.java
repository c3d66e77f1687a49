// Stand-in for javax.inject.Provider (Mobile Ads)
package adreport;

public interface ValueProvider {
    Object get();
}
