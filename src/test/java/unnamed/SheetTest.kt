/*
 * Robolectric tests for the sheet top bar and its defaults, the visibility of sheet content, the
 * annotated-text link layout and a pointer-input handler, all composed through the stub Composer
 * and checked by walking the UiNode tree. Content blocks log the locals they see into seen before
 * emitting a tagged spacer, and link callbacks append to clicked and layouts, so tests check
 * callback order as well as nodes. SheetTheme.shared is one object that outlives a test, so the
 * test that changes it restores zero insets in finally.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.geometry.Offset as GOffset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SheetTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * The first value is expected as the bar's drawn background, and the second to fourth as the
     * content colours seen by the navigation, title and action contents; the fifth is not checked.
     */
    private val colors = SheetColors(0xFF111111, 0xFF222222, 0xFF333333, 0xFF444444, 0xFF555555)
    private val seen = mutableListOf<Any?>()
    private val clicked = mutableListOf<Any?>()
    private val layouts = mutableListOf<Any?>()
    private val p: (Any?) -> Any? = { clicked += it }
    /**
     * Ranges are half-open character offsets: "cat" covers 4 to 7 and "dog" covers 11 to 14 in
     * "see cat or dog".
     */
    private val spec = ContentsSpec(AnnotatedText("see cat or dog", listOf()),
        listOf(AnnotationItem("cat", 4, 7), AnnotationItem("dog", 11, 14)))

    private fun composer(content: (Composer) -> Unit) =
        Composer(app).apply { compose { cc, _ -> content(cc as Composer) } }
    private fun kids(n: UiNode?) = (0 until n!!.children().size).map { n.children().items[it] as UiNode }
    private fun UiNode.el(kind: String) = modifier.find(kind)
    private fun run(e: ModifierElement?, arg: Any?) = (e!!.value as (Any?) -> Any?)(arg)
    /**
     * Each content block records the ContentColors local it sees, and the title block also records
     * the text style, so seen shows the order in which the slots were composed.
     */
    private fun content(tag: String) = ComposableContent { cc, _ ->
        seen += (cc as Composer).consume(ContentColors.local)
        if (tag == "t") seen += cc.consume(TextProviders.localStyle)
        SpacerKt.spacer(cc, ComposeUtils.testTag(EmptyModifier.INSTANCE, tag))
    }
    private fun bar(height: Float, pad: DragState) = composer {
        SheetLayouts.SheetLayout(EmptyModifier.INSTANCE, content("t"), Shape.DEFAULT, Shape.DEFAULT, content("n"),
            content("a"), height, pad, StyleSource(0f, 24f, 0f, 0f), colors, it, 0, 0)
    }
    private fun link(s: ContentsSpec, enable: Boolean, locals: CompositionLocalMap? = null) = composer {
        val body = { cc: Any?, _: Any? ->
            AnnotatedTextLayout.layout(s, Shape.DEFAULT, p, { r: Any? -> layouts += r }, EmptyModifier.INSTANCE,
                enable, cc as Composer, 0)
        }
        if (locals == null) body(it, 0) else LocalProviders.provide(locals, body, it, 0)
    }
    private fun textNode(c: Composer) = kids(c.root).single()
    /**
     * True when the layout chose press handling, which attaches a pointerInput element, rather
     * than clickable spans in the text.
     */
    private fun pressPath(c: Composer) = textNode(c).el("pointerInput") != null

    @Test
    fun topBarEmitsThreeTaggedBoxes() {
        val pad = DragState(0f, 0f, 0f, 0f)
        val root = kids(bar(64f, pad).root).single()
        assertEquals(SheetValue(0xFF111111), run(root.el("draw"), null))
        val cfg = SemanticsConfig().also { run(root.el("semantics"), it) }
        assertEquals(true, cfg.props[IndexedLambda.TRAVERSAL_GROUP])
        assertSame(PointerHandlers.defaultHandler, root.el("pointerInput")!!.value)
        val inner = kids(root).single()
        val policy = inner.measurePolicy as AnnotatedBlock
        assertEquals(64f, policy.expandedHeight, 0f)
        assertSame(pad, policy.padding)
        assertEquals(listOf("padding", "constrain"), inner.modifier.elements.map { it.kind })
        assertArrayEquals(floatArrayOf(0f, 24f, 0f, 0f), inner.el("padding")!!.value as FloatArray, 0f)
        val boxes = kids(inner)
        assertEquals(listOf("navigationIcon", "title", "actionIcons"), boxes.map { it.el("tag")!!.value })
        assertEquals(listOf("n", "t", "a"), boxes.map { kids(it).single().el("tag")!!.value })
        // Composition runs navigation, title and action in that order; the title adds
        // Shape.DEFAULT as its text style, which gives four entries, not three.
        assertEquals(listOf(SheetValue(0xFF222222), SheetValue(0xFF333333), Shape.DEFAULT, SheetValue(0xFF444444)), seen)
        // A NaN or infinite expandedHeight must make composition throw, and the error comes out of
        // bar itself.
        for (h in listOf(Float.NaN, Float.POSITIVE_INFINITY)) {
            val e = assertThrows(IllegalArgumentException::class.java) { bar(h, pad) }
            assertEquals("The expandedHeight is expected to be specified and finite", e.message)
        }
    }

    @Test
    fun defaultsReplaceArgumentsAndSurviveRecompose() {
        SheetTheme.shared.primary = StyleSource(0f, 24f, 0f, 48f)
        SheetTheme.shared.secondary = StyleSource(10f, 0f, 0f, 0f)
        try {
            val c = composer {
                // Each argument here is expected to give way to a default: the tag "mine" does not
                // reach the root, the NaN height becomes 64 and the DragState becomes
                // SheetDefaults.dragState.
                SheetLayouts.SheetLayoutDefault(content("t"), ComposeUtils.testTag(EmptyModifier.INSTANCE, "mine"),
                    content("n"), content("a"), Float.NaN, StyleSource(5f, 5f, 5f, 5f), colors,
                    DragState(8f, 0f, 8f, 0f), it, 0)
            }
            val first = kids(c.root).single()
            for (pass in 0..1) {
                if (pass == 1) c.recompose()
                val root = kids(c.root).single()
                assertSame(first, root)
                assertNull(root.el("tag"))
                val inner = kids(root).single()
                assertEquals(64f, (inner.measurePolicy as AnnotatedBlock).expandedHeight, 0f)
                assertSame(SheetDefaults.dragState, (inner.measurePolicy as AnnotatedBlock).padding)
                // The per-side maximum of primary (0,24,0,48) and secondary (10,0,0,0) is
                // (10,24,0,48). The expected padding keeps that but with a zero bottom, and the
                // StyleSource(5,5,5,5) argument plays no part.
                assertArrayEquals(floatArrayOf(10f, 24f, 0f, 0f), inner.el("padding")!!.value as FloatArray, 0f)
                assertEquals(listOf("n", "t"), kids(inner).take(2).map { kids(it).single().el("tag")!!.value })
                assertEquals(0, kids(c.findTag("actionIcons")).size)
            }
        } finally {
            SheetTheme.shared.primary = StyleSource(0f, 0f, 0f, 0f)
            SheetTheme.shared.secondary = StyleSource(0f, 0f, 0f, 0f)
        }
    }

    @Test
    fun sheetContentDrawsOnlyWhileVisible() {
        val state = SheetState(true)
        val c = composer { ContentWrapper(state, ThemeProvider { 0.5f }, 0).invoke(it, 0) }
        assertEquals(0.5f, run(c.findTag("sheetContent")!!.el("onPlaced"), null))
        // Changing visibility does not recompose on its own, so each change is followed by an
        // explicit recompose before the check.
        state.visible = false
        c.recompose()
        assertNull(c.findTag("sheetContent"))
        state.visible = true
        c.recompose()
        assertNotNull(c.findTag("sheetContent"))
    }

    @Test
    fun linksBecomeCachedSpans() {
        val text = textNode(link(spec, false)).el("text")!!.value as AnnotatedText
        val src = text.spans[0].group.listener
        // With press handling off, each annotation becomes a span over the same range, and both
        // spans share one listener.
        assertEquals(AnnotatedText("see cat or dog", listOf(SpanEntry(SpanGroup("cat", null, src), 4, 7, 8),
            SpanEntry(SpanGroup("dog", null, src), 11, 14, 8))), text)
        src.onClick(text.spans[0].group)
        assertEquals(listOf("cat"), clicked)
        // The result is cached under the spec and the identity hash of the click lambda, so an
        // equal copy of spec used with the same p gets the very same AnnotatedText back.
        assertSame(text, TextCache.shared[TextCacheKey(spec, System.identityHashCode(p))])
        assertSame(text, textNode(link(spec.copy(), false)).el("text")!!.value)
        assertEquals(2, layouts.size)
        val later = mutableListOf<Any?>()
        val blocks = mutableListOf<ManagerBlock>()
        val c = object : Composer(app) {
            override fun updateRememberedValue(v: Any?) { if (v is ManagerBlock) blocks += v; super.updateRememberedValue(v) }
        }
        // The same Composer composes twice with different layout callbacks, and the remembered
        // block must then forward only to the newer callback.
        for (l in listOf<(Any?) -> Any?>({ layouts += it }, { later += it })) c.compose { cc, _ ->
            AnnotatedTextLayout.layout(spec, Shape.DEFAULT, p, l, EmptyModifier.INSTANCE, false, cc as Composer, 0)
        }
        val wider = TextLayoutResult(AnnotatedText("see cats or dogs", listOf()))
        blocks.last().invoke(wider)
        assertEquals(listOf(wider), later)
        val plain = ContentsSpec(AnnotatedText("plain", listOf()), listOf())
        val size = TextCache.shared.size
        // Text with no annotations is expected back as the spec's own result, with no cache entry
        // added.
        assertSame(plain.result, textNode(link(plain, true)).el("text")!!.value)
        assertEquals(size, TextCache.shared.size)
    }

    @Test
    fun linksByPress() {
        val node = textNode(link(spec, true))
        assertSame(spec.result, node.el("text")!!.value)
        assertSame(spec, node.el("pointerInput")!!.extra)
        val press = node.el("pointerInput")!!.value as PressBlock
        // The first press is expected to hit "cat" and the one at x 8.2 to hit nothing.
        press.invoke(GOffset(5.5f, 0.5f))
        press.invoke(GOffset(8.2f, 0.5f))
        assertEquals(listOf("cat"), clicked)
        PressBlock(spec, arrayOfNulls(1), press.listener).invoke(GOffset(5.5f, 0.5f))
        assertEquals(1, clicked.size)
    }

    @Test
    fun accessibilityRoleAndFlagsChooseSpans() {
        val many = ContentsSpec(spec.result, List(100) { AnnotationItem("k$it", 0, 1) })
        assertTrue(pressPath(link(many, false)))
        val keyboard = InputModeManager().apply { state.value = RoleValue(2) }
        assertFalse(pressPath(link(spec, true, InputModeLocals.inputModeManager.provides(keyboard))))
        assertFalse(pressPath(link(spec, true, AnnotatedTextLayout.defaultTextStyleProvider.provides(true))))
        val c = link(spec, true)
        assertTrue(pressPath(c))
        // Turning on touch exploration through the Robolectric shadow switches a recomposed layout
        // from press handling to spans, so the setting is read during composition.
        shadowOf(app.getSystemService(AccessibilityManager::class.java)).setTouchExplorationEnabled(true)
        c.recompose()
        assertFalse(pressPath(c))
        // A context that gives null for every system service leaves no AccessibilityManager, and
        // the press path is still chosen.
        val noManager = object : ContextWrapper(app) {
            override fun getSystemService(name: String): Any? = null
        }
        assertTrue(pressPath(link(spec, true, AndroidLocals.context.provides(noManager))))
    }

    @Test
    fun pointerKindsRouteToTheirTargets() {
        var block: Any? = null
        var result: Any? = COROUTINE_SUSPENDED
        // A proxy for the given interface. Each call stores its first argument in block and
        // returns result, which starts as COROUTINE_SUSPENDED so the call looks suspended.
        fun scope(type: Class<*>) = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, a ->
            block = a[0]
            result
        } as PointerInputScope
        fun start(h: PointerInputEventHandler, s: PointerInputScope) =
            suspend { with(h) { s.invoke() } }.startCoroutineUninterceptedOrReturn(Continuation(EmptyCoroutineContext) {})
        val ch = Channel<Any?>(Channel.UNLIMITED)
        assertSame(COROUTINE_SUSPENDED, start(PointerInputLambda(ch, 3), scope(ScopeFlow::class.java)))
        assertSame(ch, (block as ForwardEventsBlock).channel)
        result = "x"
        assertSame(Unit, start(PointerInputLambda(ch, 3), scope(ScopeFlow::class.java)))
        val plain = scope(PointerInputScope::class.java)
        // A scope that is not a ScopeFlow is expected to fail a cast for every kind from 0 to 8,
        // and, below, even for kind 3 with a real channel.
        for (kind in 0..8) {
            assertThrows(ClassCastException::class.java) { start(PointerInputLambda("x", kind.toByte()), plain) }
        }
        assertThrows(ClassCastException::class.java) { start(PointerInputLambda(ch, 3), plain) }
    }
}
