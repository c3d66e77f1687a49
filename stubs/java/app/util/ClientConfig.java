// Stand-in for a Mobile Ads client config
package app.util;

public class ClientConfig {
}
