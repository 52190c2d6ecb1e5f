/*
 * Starts the application under Robolectric and polls every 100 ms, for up to 20 seconds, until the
 * shared settings state is set and the install id, daily and needs-attention stamps are all
 * stored. It then prints them together with the dictionary names. Nothing is asserted, so after
 * the deadline it prints whatever is present, nulls included.
 */
package com.example.research

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.PreferenceKeys
import unnamed.dataStore

/** Starts the app with Robolectric as its host (README: start command) and prints what it set up. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as ReSearchApplication
        val deadline = System.currentTimeMillis() + 20_000
        val stamps = listOf(PreferenceKeys.INSTALL_ID, PreferenceKeys.DAILY, PreferenceKeys.NEEDS_ATTENTION_SINCE)
        while (System.currentTimeMillis() < deadline &&
            (app.sharedSettingsState.value == null || app.dataStore.data.first().let { p -> stamps.any { p[it] == null } })
        ) Thread.sleep(100)
        val prefs = app.dataStore.data.first()
        println("settings snapshot: ${app.sharedSettingsState.value}")
        println("install id: ${prefs[PreferenceKeys.INSTALL_ID]}")
        println("daily stamp (epoch day): ${prefs[PreferenceKeys.DAILY]}")
        println("needs attention since: ${prefs[PreferenceKeys.NEEDS_ATTENTION_SINCE]}")
        println("dictionaries: ${app.localDictionaryRepository.dictionaryNames()}")
    }
}
