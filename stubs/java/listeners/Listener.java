// Stand-in for a library listener interface with no member
package listeners;

public interface Listener {
}
