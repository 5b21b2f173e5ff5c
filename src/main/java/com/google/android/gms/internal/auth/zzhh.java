/*
 * Stores and loads double, float and boolean values at a raw field offset of a target object
 * through the Unsafe given to the superclass. Floating-point values are kept as their raw bit
 * patterns via int and long accessors, and boolean access is delegated to one of two zzhj helpers
 * depending on zzhj.zza.
 */
package com.google.android.gms.internal.auth;

import sun.misc.Unsafe;

final class zzhh extends zzhi {
    zzhh(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double zza(Object target, long offset) {
        return Double.longBitsToDouble(zza.getLong(target, offset));
    }

    @Override
    public final float zzb(Object target, long offset) {
        // The 32 stored bits are reinterpreted as a float, so a pattern of 0x3F800000 yields 1.0f.
        return Float.intBitsToFloat(zza.getInt(target, offset));
    }

    @Override
    public final void zzc(Object target, long offset, boolean value) {
        if (zzhj.zza) {
            zzhj.access$6200(target, offset, value);
        } else {
            zzhj.access$6300(target, offset, value);
        }
    }

    @Override
    public final void zzd(Object target, long offset, double value) {
        long doubleToLongBits = Double.doubleToLongBits(value);
        zza.putLong(target, offset, doubleToLongBits);
    }

    @Override
    public final void zze(Object target, long offset, float value) {
        int floatToIntBits = Float.floatToIntBits(value);
        zza.putInt(target, offset, floatToIntBits);
    }

    @Override
    public final boolean zzf(Object target, long offset) {
        // Checks the same flag that zzc uses for writing.
        if (zzhj.zza) {
            return zzhj.zzq(target, offset);
        }
        return zzhj.zzr(target, offset);
    }
}
