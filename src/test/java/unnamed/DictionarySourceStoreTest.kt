package unnamed

import com.example.research.ReSearchApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DictionarySourceStoreTest {
    // D1
    @Test fun importStoresTheSourceUrl() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as ReSearchApplication
        DictionaryRepository(app).importFromUri(DictionarySource("https://x.org/a.dsl"))
        assertEquals("https://x.org/a.dsl", app.dataStore.data.first()[PreferenceKeys.IMPORT_SOURCE])
    }
}
