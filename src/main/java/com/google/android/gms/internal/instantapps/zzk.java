/*
 * Rebuilds a zzh from a Parcel in the SafeParcelable format. The object header gives the offset
 * where the payload ends, and the loop then reads tagged fields up to that offset, decoding each
 * into the local that matches its field id. The locals are passed to the zzh constructor. Any
 * field missing from the parcel keeps the default it was given before the loop.
 */
package com.google.android.gms.internal.instantapps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzk implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String stringField2 = null;
        String stringField4 = null;
        String[] stringArrayField5 = null;
        int intField6 = 0;
        byte[] byteArrayField7 = null;
        int[] intArrayField8 = null;
        boolean booleanField9 = false;
        // Each pass reads one field header and its payload, so dataPosition moves forward until it
        // reaches end. If a field id appears twice, the later value overwrites the earlier one.
        while (parcel.dataPosition() < end) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 2:
                    stringField2 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    stringField4 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 5:
                    stringArrayField5 = SafeParcelReader.createStringArray(parcel, readHeader);
                    break;
                case 6:
                    intField6 = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 7:
                    byteArrayField7 = SafeParcelReader.createByteArray(parcel, readHeader);
                    break;
                case 8:
                    intArrayField8 = SafeParcelReader.createIntArray(parcel, readHeader);
                    break;
                case 9:
                    booleanField9 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                // Ids 1 and 3, and any other unmatched id, are skipped by their encoded size,
                // which keeps the next header aligned.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments are not in field-id order (field 8 is passed before field 6), so this
        // order must match the zzh constructor's parameters.
        return new zzh(stringField2, stringField4, stringArrayField5, intArrayField8, intField6, byteArrayField7, booleanField9);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzh[size];
    }
}
