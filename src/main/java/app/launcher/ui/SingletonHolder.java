/*
 * Builds one instance from a creator function on the first request, using double-checked locking.
 * Later calls return the cached instance and ignore their argument.
 */
package app.launcher.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class SingletonHolder<T, A> {
    /**
     * volatile lets the unlocked fast path see a fully published instance.
     */
    public volatile T instance;
    public Function1<? super A, ? extends T> creator;

    public SingletonHolder(Function1<? super A, ? extends T> creator) {
        if (creator != null) {
            this.creator = creator;
        } else {
            Intrinsics.checkNotNullParameter(creator, "creator");
            throw null;
        }
    }

    public final T getInstance(A arg) {
        T instance = this.instance;
        if (instance != null) {
            return instance;
        }
        synchronized (this) {
            // The field is read again under the lock, because another thread may have created the
            // instance after the first check.
            Object obj = this.instance;
            if (obj == null) {
                Function1<? super A, ? extends T> creator = this.creator;
                if (creator != null) {
                    // If the creator returns null, the instance stays null, and because the
                    // creator has been dropped the next call throws.
                    obj = creator.invoke(arg);
                    this.instance = (T) obj;
                    // Dropping the creator after use lets it, and anything it captures, be garbage
                    // collected.
                    this.creator = null;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            return (T) obj;
        }
    }
}
