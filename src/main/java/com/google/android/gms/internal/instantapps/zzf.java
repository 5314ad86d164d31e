package com.google.android.gms.internal.instantapps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A safe-parcel object that {@link zzv} reads nested in its parcel; like {@link zzap}, it carries no fields. */
public final class zzf extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzf> CREATOR = new Parcelable.Creator<zzf>() {
        @Override
        public zzf createFromParcel(Parcel parcel) {
            skipFields(parcel);
            return new zzf();
        }

        @Override
        public zzf[] newArray(int size) {
            return new zzf[size];
        }
    };

    /** Reads a safe-parcel object whose fields are not kept: its header, each field, and its end. */
    static void skipFields(Parcel parcel) {
        // The header gives where this object ends; a bad header throws before anything else is
        // read.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            // Each field is skipped by the length in its own header, so unknown or later-added
            // fields never stop the read.
            SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
        }
        // Fails if the fields ran past the end the header gave.
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    /** Writes a safe-parcel object with no fields. */
    static void writeNoFields(Parcel parcel) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        writeNoFields(parcel);
    }
}
