// Stand-in for androidx.activity.result.ActivityResultRegistry
package androidx.activity.result;

public class ActivityResultRegistry {
}
