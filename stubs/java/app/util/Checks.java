// Stand-in for kotlin.jvm.internal.Intrinsics null checks and Tasks.forException
package app.util;

public class Checks {
    public static void checkNotNullExpression(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            // Appends " must not be null", whereas Kotlin's checkNotNull throws with the message
            // unchanged.
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static Object forException(Exception error) {
        app.task.Task task = new app.task.Task();
        task.setException(error);
        return task;
    }
}
