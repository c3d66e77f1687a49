// Stand-in for androidx.core.util.ObjectsCompat
package util;

import java.util.Objects;

public final class ObjectsHelper {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
