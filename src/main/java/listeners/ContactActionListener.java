/*
 * One listener class serves a contact row's three buttons, picked by kind; the contact and its
 * Context are read from the binder at click time.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import app.launcher.ui.LauncherUtils;
import app.model.PersonItem;
import app.search.ui.CallMessageDetailsBinder;
import app.search.ui.ContactMenuConfigurator;

/**
 * The three buttons of a contact's popup row: 0 calls the person, 1 starts a text message to the
 * number, 2 opens the contact.
 */
public final class ContactActionListener implements View.OnClickListener {
    public final int kind;
    public final CallMessageDetailsBinder binder;

    public ContactActionListener(int kind, CallMessageDetailsBinder binder) {
        this.kind = kind;
        this.binder = binder;
    }

    @Override
    public final void onClick(View view) {
        ContactMenuConfigurator menu = binder.menuItem.menuItems.contact;
        PersonItem person = menu.contact;
        switch (kind) {
            // The menu's context must be an Activity, or the cast throws ClassCastException.
            case 0:
                // The same path as a tap on the call key, with its permission prompt.
                LauncherUtils.callPerson((Activity) menu.context, person);
                return;
            case 1:
                // ACTION_SENDTO with the smsto scheme is answered only by apps that handle
                // messaging, and the number is appended as it is stored.
                menu.context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + person.phoneNumber)));
                return;
            case 2:
                // A lookup URI built from both the id and the lookup key can still find the
                // contact after its row id changes.
                menu.context.startActivity(new Intent(Intent.ACTION_VIEW,
                        ContactsContract.Contacts.getLookupUri(person.contactId, person.lookupKey)));
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
