/*
 * Reads and updates settings in the shared preferences store. Each Flow maps every new store
 * snapshot to one value, with a fallback for a missing key; the suspend functions read once or
 * write inside a single edit.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.time.LocalDate
import java.util.UUID

enum class ThemeMode { SYSTEM, LIGHT, DARK }

enum class TimerPosition { TOP, BOTTOM }

data class SectionSelection(val sections: Set<String> = emptySet())

data class SettingsSnapshot(
    val theme: ThemeMode,
    val language: String,
    val timerPosition: TimerPosition,
    val restartTimer: Boolean,
    val selectedSections: SectionSelection
)

class PreferencesManager(context: Context) {
    private val store = context.dataStore

    /**
     * Exposed as the raw string, not as a ThemeMode, and as SYSTEM when unset.
     */
    val themeMode: Flow<String> = store.data.map { it[PreferenceKeys.THEME_MODE] ?: "SYSTEM" }
    val language: Flow<String> = store.data.map { it[PreferenceKeys.LANGUAGE] ?: "system" }
    /**
     * valueOf throws for a stored name that matches no TimerPosition, which ends the flow with
     * that error.
     */
    val timerPosition: Flow<TimerPosition> =
        store.data.map { p -> p[PreferenceKeys.TIMER_POSITION]?.let { TimerPosition.valueOf(it) } ?: TimerPosition.TOP }
    val restartTimer: Flow<Boolean> = store.data.map { it[PreferenceKeys.RESTART_TIMER] ?: true }

    suspend fun readSelectedSections(): SectionSelection =
        SectionSelection(store.data.first()[PreferenceKeys.SELECTED_SECTIONS] ?: emptySet())

    suspend fun ensureId() {
        // Checked inside edit, so the first ID is kept and later calls write nothing.
        store.edit { if (it[PreferenceKeys.INSTALL_ID] == null) it[PreferenceKeys.INSTALL_ID] = UUID.randomUUID().toString() }
    }

    suspend fun ensureDaily() {
        // Days since the epoch in the default time zone; a second call on the same day writes
        // nothing.
        val today = LocalDate.now().toEpochDay()
        store.edit { if (it[PreferenceKeys.DAILY] != today) it[PreferenceKeys.DAILY] = today }
    }

    suspend fun setDictionaryNeedsAttentionSince(timestamp: Long, fromImport: Boolean, prepopulated: Boolean) {
        store.edit {
            it[PreferenceKeys.NEEDS_ATTENTION_SINCE] = timestamp
            it[PreferenceKeys.NEEDS_ATTENTION_FROM_IMPORT] = fromImport
            it[PreferenceKeys.PREPOPULATED] = prepopulated
        }
    }
}
