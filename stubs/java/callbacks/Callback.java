// Stand-in for an androidx interface with no member used (implemented by MultiRoleHelper)
package callbacks;

public interface Callback {
}
