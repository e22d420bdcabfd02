@file:JvmName("ContactLoader")

package app.contacts

import android.content.ContentResolver
import app.model.PersonItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Every distinct contact name and phone number, read by ContactFetchCoroutine on the caller's
 * dispatcher.
 */
@Suppress("UNCHECKED_CAST")
suspend fun fetchContacts(resolver: ContentResolver): List<PersonItem> =
    coroutineScope(ContactFetchCoroutine(resolver, null) as suspend CoroutineScope.() -> List<PersonItem>)
