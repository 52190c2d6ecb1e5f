/*
 * Static helpers for layout coordinates and the log list. rootOf climbs parentCoords links to the
 * topmost coordinates, whose node offset boundsInWindow adds to root-relative bounds. renderList
 * emits one list node, then clickable texts and buttons built by clickableText and button, and
 * finally stores every argument in a SettingsContentLambda on the restart scope so the list can be
 * drawn again with the same inputs.
 */
package unnamed;

import java.util.List;
import java.util.StringJoiner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LayoutUtils {

    public static LayoutCoords rootOf(LayoutCoords coords) {
        LayoutCoords parent;
        // Stops at the first coordinates with no parent; an input that has no parent is returned
        // as it is.
        while ((parent = coords.parentCoords()) != null) {
            coords = parent;
        }
        return coords;
    }

    /**
     * The window is the root node placed at its own offset.
     */
    public static Bounds boundsInWindow(LayoutCoords coords, boolean clip) {
        Bounds b = coords.boundsInRoot();
        UiNode root = rootOf(coords).node;
        // Adds the root node's offset to each edge: bounds 10, 20, 110, 70 with the root at 5, 8
        // become 15, 28, 115, 78.
        return new Bounds(b.left() + root.x, b.top() + root.y, b.right() + root.x, b.bottom() + root.y);
    }

    /**
     * Draws the log list: one clickable text per highlight and per progress step, then the log
     * buttons, and a retry button only in the error state. Colours, shapes, typography and the
     * list state are not used.
     */
    public static void renderList(List highlights, List steps, ListColors colors, ListShapes shapes,
            ListTypography typography, boolean isError, boolean enabled, ListState listState, Lambda0 onLogsClick,
            Function1 onCopyLogs, Lambda0 onShare, Lambda0 onReportBug, Function1 onClearLogs,
            Function1 onToggle, Lambda0 onRetry, Function1 onSelect, UiModifier modifier,
            Composer composer, int changed) {
        composer.startRestartGroup(-1290416338);
        ComposeUtils.node(composer, modifier.then(new ModifierElement("list", highlights, steps)));
        for (int i = 0; i < highlights.size(); i++) {
            // Java lambdas capture only effectively final locals, so each row's number is copied
            // here and the click passes that row's index.
            int index = i;
            clickableText(String.valueOf(highlights.get(i)), "highlight_" + i, () -> onSelect.invoke(index), composer);
        }
        for (int j = 0; j < steps.size(); j++) {
            int index = j;
            clickableText(String.valueOf(steps.get(j)), "step_" + j, () -> onToggle.invoke(index), composer);
        }
        button("logs_button", enabled, () -> onLogsClick.invoke(), composer);
        button("copy_logs_button", enabled, () -> {
            // Built at click time from highlights only, one per line, so steps never reach the
            // copied text.
            StringJoiner logs = new StringJoiner("\n");
            for (Object highlight : highlights) {
                logs.add(String.valueOf(highlight));
            }
            return onCopyLogs.invoke(logs.toString());
        }, composer);
        button("share_button", enabled, () -> onShare.invoke(), composer);
        button("report_bug_button", enabled, () -> onReportBug.invoke(), composer);
        // Passes the highlights list object itself, not a copy and not the steps.
        button("clear_logs_button", enabled, () -> onClearLogs.invoke(highlights), composer);
        if (isError) {
            button("retry_button", enabled, () -> onRetry.invoke(), composer);
        }
        composer.endGroup(true);
        composer.endRestartGroup().block = new SettingsContentLambda(highlights, steps, colors, shapes, typography,
                isError, enabled, listState, onLogsClick, onCopyLogs, onShare, onReportBug, onClearLogs, onToggle,
                onRetry, onSelect, modifier, changed);
    }

    /**
     * Tags each text for tests and attaches a click element; every style argument stays at zero,
     * null or the default style.
     */
    private static void clickableText(String text, String tag, ValueFactory onClick, Composer composer) {
        Modifier m = ComposeUtils.testTag(EmptyModifier.INSTANCE, tag).then(new ModifierElement("click", onClick, true));
        TextComponents.text(text, m, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, TextStyle.DEFAULT, composer, 0, 0, 0);
    }

    /**
     * The button shows its tag as its label.
     */
    private static void button(String tag, boolean enabled, ValueFactory onClick, Composer composer) {
        Function2 label = (c, changed) -> {
            TextComponents.text(tag, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, TextStyle.DEFAULT, (Composer) c,
                    0, 0, 0);
            return Unit.INSTANCE;
        };
        // The tag doubles as the test tag, so tests find a button by its label.
        ButtonKt.textButton(onClick, ComposeUtils.testTag(EmptyModifier.INSTANCE, tag), enabled, null, null, null, label,
                composer, 0, 0);
    }
}
