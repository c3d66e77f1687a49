// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl
package f;

public class p0_2 {
}
