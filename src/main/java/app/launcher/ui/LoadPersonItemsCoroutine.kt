/*
 * Reads contacts off the main thread and appends them to the adapter's full list, then rebuilds
 * the displayed chunks and redraws the grid.
 */
package app.launcher.ui

import app.contacts.fetchContacts
import app.launcher.ui.LauncherUtils.getIntPreference
import com.beltabex.launcher.chunkItems
import com.beltabex.launcher.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadPersonItemsCoroutine(
    private val activity: MainActivity
) {
    suspend fun loadPersonItems() {
        // Throws if the adapter is null, so it must run after the adapter is set.
        val adapter = activity.appsAdapter!!
        val resolver = activity.contentResolver
        val people = withContext(Dispatchers.IO) { fetchContacts(resolver) }
        val allItems = adapter.allItems
        val newList = allItems + people
        adapter.allItems = newList
        val columns = getIntPreference(adapter.preferences, "columns", 4)
        // Two rows' worth per chunk: the default 4 columns gives chunks of 8.
        val maxItems = columns * 2
        adapter.displayedItems = newList.chunkItems(maxItems)
        adapter.notifyDataSetChanged()
    }
}
