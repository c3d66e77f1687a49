// Stand-in for com.google.common.util.concurrent.AbstractFuture
package app.graph;

public class Graph {
}
