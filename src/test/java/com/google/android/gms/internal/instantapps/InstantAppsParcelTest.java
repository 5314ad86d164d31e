/*
 * Checks the creators zzk, zzq and zzv by writing a safe-parcel object field by field, rewinding
 * it and reading it back into zzh, zzn and zzw. Each test slips a string between two known fields,
 * under an id the creator does not read. The later values come out right only when that string is
 * skipped whole. Each test also asks newArray for two elements and checks the array's class.
 */
package com.google.android.gms.internal.instantapps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each creator reads a parcel written with SafeParcelWriter, field 7 or 20 being one that it does not know. */
@RunWith(RobolectricTestRunner.class)
public class InstantAppsParcelTest {

    /**
     * Writes the object's total length into the slot that beginObjectHeader reserved, then rewinds
     * to 0 so the creator starts reading at the header. Without the rewind, reading would start at
     * the end of the data.
     */
    private static Parcel rewound(Parcel parcel, int header) {
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void zzkReadsEachFieldAndSkipsAnUnknownOne() {
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, "two", false);
        SafeParcelWriter.writeString(parcel, 4, "four", false);
        SafeParcelWriter.writeStringArray(parcel, 5, new String[] {"a", "b"}, false);
        SafeParcelWriter.writeInt(parcel, 6, 6);
        // Id 20 is unknown to zzk and sits between fields 6 and 7, so byteArrayField7 reads {7}
        // only if this string is skipped by its length.
        SafeParcelWriter.writeString(parcel, 20, "unknown", false);
        SafeParcelWriter.writeByteArray(parcel, 7, new byte[] {7}, false);
        SafeParcelWriter.writeIntArray(parcel, 8, new int[] {8, 88}, false);
        SafeParcelWriter.writeBoolean(parcel, 9, true);
        zzh h = (zzh) new zzk().createFromParcel(rewound(parcel, header));
        assertEquals("two", h.stringField2);
        assertEquals("four", h.stringField4);
        assertArrayEquals(new String[] {"a", "b"}, h.stringArrayField5);
        assertEquals(6, h.intField6);
        assertArrayEquals(new byte[] {7}, h.byteArrayField7);
        assertArrayEquals(new int[] {8, 88}, h.intArrayField8);
        assertTrue(h.booleanField9);
        // Only the runtime class zzh[] is compared; the requested length of 2 is not asserted.
        assertEquals(zzh[].class, new zzk().newArray(2).getClass());
    }

    @Test
    public void zzqReadsEachFieldAndSkipsAnUnknownOne() {
        Account account = new Account("player", "com.google");
        Account[] accounts = {new Account("a", "com.google"), new Account("b", "com.google")};
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, 2);
        SafeParcelWriter.writeLong(parcel, 3, 3L);
        // Id 7 is unknown to zzq and sits between fields 3 and 4, so intField4 can read 4 only if
        // this string is skipped.
        SafeParcelWriter.writeString(parcel, 7, "unknown", false);
        SafeParcelWriter.writeInt(parcel, 4, 4);
        SafeParcelWriter.writeParcelable(parcel, 5, account, 0, false);
        SafeParcelWriter.writeTypedArray(parcel, 6, accounts, 0, false);
        zzn n = (zzn) new zzq().createFromParcel(rewound(parcel, header));
        assertEquals(2, n.intField2);
        assertEquals(3L, n.longField3);
        assertEquals(4, n.intField4);
        // Account equality compares name and type, so the read copies equal the written ones.
        assertEquals(account, n.account);
        assertArrayEquals(accounts, n.accountArr);
        assertEquals(zzn[].class, new zzq().newArray(2).getClass());
    }

    @Test
    public void zzvReadsEachFieldWithNestedParcelablesAndSkipsAnUnknownOne() {
        Bundle bundle = new Bundle();
        bundle.putString("key", "value");
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, 2);
        SafeParcelWriter.writeString(parcel, 3, "three", false);
        SafeParcelWriter.writeBoolean(parcel, 4, true);
        SafeParcelWriter.writeParcelable(parcel, 5, new Intent("five"), 0, false);
        SafeParcelWriter.writeParcelable(parcel, 6, new Intent("six"), 0, false);
        // Id 7 is unknown to zzv and comes just before the nested objects at ids 8 and 9.
        SafeParcelWriter.writeString(parcel, 7, "unknown", false);
        // Each nested object is written by its own writeToParcel as an empty object with its own
        // header and length. zzv must read through it to reach field 10.
        SafeParcelWriter.writeParcelable(parcel, 8, new zzf(), 0, false);
        SafeParcelWriter.writeParcelable(parcel, 9, new zzap(), 0, false);
        SafeParcelWriter.writeBoolean(parcel, 10, true);
        SafeParcelWriter.writeByteArray(parcel, 11, new byte[] {11}, false);
        SafeParcelWriter.writeString(parcel, 12, "twelve", false);
        SafeParcelWriter.writeInt(parcel, 13, 13);
        SafeParcelWriter.writeString(parcel, 14, "fourteen", false);
        SafeParcelWriter.writeBundle(parcel, 15, bundle, false);
        SafeParcelWriter.writeInt(parcel, 16, 16);
        SafeParcelWriter.writeByteArray(parcel, 17, new byte[] {17}, false);
        zzw w = (zzw) new zzv().createFromParcel(rewound(parcel, header));
        assertEquals(2, w.intField2);
        assertEquals("three", w.stringField3);
        assertTrue(w.booleanField4);
        // Intents are compared by action, because Intent does not define value equality.
        assertEquals("five", w.intentField5.getAction());
        assertEquals("six", w.intentField6.getAction());
        // These objects carry no fields, so only their presence can be checked.
        assertNotNull(w.parcelableField8);
        assertNotNull(w.parcelableField9);
        assertTrue(w.booleanField10);
        assertArrayEquals(new byte[] {11}, w.byteArrayField11);
        assertEquals("twelve", w.stringField12);
        assertEquals(13, w.intField13);
        assertEquals("fourteen", w.stringField14);
        // Bundle has no value equality either, so one key is read back instead.
        assertEquals("value", w.bundleField15.getString("key"));
        assertEquals(16, w.intField16);
        assertArrayEquals(new byte[] {17}, w.byteArrayField17);
        assertEquals(zzw[].class, new zzv().newArray(2).getClass());
    }
}
