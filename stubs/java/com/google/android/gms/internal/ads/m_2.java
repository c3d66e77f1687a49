// Stand-in for the UMP SDK version model
package com.google.android.gms.internal.ads;

public class m_2 {
    public String h;
}
