// Stand-in for com.google.common.util.concurrent.AbstractFuture.Waiter
package app.graph;

public class Pair {
}
