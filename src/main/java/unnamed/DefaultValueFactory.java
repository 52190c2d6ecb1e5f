/*
 * Builds a default value for one of many kinds, chosen by the byte `kind` that is fixed when the
 * factory is made. `createDefault` switches on it and returns one of four things: a new object, a
 * shared constant, null, or an exception for kind 0. The factory keeps no other state, so it can
 * be called again and again. Kinds that build objects or random UUIDs give a separate result on
 * each call.
 */
package unnamed;

import android.graphics.PathMeasure;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

public final class DefaultValueFactory implements ValueFactory {
    /**
     * Selects the branch of `createDefault`. Values 0 to 28 have their own cases, and any other
     * value falls to the default branch, which returns `EmptyLayout.INSTANCE`.
     */
    public final byte kind;

    /**
     * This constructor always fixes `kind` at 11, so `createDefault` yields a `CompositionSource`
     * over a new empty list.
     */
    public DefaultValueFactory(ListStateOwner owner) {
        this.kind = 11;
    }

    @Override // unnamed.ValueFactory
    public final Object createDefault() {
        switch (this.kind) {
            case 0:
                // Kind 0 has no default value and throws instead of returning.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 1:
                return new ThemeHolder(2);
            case 2:
                // Builds a theme whose color scheme gets 0L in every color slot and whose
                // typography gets null in every style slot. It adds fresh shapes and the default
                // text style.
                return new ThemeValues(ColorSchemes.create(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1,
                        65535), new TypographyValues(null, null, null, null, null, null, null, null, null, null, 32767),
                        new ShapeValues(), TextStyle.DEFAULT);
            case 3:
                return UUID.randomUUID();
            case 4:
                {
                    // The scope is cancelled before it is returned, so any coroutine launched in
                    // it is cancelled at once.
                    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE);
                    CoroutineScopeKt.cancel(scope, null);
                    return scope;
                }
            case 5:
                return new WindowState();
            case 6:
                {
                    // The paging state holds a single page slice at 0 with no items and has
                    // REFRESH as its load type. Both int arguments are 0, and the load states are
                    // the shared idle instance.
                    List pages = CollectionsKt.listOf(new PageSlice(0, EmptyList.INSTANCE));
                    NormalizedProxy loadStates = NormalizedProxy.idle;
                    return new PagingState(LoadState.REFRESH, pages, 0, 0, loadStates, null);
                }
            case 7:
                // Each call wraps a new platform `PathMeasure`, so no measuring state is shared
                // between results.
                return new PathMeasureWrapper(new PathMeasure());
            case 8:
                return null;
            case 9:
                return ContextHolder.DEFAULT;
            case 10:
                return null;
            case 11:
                // Each call gets its own new, empty `ArrayList`.
                return CompositionSource.of(new ArrayList<>(0));
            case 12:
                return Boolean.FALSE;
            case 13:
                return null;
            case 14:
                return Pixel.emptyArray;
            case 15:
                return new ScrollState(new LinkedHashMap<>());
            case 16:
                return null;
            case 17:
                return new FocusState(0);
            case 18:
                return new VersionCounter(1L);
            case 19:
                return null;
            case 20:
                return new ContentState();
            case 21:
                return new ShapeValues();
            case 22:
                return new SliderState(0.0F);
            case 23:
            // Kinds 23 and 24 share this branch. Like kinds 8, 10, 13, 16 and 19, they yield null.
            case 24:
                return null;
            case 25:
                return DefaultValues.INSTANCE;
            case 26:
                // Kinds 26 and 27 both build a new `TextRange` from 0L.
                return new TextRange(0L);
            case 27:
                return new TextRange(0L);
            case 28:
                return NeutralValue.INSTANCE;
            default:
                return EmptyLayout.INSTANCE;
        }
    }

    public DefaultValueFactory(byte kind) {
        this.kind = kind;
    }
}
