package com.quariza.shadowalkservice.ext

import android.os.Build

fun isQuariza(): Boolean = Build.MANUFACTURER.equals("Quariza", ignoreCase = true)

fun isUrovo(): Boolean = Build.MANUFACTURER.equals("Urovo", ignoreCase = true)
