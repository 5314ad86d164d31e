/*
 * Holds the seven values that zzk's creator returns. The number in each name is the safe-parcel
 * field id the test writes that value under, so stringArrayField5 comes from field 5.
 */
package com.google.android.gms.internal.instantapps;

/** What {@link zzk} reads from a parcel, kept in the order of its constructor call. */
public final class zzh {
    final String stringField2;
    final String stringField4;
    final String[] stringArrayField5;
    final int[] intArrayField8;
    final int intField6;
    final byte[] byteArrayField7;
    final boolean booleanField9;

    /**
     * Each argument is stored as given, and arrays are kept by reference. intArrayField8 comes
     * before intField6 in this list.
     */
    zzh(String stringField2, String stringField4, String[] stringArrayField5, int[] intArrayField8, int intField6,
            byte[] byteArrayField7, boolean booleanField9) {
        this.stringField2 = stringField2;
        this.stringField4 = stringField4;
        this.stringArrayField5 = stringArrayField5;
        this.intArrayField8 = intArrayField8;
        this.intField6 = intField6;
        this.byteArrayField7 = byteArrayField7;
        this.booleanField9 = booleanField9;
    }
}
