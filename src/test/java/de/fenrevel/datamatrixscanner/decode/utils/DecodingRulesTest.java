/*
 * Checks how ConfigUtils turns start;length;type;name lines into rows of its result map, using a
 * fixed 17-byte payload and the real DataMatrix_V14.ini asset. The decode helper initializes
 * ConfigUtils, passes the lines to getCalculatedValues and returns getResultEntriesMap. Starts
 * count from 1, so 1;3 covers D, E, A, and multi-byte numbers read big-endian.
 */
package de.fenrevel.datamatrixscanner.decode.utils;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.junit.Test;

/**
 * How ConfigUtils decodes each field type of an INI line, with the lookups of the real asset.
 */
public class DecodingRulesTest {

    /**
     * Positions used below, counting from 1: byte 4 is 0x1C (28), 5-6 give 1234, 7-8 give 85, 9-10
     * give 3524, 11-12 give 1002, 13-14 give 11, and bytes 15, 16 and 17 are 1, 2 and 9.
     */
    private static final byte[] PAYLOAD = {'D', 'E', 'A', 0x1C, 0x04, (byte) 0xD2, 0x00, 0x55, 0x0D, (byte) 0xC4,
            0x03, (byte) 0xEA, 0x00, 0x0B, 0x01, 0x02, 0x09};

    private final ConfigUtils configUtils = new ConfigUtils(new DecodeUtils(), new WIniProvider());

    private Map<String, String> decode(String... lines) throws Exception {
        // The asset path is relative, so it resolves against the working directory, and the tests
        // must run from the module root.
        configUtils.initializeConfigUtils(Files.newBufferedReader(Paths.get("src/main/assets/DataMatrix_V14.ini")), PAYLOAD);
        // The LinkedHashSet keeps the lines in the given order and drops exact duplicates.
        configUtils.getCalculatedValues(new LinkedHashSet<>(Arrays.asList(lines)));
        return configUtils.getResultEntriesMap();
    }

    @Test
    public void numericTypesReadBytesAsBigEndianNumbers() throws Exception {
        Map<String, String> rows = decode("5;2;NUMHer;NUMHer", "5;2;NUM;NUM", "5;1;NUM1;NUM1", "5;2;NUM2;NUM2",
                "5;4;NUM4;NUM4", "5;5;NUM5;NUM5", "1;8;NUM8;NUM8", "5;1;VER;VER", "5;2;EURO;EURO", "7;2;EURO;Cent",
                "17;1;EURO;Kleinbetrag",
                "9;2;DAT;DAT");

        assertEquals("A01234", rows.get("NUMHer"));
        assertEquals("1234", rows.get("NUM"));
        assertEquals("4", rows.get("NUM1"));
        assertEquals("1234", rows.get("NUM2"));
        // Bytes 5-8 are 0x04D20055, which is 1234 * 65536 + 85 = 80871509. NUM5 adds byte 9,
        // giving 80871509 * 256 + 13.
        assertEquals("80871509", rows.get("NUM4"));
        assertEquals("20703106317", rows.get("NUM5"));
        assertEquals(String.valueOf(0x4445411C04D20055L), rows.get("NUM8"));
        assertEquals("4", rows.get("VER"));
        // EURO reads its value as cents: 1234 gives 12,34€, bytes 7-8 (85) give 0,85€ and the
        // single byte 9 gives 0,09€.
        assertEquals("12,34€", rows.get("EURO"));
        assertEquals("0,85€", rows.get("Cent"));
        assertEquals("0,09€", rows.get("Kleinbetrag"));
        // 3524: day 35 of 2024
        assertEquals("04.02.2024", rows.get("DAT"));
    }

    @Test
    public void asciiAndHexTypes() throws Exception {
        Map<String, String> rows = decode("1;3;ASCII;ASCII", "1;17;HEX;Gesamtstring", "5;2;HEX;Kundenindividuelle Daten",
                "9;2;HEX;Signatur");

        assertEquals("DEA", rows.get("ASCII"));
        // HEX shows each byte as two lower-case hex digits in brackets, so the letters D, E, A
        // appear as 44, 45, 41.
        assertEquals("[44, 45, 41, 1c, 04, d2, 00, 55, 0d, c4, 03, ea, 00, 0b, 01, 02, 09]", rows.get("Gesamtstring"));
        assertEquals("[04, d2]", rows.get("Kundenindividuelle Daten"));
        assertEquals("[0d, c4]", rows.get("Signatur"));
    }

