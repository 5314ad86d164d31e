/*
 * Decodes a zzn from a SafeParcelable Parcel. Two ints, a long, an Account and an Account array
 * are read by field id within the payload bounds and passed to the zzn constructor. Fields that
 * are never read stay zero or null.
 */
package com.google.android.gms.internal.instantapps;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzq implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long longField3 = 0L;
        Account account = null;
        Account[] accountArr = null;
        int intField4 = 0;
        int intField2 = 0;
        while (parcel.dataPosition() < end) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 2) {
                intField2 = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId == 3) {
                longField3 = SafeParcelReader.readLong(parcel, readHeader);
            } else if (fieldId == 4) {
                intField4 = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId == 5) {
                account = SafeParcelReader.createParcelable(parcel, readHeader, Account.CREATOR);
            } else if (fieldId != 6) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                accountArr = SafeParcelReader.createTypedArray(parcel, readHeader, Account.CREATOR);
            }
        }
        // Throws if reading stopped anywhere other than end, meaning the last field overran the
        // declared payload length.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzn(intField2, longField3, intField4, account, accountArr);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzn[size];
    }
}
