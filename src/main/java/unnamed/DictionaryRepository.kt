/*
 * Exposes preference-backed state as flows and writes changes back through edits of the app's
 * preferences store. Each list-valued key holds a JSON array string. Readers decode it with
 * readEntries or readWordList, which turn a missing or malformed value into an empty list. Writers
 * decode the current value inside the same edit block, change it and re-encode it. Other setters
 * store plain strings or booleans as given, and one-shot reads take a first() snapshot of the
 * store.
 */
package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.example.research.ReSearchApplication
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.File

/**
 * Reads and writes the dictionary list and related settings kept in the app's preferences store.
 */
class DictionaryRepository(val app: ReSearchApplication) {
    /**
     * Unknown keys are ignored, so stored entries with extra fields still decode instead of
     * falling back to an empty list.
     */
    val json = Json { ignoreUnknownKeys = true }

    val dictionaryDir: String = File(app.getExternalFilesDir(null), "dictionaries").absolutePath
    /**
     * Each of these flows emits the raw string under its key, or null when it is unset, whenever
     * any preference changes.
     */
    val favoritesStore = app.dataStore.data.map { it[PreferenceKeys.FAVORITES] }
    val historyStore = app.dataStore.data.map { it[PreferenceKeys.HISTORY] }
    val recentStore = app.dataStore.data.map { it[PreferenceKeys.RECENT] }
    /**
     * Re-decodes the whole dictionary list on every preferences emission, even when this key has
     * not changed.
     */
    val entries = app.dataStore.data.map { readEntries(it[PreferenceKeys.DICTIONARIES]) }
    val statsStore = app.dataStore.data.map { it[PreferenceKeys.STATS] }
    val indexStore = app.dataStore.data.map { it[PreferenceKeys.INDEX] }
    val backupStore = app.dataStore.data.map { it[PreferenceKeys.BACKUP] }
    val syncStore = app.dataStore.data.map { it[PreferenceKeys.SYNC] }
    val tempStore = app.dataStore.data.map { it[PreferenceKeys.TEMP] }
    val settingsStore = app.dataStore.data.map { it[PreferenceKeys.SETTINGS] }
    /**
     * distinctUntilChanged comes before decoding, so the JSON is parsed only when the stored
     * string itself changes.
     */
    val wordList = app.dataStore.data.map { it[PreferenceKeys.WORD_LIST] }
        .distinctUntilChanged()
        .map { readWordList(it) }

    /**
     * Reading and re-encoding happen inside one edit, so concurrent appends are not lost. There is
     * no duplicate check, so adding the same entry twice stores it twice.
     */
    suspend fun loadDictionary(file: DictionaryEntry) {
        app.dataStore.edit { prefs ->
            prefs[PreferenceKeys.DICTIONARIES] =
                json.encodeToString(readEntries(prefs[PreferenceKeys.DICTIONARIES]) + file)
        }
    }

    /**
     * List minus an element drops only its first occurrence: ["a","b","a"] minus "a" leaves
     * ["b","a"].
     */
    suspend fun removeDictionary(path: String) {
        app.dataStore.edit { prefs ->
            prefs[PreferenceKeys.WORD_LIST] =
                json.encodeToString(readWordList(prefs[PreferenceKeys.WORD_LIST]) - path)
        }
    }

    suspend fun refreshAll() {
        app.dataStore.edit { prefs -> prefs.remove(PreferenceKeys.INDEX) }
    }

    /**
     * Null or undecodable input yields an empty list, so the next write replaces unreadable data
     * instead of failing.
     */
    fun readWordList(stored: String?): List<String> {
        if (stored == null) return emptyList()
        return try {
            json.decodeFromString<List<String>>(stored)
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun readEntries(stored: String?): List<DictionaryEntry> {
        if (stored == null) return emptyList()
        return try {
            json.decodeFromString<List<DictionaryEntry>>(stored)
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Takes one snapshot of the store and returns null when no language is stored.
     */
    suspend fun readLanguage() = app.dataStore.data.first()[PreferenceKeys.LANGUAGE]

    suspend fun deleteDictionaries(filenames: List<String>) {
        // Minus a set removes every occurrence of each name. An empty set skips the edit, so
        // nothing is written.
        val nameSet = filenames.toSet()
        if (nameSet.isNotEmpty()) {
            app.dataStore.edit { prefs ->
                prefs[PreferenceKeys.WORD_LIST] =
                    json.encodeToString(readWordList(prefs[PreferenceKeys.WORD_LIST]) - nameSet)
            }
        }
    }

    suspend fun deleteDictionary(name: String) {
        app.dataStore.edit { prefs ->
            prefs[PreferenceKeys.HISTORY] =
                json.encodeToString(readWordList(prefs[PreferenceKeys.HISTORY]) - name)
        }
    }

    suspend fun clearDictionaries() {
        app.dataStore.edit { prefs ->
            prefs[PreferenceKeys.DICTIONARIES] = json.encodeToString(emptyList<DictionaryEntry>())
        }
    }

    suspend fun importDictionary(path: String) {
        app.dataStore.edit { prefs -> prefs[PreferenceKeys.IMPORT_PATH] = path }
    }

    suspend fun exportDictionary(path: String) {
        app.dataStore.edit { prefs -> prefs[PreferenceKeys.EXPORT_PATH] = path }
    }

    suspend fun importFromUri(uri: DictionarySource) {
        app.dataStore.edit { prefs -> prefs[PreferenceKeys.IMPORT_SOURCE] = uri.toString() }
    }

    suspend fun setDictionaryEnabled(name: String, enabled: Boolean) {
        // The key is named by the dictionary name itself, so each name gets its own boolean entry.
        app.dataStore.edit { prefs -> prefs[booleanPreferencesKey(name)] = enabled }
    }

    suspend fun downloadDictionary(filename: String) {
        app.dataStore.edit { prefs -> prefs[PreferenceKeys.DOWNLOAD_NAME] = filename }
    }

    suspend fun loadPreferences(): UserPreferences {
        val prefs = app.dataStore.data.first()
        // Missing keys fall back to false, except OFFLINE_FIRST, which defaults to true.
        return UserPreferences(
            prefs[PreferenceKeys.BLUR_ENABLED] ?: false,
            prefs[PreferenceKeys.SHOW_TOOLTIPS] ?: false,
            prefs[PreferenceKeys.ENABLE_SEARCH] ?: false,
            prefs[PreferenceKeys.OFFLINE_FIRST] ?: true
        )
    }

    suspend fun updateDictionary(filename: String, wipe: Boolean) {
        // Both keys are written in one edit, so readers see the name and the wipe flag change
        // together.
        app.dataStore.edit { prefs ->
            prefs[PreferenceKeys.UPDATE_NAME] = filename
            prefs[PreferenceKeys.UPDATE_WIPE] = wipe
        }
    }

    suspend fun setAutoUpdate(enabled: Boolean) {
        app.dataStore.edit { prefs -> prefs[PreferenceKeys.AUTO_UPDATE] = enabled }
    }
}
