/*
 * Loads the device's phone contacts as a coroutine body. Each phone row becomes a PersonItem with
 * a cleaned number, and then repeats of the same name and number are dropped. invoke builds a
 * fresh instance through create, which copies the resolver and stores the scope. It then runs
 * invokeSuspend with Unit. invokeSuspend does all the work in a single step and returns the
 * finished list directly, without suspending.
 */
package app.contacts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashSet;

import kotlinx.coroutines.CoroutineScope;

import com.beltabex.launcher.Extensions;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.model.PersonItem;

@DebugMetadata(c = "com.beltabex.launcher.contacts.ContactLoader$fetch$2", f = "ContactLoader.kt", l = {}, m = "invokeSuspend")
public final class ContactFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create from the receiver. invokeSuspend never reads it.
    public CoroutineScope scope;
    public final ContentResolver resolver;

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // Each call gets its own instance from create, so no instance state carries over between
        // runs.
        return ((ContactFetchCoroutine) (Continuation) create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object receiver, Continuation<?> completion) {
        // A null completion is rejected with an exception before any instance is made.
        if (completion == null) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            throw null;
        }
        ContactFetchCoroutine contactFetchCoroutine = new ContactFetchCoroutine(this.resolver, completion);
        contactFetchCoroutine.scope = (CoroutineScope) receiver;
        return (Continuation<Unit>) (Continuation) contactFetchCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ArrayList contacts = new ArrayList();

        // Queries every phone data row sorted by display_name ascending, so a contact with several
        // numbers gives several rows. A null cursor skips straight to deduplication and returns an
        // empty list.
        Cursor cursor = this.resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String name = Extensions.getString(cursor, "display_name");

                        String number = Extensions.getString(cursor, "data1");
                        long contactId = cursor.getLong(cursor.getColumnIndex("contact_id"));
                        String lookupKey = Extensions.getString(cursor, "lookup");

                        // Strip spaces and punctuation from the phone number
                        String phoneNumber = StringsKt.replace(number, " ", "", false);
                        phoneNumber = StringsKt.replace(phoneNumber, "-", "", false);
                        phoneNumber = StringsKt.replace(phoneNumber, "(", "", false);
                        phoneNumber = StringsKt.replace(phoneNumber, ")", "", false);
                        phoneNumber = StringsKt.replace(phoneNumber, ".", "", false);
                        phoneNumber = StringsKt.replace(phoneNumber, ",", "", false);

                        // For example, "+1 (555) 123-4567" arrives here as "+15551234567". Only
                        // spaces, hyphens, parentheses, dots and commas are removed, so plus signs
                        // and letters stay.
                        PersonItem personItem = new PersonItem(name, phoneNumber);
                        personItem.contactId = contactId;
                        // A row with no lookup value throws here. The catch below then closes the
                        // cursor and the whole load ends with that error.
                        if (lookupKey == null) {
                            Intrinsics.checkNotNullParameter(lookupKey, "<set-?>");
                            throw null;
                        }
                        personItem.lookupKey = lookupKey;
                        contacts.add(personItem);
                    }
                }
            } catch (Throwable error) {
                // closeFinally closes the cursor and keeps the original error as the one rethrown.
                CloseableKt.closeFinally(cursor, error);
                throw error;
            }
            // On normal exit the cursor is closed once every row has been read.
            CloseableKt.closeFinally(cursor, null);
        }
        // Keep one entry per name and phone number
        HashSet seen = new HashSet();
        ArrayList distinctContacts = new ArrayList();
        for (Object next : (Iterable) contacts) {
            PersonItem personItem = (PersonItem) next;
            // Pair equality compares both parts, so the first row for a given name and cleaned
            // number wins and the sorted order is kept. Two rows with the same name but different
            // numbers both remain.
            if (seen.add(new Pair(personItem.name, personItem.phoneNumber))) {
                distinctContacts.add(next);
            }
        }
        return distinctContacts;
    }

    // Arity 2 matches Function2. Every run queries the resolver passed in here.
    public ContactFetchCoroutine(ContentResolver contentResolver, Continuation completion) {
        super(2, completion);
        this.resolver = contentResolver;
    }
}
