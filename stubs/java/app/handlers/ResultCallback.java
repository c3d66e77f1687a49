// Stand-in for a Mobile Ads result callback base class
package app.handlers;

public class ResultCallback {
}
