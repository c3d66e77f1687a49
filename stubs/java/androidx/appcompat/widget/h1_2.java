// Stand-in for an androidx.appcompat internal size callback
package androidx.appcompat.widget;

public interface h1_2 {
    void b(int size);

    void f(int size);
}
