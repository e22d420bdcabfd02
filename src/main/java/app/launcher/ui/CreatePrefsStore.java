/*
 * Kotlin function reference to the TooltipPreferences constructor, used as the creator that
 * SingletonHolder calls with a Context. invoke casts its argument to Context, rejects null and
 * returns a new TooltipPreferences. The other methods describe the referenced constructor to
 * Kotlin reflection.
 */
package app.launcher.ui;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class CreatePrefsStore extends FunctionReference implements Function1 {
    public static final CreatePrefsStore INSTANCE = new CreatePrefsStore();

    @Override
    public Object invoke(Object obj) {
        Context context = (Context) obj;
        if (context == null) {
            // For a null context checkNotNullParameter throws, so the throw null after it is not
            // reached.
            Intrinsics.checkNotNullParameter(context, "p1");
            throw null;
        }
        return new TooltipPreferences(context, null);
    }

    public CreatePrefsStore() {
        // Arity 1: the reference takes one argument, the Context.
        super(1);
    }

    /**
     * getName(), getOwner() and getSignature() describe the referenced constructor: name, owning
     * class and JVM signature taking a Context.
     */
    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TooltipPreferences.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }
}
