package app.contacts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashSet;

import m.a.s;

import n.b.k.t;

import p.k;
import p.m.i.a.e;
import p.m.i.a.h;
import p.o.b.c;
import app.model.PersonItem;

/**
 * Reads every phone row from the contacts provider in display-name order and returns one
 * PersonItem per distinct name and number pair.
 */
@e(c = "com.beltabex.launcher.contacts.ContactLoader$fetch$2", f = "ContactLoader.kt", l = {}, m = "invokeSuspend")
public final class ContactFetchCoroutine extends h implements c {
    public s scope;
    public final ContentResolver resolver;

    @Override
    public final Object a(Object receiver, Object completion) {
        return ((ContactFetchCoroutine) a(receiver, (p.m.c) completion)).c(k.a);
    }

    @Override
    public final p.m.c<k> a(Object receiver, p.m.c<?> completion) {
        if (completion == null) {
            p.o.c.h.a("completion");
            throw null;
        }
        // Each call builds a new instance that shares only the resolver, so the scope field is
        // never shared between runs.
        ContactFetchCoroutine contactFetchCoroutine = new ContactFetchCoroutine(this.resolver, completion);
        contactFetchCoroutine.scope = (s) receiver;
        return (p.m.c<k>) (p.m.c) contactFetchCoroutine;
    }

    @Override
    public final Object c(Object result) {
        p.m.h.a coroutineSuspended = p.m.h.a.COROUTINE_SUSPENDED;
        t.f(result);
        ArrayList contacts = new ArrayList();

        // The null projection returns all columns. The name sort decides which duplicate row is
        // kept further down.
        Cursor cursor = this.resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");
        // A null cursor gives an empty list rather than an error.
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String name = t.a(cursor, "display_name");

                        String number = t.a(cursor, "data1");
                        long contactId = cursor.getLong(cursor.getColumnIndex("_id"));
                        String lookupKey = t.a(cursor, "lookup");

                        // Strip spaces and punctuation from the phone number
                        String phoneNumber = p.t.h.a(number, " ", "", false, 4);
                        // Each pass removes one character kind. For example, "(555) 123-4567"
                        // becomes "5551234567".
                        phoneNumber = p.t.h.a(phoneNumber, "-", "", false, 4);
                        phoneNumber = p.t.h.a(phoneNumber, "(", "", false, 4);
                        phoneNumber = p.t.h.a(phoneNumber, ")", "", false, 4);
                        phoneNumber = p.t.h.a(phoneNumber, ".", "", false, 4);
                        phoneNumber = p.t.h.a(phoneNumber, ",", "", false, 4);

                        PersonItem personItem = new PersonItem(name, phoneNumber);
                        personItem.contactId = contactId;
                        // A row without a lookup key throws here and ends the whole load. The
                        // catch below still passes the cursor on before rethrowing.
                        if (lookupKey == null) {
                            p.o.c.h.a("<set-?>");
                            throw null;
                        }
                        personItem.lookupKey = lookupKey;
                        contacts.add(personItem);
                    }
                }
            } catch (Throwable error) {
                t.a((Closeable) cursor, error);
                // The original error propagates unchanged to the caller.
                throw error;
            }
            t.a((Closeable) cursor, (Throwable) null);
        }
        // Keep one entry per name and phone number
        HashSet seen = new HashSet();
        ArrayList distinctContacts = new ArrayList();
        for (Object next : (Iterable) contacts) {
            PersonItem personItem = (PersonItem) next;
            // The key combines name and cleaned number. HashSet.add returns false for a key
            // already seen, so the first row wins and query order is kept.
            if (seen.add(new p.e(personItem.name, personItem.phoneNumber))) {
                distinctContacts.add(next);
            }
        }
        return distinctContacts;
    }

    public ContactFetchCoroutine(ContentResolver contentResolver, p.m.c completion) {
        super(2, completion);
        this.resolver = contentResolver;
    }
}
