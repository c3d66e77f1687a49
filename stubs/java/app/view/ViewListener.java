// Stand-in for an androidx interface with no member used
package app.view;

public interface ViewListener {
}
