package com.ixrotix.panda.android.lib.unique.token

/**
 * Which device ids UniqueIdProvider.init fetches and stores at start-up.
 */
data class IdConfig(
  val uniqueIdEnabled: Boolean = true,
  val hardwareIdEnabled: Boolean = true,
  val googleIdEnabled: Boolean = true
)
