// Stand-in for the Mobile Ads WebView init result
package signalgen;

public class WebViewResult {
}
