/*
 * Decodes scanned bytes into labelled fields, driven by an INI config. initializeConfigUtils must
 * run first: it parses the config, has DecodeUtils convert the bytes to hex strings, and builds
 * the product-key ranges. decodeValues reads the franking type from byte 4 and takes the config
 * section with that name. It turns each line of the form offset;length;type;name into entries in
 * resultEntriesMap, whose insertion order is the display order. The map and DecodeUtils' hex list
 * are instance state shared between these calls.
 */
package de.fenrevel.datamatrixscanner.decode.utils;

import java.io.BufferedReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import org.apache.commons.lang3.Range;

import timber.log.Timber;

/**
 * ConfigUtils contains mainly static members and provides the decoding logic
 */
public class ConfigUtils {

    private WIniProvider wIniProvider;
    /**
     * Maps field names to display values. A later entry with an existing key replaces the value
     * but keeps the key's first position.
     */
    private LinkedHashMap<String, String> resultEntriesMap;
    private DecodeUtils decodeUtils;
    /**
     * The constants below name INI sections, display keys and the type tokens in a line's third
     * field. getEntry switches on those tokens, so they must match the config text exactly.
     */
    public static final String FRANKIERART = "Frankierart";
    public static final String KUNDENINDIVIDUELLE = "Kundenindividuelle";
    public static final String PRODUKT = "Produkt";
    /**
     * This is a type token, including the leading &. The lookup in the DVFREIMACHUNG case uses the
     * section name without it.
     */
    public static final String DVFREIMACHUNG = "&DVFreimachung";
    public static final String PREMIUMADRESS = "PREMIUMADRESS";
    public static final String ZUSTELLNACHWEIS = "Zustellnachweis";
    /**
     * Looked up in resultEntriesMap when a DVFREIMACHUNG line is decoded. It only has a value if
     * an earlier line used this section name.
     */
    public static final String PRODUKTSCHLUESSSEL_DESCRIPTION = "Produktschlüssel";
    public static final String ZUSATZLEISTUNG = "Zusatzleistung/Variante";
    public static final String PRODUKTSCHLUESSEL = "Produktschluessel";
    public static final String GESAMTSTRING = "Gesamtstring";
    public static final String NUMHER = "NUMHer";
    public static final String NUM = "NUM";
    public static final String NUM1 = "NUM1";
    public static final String NUM2 = "NUM2";
    public static final String NUM4 = "NUM4";
    public static final String NUM8 = "NUM8";
    public static final String VER = "VER";
    public static final String DAT = "DAT";
    public static final String NUM5 = "NUM5";
    public static final String ASCII = "ASCII";
    public static final String HEX = "HEX";
    public static final String LENB = "LENB";
    public static final String EURO = "EURO";
    public static final String WAEHRUNG = "WAEHRUNG";

    /**
     * Inclusive product-key ranges, read by initializeProductKeyTypes from the PREMIUMADRESS and
     * ZUSTELLNACHWEIS options of the Produktschluessel section.
     */
    private List<Range<Integer>> intRangesPremiumAdress;
    private List<Range<Integer>> intRangesZustellNachweis;

    @Inject
    public ConfigUtils(DecodeUtils decodeUtils, WIniProvider wIniProvider) {
        resultEntriesMap = new LinkedHashMap<>();
        intRangesPremiumAdress = new ArrayList<>();
        intRangesZustellNachweis = new ArrayList<>();
        this.decodeUtils = decodeUtils;
        this.wIniProvider = wIniProvider;
    }

    /**
     * Order matters: the INI must be parsed before initializeProductKeyTypes looks up options, and
     * the hex list must exist before any decode call.
     */
    public void initializeConfigUtils(BufferedReader bufferedReader, byte[] scannedContent) {
        wIniProvider.creatIniObject(bufferedReader);
        decodeUtils.convertDecToHexArray(scannedContent);
        initializeProductKeyTypes();
    }

