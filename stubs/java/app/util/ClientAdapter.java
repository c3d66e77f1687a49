// Stand-in for a Mobile Ads client adapter
package app.util;

public class ClientAdapter {
    public final ClientConfig config;

    public ClientAdapter(ClientConfig config) {
        this.config = config;
    }
}
