package com.google.android.gms.internal.instantapps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** A safe-parcel object that {@link zzv} reads nested in its parcel; like {@link zzf}, it carries no fields. */
public final class zzap extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzap> CREATOR = new Parcelable.Creator<zzap>() {
        @Override
        public zzap createFromParcel(Parcel parcel) {
            // Consumes the header and every field, so the enclosing parcel resumes right after
            // this object even if it carries fields.
            zzf.skipFields(parcel);
            return new zzap();
        }

        @Override
        public zzap[] newArray(int size) {
            return new zzap[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        zzf.writeNoFields(parcel);
    }
}