    /**
     * Decode scannedContent
     */
    public void decodeValues() {
        // This call sits outside the try, so errors from reading the franking type are not caught
        // here.
        final String frankingType = getFrankingType();
        try {
            // The section's lines are decoded in order. Any exception ends decoding and is only
            // logged, and entries added before the failure stay in the map.
            Set<String> contentSections = wIniProvider.getSection(frankingType);
            getCalculatedValues(contentSections);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Calculate frankingType
     */
    public String getFrankingType() {
        // Frankierart repräsentiert das gesamte Byte
        short startByte = 4;
        final int frankierArtId = decodeUtils.getFrankierArtId(startByte);
        return String.valueOf(frankierArtId);
    }

    public ArrayList<String> splitSectionLine(String sectionLine) {
        // String.split drops trailing empty fields, e.g. "5;2;NUM;" gives three parts. getEntry
        // needs four parts and throws when fewer are present.
        return new ArrayList<>(Arrays.asList(sectionLine.split(";")));
    }

    public void getCalculatedValues(Set<String> contentSections) throws Exception {
        // Lines are handled in the Set's iteration order, which becomes the display order of the
        // results.
        for (String sectionLine : contentSections) {
            // ignore comments and empty lines
            if (sectionLine == null || sectionLine.length() == 0
                    || sectionLine.startsWith("LEN") || sectionLine.startsWith("#")
                    || sectionLine.startsWith("0;1")
                    || sectionLine.contains("DEZ")) {
                continue;
            }
            // Any failure is rethrown, which stops the loop, so the remaining lines of the section
            // are not decoded.
            try {
                // The text is encoded as UTF-8 and decoded with the platform default charset. On
                // Android that default is UTF-8, so the text stays the same.
                sectionLine = new String(sectionLine.getBytes("UTF-8"));
                if (sectionLine.length() > 0) {
                    ArrayList<String> lineSplitted = splitSectionLine(sectionLine);
                    if (lineSplitted == null || lineSplitted.isEmpty()) {
                        continue;
                    }
                    HashMap<String, String> entryMap = getEntry(lineSplitted);
                    if (entryMap != null && !entryMap.isEmpty()) {
                        // getEntry returns a HashMap. When it holds several keys, as for a product
                        // key, their order here follows HashMap iteration order rather than the
                        // order in which they were put.
                        resultEntriesMap.putAll(entryMap);
                    }
                } else {
                    // Es wird nichts verarbeitet
                    continue;
                }
            } catch (UnsupportedEncodingException e) {
                throw new UnsupportedEncodingException(e.getMessage());
            } catch (Exception e) {
                throw new Exception(e);
            }
        }
    }

    /**
     * Decodes a single section line (offset;length;data type;section name) into its result entries.
     */
    public HashMap<String, String> getEntry(ArrayList<String> lineSplitted) throws Exception {
        HashMap<String, String> attributes = new HashMap<String, String>();
        // first get the offset of the byte section
        short offset = Short.valueOf(lineSplitted.get(0));
        // the get the length of the byte section
        short length = Short.valueOf(lineSplitted.get(1));
        // Offsets are 1-based, so "5;2;NUM;Foo" reads hex entries 4 and 5, which are bytes 5 and
        // 6. A non-numeric offset or length throws NumberFormatException.
        String dataType = lineSplitted.get(2);
        String sectionName = lineSplitted.get(3);
        String value = "";
        // Unknown type tokens reach default and give an empty value, which is later shown as "In
        // Implementierung".
        switch (dataType) {
            case NUMHER:
                // Bytes are big-endian: their hex strings are joined and parsed, e.g. bytes 01 02
                // give 0x0102 = 258, shown as "A0258".
                long num = decodeUtils.hexToNUM(offset, length);
                value = "A0" + String.valueOf(num);
                break;
            case PRODUKTSCHLUESSEL:
                // The key's decimal form is the option name in the Produktschluessel section.
                long productKey = decodeUtils.getProductKey(offset, length);
                value = wIniProvider.getValueBySectionNameAndOptionName(PRODUKTSCHLUESSEL, String.valueOf(productKey));
                // If the lookup returns null, PRODUKT becomes "In Implementierung". Otherwise "A;
                // Zusatzleistung/ Variante: B" gives PRODUKT "A" and ZUSATZLEISTUNG "B", and text
                // without the separator fills only PRODUKT.
                String[] valueSplitted = (value == null ? "In Implementierung" : value).split("; Zusatzleistung/ Variante: ");
                // The line's own entry shows the numeric key rather than its description.
                value = String.valueOf(productKey);
                attributes.put(PRODUKT, valueSplitted[0]);
                if (valueSplitted.length == 2) {
                    attributes.put(ZUSATZLEISTUNG, valueSplitted[1]);
                }
                break;
            case HEX:
                // GESAMTSTRING lists every scanned byte, whatever the offset and length. Any other
                // name lists only its range, formatted like "[1c, 0a]".
                if (sectionName.equals(GESAMTSTRING)) {
                    value = String.valueOf(decodeUtils.getHexArrayList());

                } else if (!sectionName.startsWith(KUNDENINDIVIDUELLE)) {

                    value = String.valueOf(decodeUtils.getHexValuesAsList(offset, length));

                } else if (sectionName.startsWith(KUNDENINDIVIDUELLE)) {
                    value = String.valueOf(decodeUtils.getHexValuesAsList(offset, length));


                }
                break;
            // All NUM types decode the same way: the byte count comes from the line's length
            // field, not from the digit in the token.
            case NUM:
                value = String.valueOf(decodeUtils.hexToNUM(offset, length));
                break;
            case NUM1:
                value = String.valueOf(decodeUtils.hexToNUM(offset, length));
                break;
            case NUM2:
                value = String.valueOf(decodeUtils.hexToNUM(offset, length));
                break;
            case NUM4:
                value = String.valueOf(decodeUtils.hexToNUM(offset, length));
                break;
            case NUM5:
                value = String.valueOf(decodeUtils.hexToNUM(offset, length));
                break;
            case NUM8:
                value = String.valueOf(decodeUtils.hexToNUM(offset, length));
                break;
            case VER:
                // Reads the single byte at the offset and ignores the length.
                value = String.valueOf(decodeUtils.getPPLVersion(offset));
                break;
            case DAT:
                // The decimal value is a day of the year followed by a two-digit year, e.g. 4523
                // is day 45 of 2023, shown as 14.02.2023. Values below 100 make this case throw.
                final Date processDate = decodeUtils.getProcessDate(offset, length);

                value = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).format(processDate);
                break;
            case ASCII:
                value = decodeUtils.hexToASCII(offset, length);
                break;
            case EURO:
                // Example: bytes 00 55 are 85 cents, shown as "0,85€".
                value = decodeUtils.getPriceValue(offset, length);
                break;
            case FRANKIERART:
                // Reads only the byte at the offset and ignores the length. An offset past the
                // data gives 0.
                long frankierArtId = decodeUtils.getFrankierArtId(offset);
                String frankierartDescription = wIniProvider.getValueBySectionNameAndOptionName(FRANKIERART, String.valueOf(frankierArtId));
                value = String.valueOf(frankierArtId) + " - " + frankierartDescription;
                break;
            case WAEHRUNG:
                long waehrungId = decodeUtils.hexToNUM(offset, length);
                // If the lookup gives null or an empty string, the fallback below shows "In
                // Implementierung".
                value = wIniProvider.getValueBySectionNameAndOptionName(WAEHRUNG, String.valueOf(waehrungId));
                break;
            case DVFREIMACHUNG:
                final String freimachungId = String.valueOf(decodeUtils.hexToNUM(offset, length));
                final String multipleValues = wIniProvider.getValueBySectionNameAndOptionName("DVFreimachung", freimachungId);
                value = freimachungId + " - " + multipleValues;
                // Reads the product key decoded earlier into the same map. The call only logs, so
                // it adds no entries.
                getAdditionalEntries(dataType, freimachungId, resultEntriesMap.get(PRODUKTSCHLUESSSEL_DESCRIPTION));
                break;
            default:
                value = "";
                break;
        }
        String sectionValue;
        // Null or empty values become "In Implementierung". The result is trimmed and stored under
        // the section name.
        if (value == null || value.isEmpty()) {
            sectionValue = "In Implementierung";
        } else {
            sectionValue = value;
        }
        attributes.put(sectionName, sectionValue.trim());
        return attributes;

    }

    /**
     * Additional entries are only available in the PRO version.
     */
    public void getAdditionalEntries(String dataType, String freimachungId, String produktschluessel) {
        // Only logs: it neither reads its arguments nor changes resultEntriesMap.
        Timber.i("additional information only in PRO");
    }

    /**
     * Builds sectionName-frankierArt, followed by -(Produktschluessel=PREMIUMADRESS)
     * if the product key is of type PREMIUMADRESS.
     */
    public String getSectionNameForAdditionalEntries(String sectionName,
                                                     String frankierArt, String produktSchluessel) {

        // E.g. ("X", "28", "1234") gives "X-28", or "X-28-(Produktschluessel=PREMIUMADRESS)" when
        // 1234 falls in a premium range.
        String additionalSectionName = sectionName + "-" + frankierArt;
        // A non-numeric product key throws NumberFormatException.
        if (produktSchluessel != null && isProductKeyOfTypePremiumAdress(Integer.valueOf(produktSchluessel))) {
            additionalSectionName += "-(" + PRODUKTSCHLUESSEL + "=" + PREMIUMADRESS + ")";
        }
        return additionalSectionName;
    }

    /**
     * Die Produktschlüssel müssen auf einen speziellen Typ geprüft werden und dieser Type wird dann
     * auf die konkreten Eintrag gemapped.
     */
    private void initializeProductKeyTypes() {
        String premiumProdukte = null;
        String zustellNachweisProdukte = null;
        try {
            premiumProdukte = wIniProvider.getValueBySectionNameAndOptionName(PRODUKTSCHLUESSEL, PREMIUMADRESS);
            zustellNachweisProdukte = wIniProvider.getValueBySectionNameAndOptionName(PRODUKTSCHLUESSEL, ZUSTELLNACHWEIS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Entries are separated by ";" and are either one key or an inclusive range "a-b", e.g.
        // "1;5-7" gives the ranges 1..1 and 5..7.
        String[] premiumEntrys = premiumProdukte.split(";");
        for (String intValueSet : premiumEntrys) {
            // Range bounds must be digits only. Any other text throws NumberFormatException.
            if (intValueSet != null && intValueSet.contains("-")) {
                String[] rangeValues = intValueSet.split("-");
                // Range.between sorts its bounds, so "7-5" gives the same range as "5-7".
                Range<Integer> intRange = Range.between(Integer.valueOf(rangeValues[0]),
                        Integer.valueOf(rangeValues[1]));
                intRangesPremiumAdress.add(intRange);
            } else {
                // Empty entries, such as the middle of "1;;2", are skipped.
                if (intValueSet != null && !intValueSet.isEmpty()) {
                    intRangesPremiumAdress.add(Range.is(Integer.valueOf(intValueSet)));
                }
            }
        }
        // The delivery-proof list is parsed the same way as the premium list.
        String[] zustellnachweisEntrys = zustellNachweisProdukte.split(";");
        for (String intValueSet : zustellnachweisEntrys) {
            if (intValueSet != null && intValueSet.contains("-")) {
                String[] rangeValues = intValueSet.split("-");
                // ich gehe hier davon aus, daß mir Range zwischen Value1 und Value2 Inklusive von Value1 und Value2 nutzt und
                // verzichte auf Range exclusive
                Range<Integer> intRange = Range.between(Integer.valueOf(rangeValues[0]),
                        Integer.valueOf(rangeValues[1]));
                intRangesZustellNachweis.add(intRange);
            } else {
                if (intValueSet != null && !intValueSet.isEmpty()) {
                    intRangesZustellNachweis.add(Range.is(Integer.valueOf(intValueSet)));
                }
            }
        }
    }

    /**
     * Returns the live map, not a copy. clearResultEntriesMap swaps in a new map, so a reference
     * taken before that keeps the old entries.
     */
    public LinkedHashMap<String, String> getResultEntriesMap() {
        return resultEntriesMap;
    }

    public void clearResultEntriesMap() {
        resultEntriesMap = new LinkedHashMap<>();
    }

    public List<Range<Integer>> getIntRangesPremiumAdress() {
        return intRangesPremiumAdress;
    }

    public List<Range<Integer>> getIntRangesZustellNachweis() {
        return intRangesZustellNachweis;
    }

    /**
     * Scans the inclusive ranges in turn and returns false when none were loaded.
     */
    public boolean isProductKeyOfTypePremiumAdress(int productKey) {
        for (Range<Integer> intRange : intRangesPremiumAdress) {
            if (intRange.contains(productKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same check against the ZUSTELLNACHWEIS ranges.
     */
    public boolean isProductKeyOfTypeZustellnachweis(int productKey) {
        for (Range<Integer> intRange : intRangesZustellNachweis) {
            if (intRange.contains(productKey)) {
                return true;
            }
        }
        return false;
    }
}
