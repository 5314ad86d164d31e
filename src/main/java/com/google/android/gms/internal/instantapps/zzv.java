/*
 * Decodes a zzw from a SafeParcelable Parcel that carries fifteen fields: ints, strings, booleans,
 * two Intents, nested zzf and zzap objects decoded through their own CREATORs, byte arrays and a
 * Bundle. The loop reads tagged fields up to the payload end taken from the object header and
 * stores each in the local for its id. Once ensureAtEnd confirms the read stopped exactly at that
 * end, the locals are passed to the zzw constructor. Absent fields stay 0, false or null.
 */
package com.google.android.gms.internal.instantapps;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzv implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intField2 = 0;
        String stringField3 = null;
        boolean booleanField4 = false;
        Intent intentField5 = null;
        Intent intentField6 = null;
        zzf parcelableField8 = null;
        zzap parcelableField9 = null;
        boolean booleanField10 = false;
        byte[] byteArrayField11 = null;
        String stringField12 = null;
        int intField13 = 0;
        String stringField14 = null;
        Bundle bundleField15 = null;
        int intField16 = 0;
        byte[] byteArrayField17 = null;
        // Field ids 1 and 7 have no case, so they are skipped like unknown ids. If an id repeats,
        // its last value wins.
        while (parcel.dataPosition() < end) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 2:
                    intField2 = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 3:
                    stringField3 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    booleanField4 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 5:
                    intentField5 = SafeParcelReader.createParcelable(parcel, readHeader, Intent.CREATOR);
                    break;
                case 6:
                    intentField6 = SafeParcelReader.createParcelable(parcel, readHeader, Intent.CREATOR);
                    break;
                case 8:
                    // createParcelable reads the nested object's size first and afterwards moves
                    // the position past that size, so this loop resumes at the next field header.
                    parcelableField8 = SafeParcelReader.createParcelable(parcel, readHeader, zzf.CREATOR);
                    break;
                case 9:
                    parcelableField9 = SafeParcelReader.createParcelable(parcel, readHeader, zzap.CREATOR);
                    break;
                case 10:
                    booleanField10 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 11:
                    byteArrayField11 = SafeParcelReader.createByteArray(parcel, readHeader);
                    break;
                case 12:
                    stringField12 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 13:
                    intField13 = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 14:
                    stringField14 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 15:
                    bundleField15 = SafeParcelReader.createBundle(parcel, readHeader);
                    break;
                case 16:
                    intField16 = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 17:
                    byteArrayField17 = SafeParcelReader.createByteArray(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor receives intField16 before stringField14, and bundleField15 comes last.
        // This order follows the zzw parameters, not the field ids, and swapping two arguments of
        // the same type, such as the ints or strings, would still compile but pass the wrong
        // values.
        return new zzw(intField2, stringField3, booleanField4, intentField5, intentField6, parcelableField8, parcelableField9,
                booleanField10, byteArrayField11, stringField12, intField13, intField16, stringField14, byteArrayField17, bundleField15);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzw[size];
    }
}
