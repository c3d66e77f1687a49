// Stand-in for a Mobile Ads provided value
package adreport;

public class ProvidedValue {
    public final Object value;

    public ProvidedValue(Object value) {
        this.value = value;
    }
}
