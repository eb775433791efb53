package de.fenrevel.datamatrixscanner.decode.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Holds the hex list of the latest scan; every read method needs convertDecToHexArray to have run
 * first.
 */
@Singleton
public class DecodeUtils {

    private ArrayList<String> hexArrayList;

    /**
     * Converts the scanned bytes to two-digit hex values.
     * The hex values represent the total string of data from the DM code.
     */
    public void convertDecToHexArray(byte[] scannedContent) {
        hexArrayList = new ArrayList<>();

        for (byte data : scannedContent) {
            // %02x on a byte gives two lowercase digits even when the byte is negative, e.g. -60
            // gives "c4".
            String hex = String.format("%02x", data);
            hexArrayList.add(hex);
        }
        Timber.d("Gesamtstring: %s", hexArrayList);
    }

    /**
     * Decodes the given byte range as ASCII characters.
     *
     * @param startIndex 1-based index of the first byte
     * @param length number of bytes
     */
    public String hexToASCII(short startIndex, short length) {
        StringBuilder builder = new StringBuilder();
        // Converts the 1-based start to 0-based; e.g. start 3 and length 2 read indices 2 and 3.
        // Ranges past the data throw.
        short end = (short) (startIndex - 1 + length);
        for (short i = (short) (startIndex - 1); i < end; i++) {
            String hexValue = hexArrayList.get(i);
            int value = Integer.parseInt(hexValue, 16);
            builder.append((char) value);
        }
        return builder.toString();
    }

    /**
     * Frankierarten-Id befindet sich im definierten Byte
     *
     * @param startByte Frankierart repräsentiert nur das Byte
     */
    public int getFrankierArtId(short startByte) {
        // Liegt das Byte außerhalb der Daten, wird die nicht-definierte Id 0 zurückgegeben
        if (startByte > hexArrayList.size()) {
            return 0;
        }
        String frankierartId = hexArrayList.get(startByte - 1);
        return Integer.parseInt(frankierartId, 16);
    }

    /**
     * PPL-Version befindet sich im definierten Byte
     */
    public int getPPLVersion(short startByte) {
        return Integer.parseInt(hexArrayList.get(startByte - 1), 16);
    }

    public long hexToNUM(short startIndex, short length) {
        StringBuilder s = new StringBuilder();
        short end = (short) (startIndex - 1 + length);

        for (short i = (short) (startIndex - 1); i < end; i++) {
            String hexValue = hexArrayList.get(i);
            s.append(hexValue);
        }
        // Concatenated hex, e.g. "01","2c" gives 0x012C = 300. More than 8 bytes overflows the
        // long and throws.
        return Long.parseLong(s.toString(), 16);
    }

    /**
     * Decimal cents, e.g. 1234 gives "12,34€" and 5 gives "0,05€".
     */
    public String getPriceValue(short startIndex, short length) {
        String priceValue = String.valueOf(hexToNUM(startIndex, length));
        String euros = "0";
        String cent = "0" + priceValue;

        if (null != priceValue && priceValue.length() >= 2) {
            euros = priceValue.substring(0, priceValue.length() - 2);
            cent = priceValue.substring(priceValue.length() - 2, priceValue.length());
            euros = euros != null && (euros.equals("") || euros.equals("00") || euros.equals("000")) ? "0" : euros;
        }

        return euros + "," + cent + "€";
    }

    /**
     * Decodes a date stored as day of year followed by a two-digit year.
     */
    public Date getProcessDate(short startByte, short length) {
        // Reads the decimal digits, e.g. 3524 gives day 35 of 2024, which is 4 February.
        String daysValue = String.valueOf(hexToNUM(startByte, length));
        if (null != daysValue && daysValue.length() >= 2) {
            int year = Integer.parseInt(daysValue.substring(daysValue.length() - 2, daysValue.length()));
            int days = Integer.parseInt(daysValue.substring(0, daysValue.length() - 2));
            return addDate(days, year);
        }
        return null;
    }

    /**
     * Add Day of its date in the given year
     */
    private Date addDate(int daysOfYear, int year) {
        Calendar c = new GregorianCalendar();
        c.set(2000 + year, Calendar.JANUARY, 1, 0, 0, 0);
        // Day 1 is 1 January, hence the minus one; the time is local midnight, but the
        // milliseconds are not reset.
        c.add(Calendar.DATE, daysOfYear - 1);
        Timber.i("addDate %s", c.getTime().toString());
        return c.getTime();
    }

    public long getProductKey(short startByte, short length) {
        return hexToNUM(startByte, length);
    }

    /**
     * Returns a list of hexcode values till the required count
     */
    public List<String> getHexValuesAsList(short startByte, short length) {
        short startIndex = (short) (startByte - 1);
        int endIndex = length + startIndex;
        // subList is a view that shares the backing list; a later scan replaces that list, so an
        // old view keeps showing the old scan.
        return hexArrayList.subList(startIndex, endIndex);

    }

    public ArrayList<String> getHexArrayList() {
        return hexArrayList;
    }

}
