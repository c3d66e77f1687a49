// Stand-in for an androidx.appcompat internal interface
package androidx.appcompat.widget;

public interface p {
}
