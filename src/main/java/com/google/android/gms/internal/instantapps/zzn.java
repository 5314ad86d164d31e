package com.google.android.gms.internal.instantapps;

import android.accounts.Account;

/** What {@link zzq} reads from a parcel, kept in the order of its constructor call. */
public final class zzn {
    final int intField2;
    final long longField3;
    final int intField4;
    final Account account;
    final Account[] accountArr;

    /**
     * Parameters run in field-number order from 2 to 6, so nothing here is reordered.
     */
    zzn(int intField2, long longField3, int intField4, Account account, Account[] accountArr) {
        this.intField2 = intField2;
        this.longField3 = longField3;
        this.intField4 = intField4;
        this.account = account;
        this.accountArr = accountArr;
    }
}
