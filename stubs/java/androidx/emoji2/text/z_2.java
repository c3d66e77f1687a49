// Stand-in for an R8 API-28 outline class
package androidx.emoji2.text;

public class z_2 {
    public static void v(Object value) {
    }
}
