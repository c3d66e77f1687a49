// Stand-in for an androidx interface with no member used (implemented by e_2)
package callbacks;

public interface Callback {
}
