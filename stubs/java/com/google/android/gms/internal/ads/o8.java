// Stand-in for the checked exception of n8.c
package com.google.android.gms.internal.ads;

public class o8 extends Exception {
}
