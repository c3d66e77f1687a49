// Stand-in for com.google.common.util.concurrent.AbstractFuture.Listener
package app.graph;

public class Alignment {
}
