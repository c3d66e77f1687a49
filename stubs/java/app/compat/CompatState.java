// Stand-in for an androidx compat state type
package app.compat;

public class CompatState {
}
