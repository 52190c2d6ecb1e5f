package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UrlParserTest {
    // U1
    @Test
    public void validatesAndExtractsDictionaryPrefix() {
        assertTrue(UrlParser.validate("https://dict.example.com/en-de.dsl.dz") instanceof UrlValid);
        assertEquals("https://dict.example.com/en-de", UrlParser.extract("HTTPS://Dict.Example.com/en-de.dsl.dz"));
        assertNull(UrlParser.extract("not a url"));
        assertEquals(UrlError.INVALID_PROTOCOL, ((UrlInvalid) UrlParser.validate("dict.example.com/a.dsl")).error);
    }
}
