// Stand-in for an HTTP request factory
package network;

public class RequestFactory {
}