    @Test
    public void lookupTypesNameTheirIdsFromTheIniSections() throws Exception {
        Map<String, String> rows = decode("4;1;Frankierart;Frankierart", "11;2;Produktschluessel;Produktschlüssel",
                "15;1;WAEHRUNG;Währung", "16;1;&DVFreimachung;DV-Freimachung");

        assertEquals("28 - Internetmarke", rows.get("Frankierart"));
        // This one Produktschluessel line gives three rows: the key 1002 itself, plus Produkt and
        // Zusatzleistung/Variante, both looked up in the asset.
        assertEquals("1002", rows.get("Produktschlüssel"));
        assertEquals("Standardbrief", rows.get("Produkt"));
        assertEquals("Einschreiben", rows.get("Zusatzleistung/Variante"));
        assertEquals("EUR", rows.get("Währung"));
        assertEquals("2 - Sammelfreimachung", rows.get("DV-Freimachung"));

        // The map is cleared so that the Variante row from the first decode cannot meet the null
        // check below. Key 11, from bytes 13-14, names only a product.
        configUtils.clearResultEntriesMap();
        rows = decode("13;2;Produktschluessel;Produktschlüssel");
        assertEquals("Kompaktbrief", rows.get("Produkt"));
        assertEquals(null, rows.get("Zusatzleistung/Variante"));

        // key 1234 has no entry in the section: the lines after it are still decoded
        configUtils.clearResultEntriesMap();
        // Bytes 5-6 give key 1234. It is still kept as the Produktschlüssel row, while Produkt
        // falls back to In Implementierung.
        rows = decode("5;2;Produktschluessel;Produktschlüssel", "15;1;WAEHRUNG;Währung");
        assertEquals("1234", rows.get("Produktschlüssel"));
        assertEquals("In Implementierung", rows.get("Produkt"));
        assertEquals("EUR", rows.get("Währung"));
    }

    @Test
    public void skippedLinesGiveNoRowAndUnknownTypeOrEmptyValueGiveInImplementierung() throws Exception {
        Map<String, String> rows = decode("LEN;17", "#1;3;ASCII;Kommentar", "0;1;ASCII;Null", "1;3;DEZ;Dezimal",
                "1;1;UNBEKANNT;Unbekannt", "17;1;WAEHRUNG;Währung");

        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("Unbekannt", "In Implementierung");
        // currency 9 is not in the INI
        expected.put("Währung", "In Implementierung");
        // Map equality ignores order, so this checks that only these two rows exist. The LEN line,
        // the # line, start 0 and type DEZ add none.
        assertEquals(expected, rows);
    }

    @Test
    public void badLineEndsSectionKeepingRowsBeforeIt() {
        // The section is headed [28], the franking type of PAYLOAD's byte 4. Its length x is not a
        // number, so the section ends there and Version gets no row.
        String ini = "[28]\n1;3;ASCII;Postunternehmen\n5;x;NUM;Kaputt\n5;1;VER;Version\n"
                + "[Produktschluessel]\nPREMIUMADRESS=1\nZustellnachweis=2\n";
        configUtils.initializeConfigUtils(new BufferedReader(new StringReader(ini)), PAYLOAD);
        configUtils.decodeValues();

        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("Postunternehmen", "DEA");
        assertEquals(expected, configUtils.getResultEntriesMap());
    }

    @Test
    public void frankingTypeIsByteFourOrZeroWhenTheCodeIsShorter() throws Exception {
        DecodeUtils decodeUtils = new DecodeUtils();
        // There is no initializeConfigUtils call here: getFrankingType reads the bytes that
        // convertDecToHexArray gave the shared DecodeUtils.
        ConfigUtils shortCode = new ConfigUtils(decodeUtils, new WIniProvider());
        decodeUtils.convertDecToHexArray(new byte[]{'D', 'E', 'A', 0x1C});
        assertEquals("28", shortCode.getFrankingType());
        decodeUtils.convertDecToHexArray(new byte[]{'D', 'E', 'A'});
        assertEquals("0", shortCode.getFrankingType());
    }
}
