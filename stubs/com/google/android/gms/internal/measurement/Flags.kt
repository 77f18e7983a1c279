// Stands for the measurement library's phenotype flag accessors, read from one flag store.
package com.google.android.gms.internal.measurement

object FlagStore {
    @JvmField val values = HashMap<String, Any>()

    /**
     * Unset flags read as false here; the real accessors give each flag its own default.
     */
    fun read(name: String): Any = values[name] ?: false
}

object zzow { @JvmStatic fun zza(): Any = FlagStore.read("zzow.zza") }

object zzpr { @JvmStatic fun zzc(): Any = FlagStore.read("zzpr.zzc") }

object zzpu { @JvmStatic fun zzd(): Any = FlagStore.read("zzpu.zzd") }

object zzqg { @JvmStatic fun zza(): Any = FlagStore.read("zzqg.zza") }

object zzqj { @JvmStatic fun zza(): Any = FlagStore.read("zzqj.zza") }

object zzqp {
    @JvmStatic fun zze(): Any = FlagStore.read("zzqp.zze")

    @JvmStatic fun zzh(): Any = FlagStore.read("zzqp.zzh")

    @JvmStatic fun zzi(): Any = FlagStore.read("zzqp.zzi")
}

object zzqs { @JvmStatic fun zza(): Any = FlagStore.read("zzqs.zza") }

object zzrb { @JvmStatic fun zzb(): Any = FlagStore.read("zzrb.zzb") }
