package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The link listener shared by every span of one text: hands the clicked link's key to the provider.
 */
public final class MeasureSource {
    public final Function1 provider;

    public MeasureSource(Function1 provider) {
        this.provider = provider;
    }

    public void onClick(SpanGroup link) {
        provider.invoke(link.key);
    }
}
