/*
 * Holds the fifteen values that zzv's creator returns, among them two Intents, a Bundle and the
 * field-less zzf and zzap objects nested in the parcel. The number in each name is the safe-parcel
 * field id the test writes that value under. No field uses id 7, which the test gives to a field
 * that must be skipped.
 */
package com.google.android.gms.internal.instantapps;

import android.content.Intent;
import android.os.Bundle;

/** What {@link zzv} reads from a parcel, kept in the order of its constructor call. */
public final class zzw {
    final int intField2;
    final String stringField3;
    final boolean booleanField4;
    final Intent intentField5;
    final Intent intentField6;
    final zzf parcelableField8;
    final zzap parcelableField9;
    final boolean booleanField10;
    final byte[] byteArrayField11;
    final String stringField12;
    final int intField13;
    final int intField16;
    final String stringField14;
    final byte[] byteArrayField17;
    final Bundle bundleField15;

    /**
     * Arguments follow the field declarations, not the ids: intField16 sits between intField13 and
     * stringField14, and bundleField15 is last. A caller who ordered them by id would swap
     * intField13 and intField16 without any compile error.
     */
    zzw(int intField2, String stringField3, boolean booleanField4, Intent intentField5, Intent intentField6,
            zzf parcelableField8, zzap parcelableField9, boolean booleanField10, byte[] byteArrayField11,
            String stringField12, int intField13, int intField16, String stringField14, byte[] byteArrayField17,
            Bundle bundleField15) {
        this.intField2 = intField2;
        this.stringField3 = stringField3;
        this.booleanField4 = booleanField4;
        this.intentField5 = intentField5;
        this.intentField6 = intentField6;
        this.parcelableField8 = parcelableField8;
        this.parcelableField9 = parcelableField9;
        this.booleanField10 = booleanField10;
        this.byteArrayField11 = byteArrayField11;
        this.stringField12 = stringField12;
        this.intField13 = intField13;
        this.intField16 = intField16;
        this.stringField14 = stringField14;
        this.byteArrayField17 = byteArrayField17;
        this.bundleField15 = bundleField15;
    }
}
