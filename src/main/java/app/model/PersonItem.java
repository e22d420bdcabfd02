/*
 * Models one contact phone entry identified by name and number. contactId and lookupKey are set
 * after construction.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import app.util.SortKeyUtils;

public final class PersonItem implements SortableItem {
    public long contactId;
    public String lookupKey;
    public final String name;
    public final String phoneNumber;
    public String sortKey;

    public PersonItem(String name, String phoneNumber) {
        if (name == null) {
            Intrinsics.checkNotNullParameter(name, "name");
            throw null;
        }
        if (phoneNumber == null) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            throw null;
        }
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.lookupKey = "";
        this.sortKey = "";
        // The number is appended to the name's key, so entries for one name sort together and then
        // by number. If sortKeyOf gave "ann" and the number were "555", the key would be "ann555".
        this.sortKey = SortKeyUtils.sortKeyOf(this.name) + this.phoneNumber;
    }

    @Override
    public String getSortKey() {
        return this.sortKey;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Equality needs both name and phoneNumber to match, the same pair the contact load
            // uses to drop repeats.
            return (other instanceof PersonItem) && Intrinsics.areEqual(this.name, ((PersonItem) other).name) && Intrinsics.areEqual(this.phoneNumber, ((PersonItem) other).phoneNumber);
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        String name = this.name;
        int phoneHash = 0;
        // The hash is 31 times the name hash plus the number hash, which stays consistent with
        // equals.
        int hashCode = (name != null ? name.hashCode() : 0) * 31;
        String phoneNumber = this.phoneNumber;
        if (phoneNumber != null) {
            phoneHash = phoneNumber.hashCode();
        }
        return hashCode + phoneHash;
    }

    @Override
    public final String toString() {
        return "PersonItem(name=" + this.name + ", phoneNumber=" + this.phoneNumber + ")";
    }
}
