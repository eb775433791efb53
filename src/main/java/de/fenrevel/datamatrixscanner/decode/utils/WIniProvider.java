/*
 * Wraps one parsed INI document from ini4j. creatIniObject must run first; then getSection lists a
 * section's option names and getValueBySectionNameAndOptionName reads a single value. Both getters
 * throw a plain Exception while nothing has been parsed.
 */
package de.fenrevel.datamatrixscanner.decode.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Set;

import javax.inject.Singleton;

import org.ini4j.Profile;
import org.ini4j.Wini;

import timber.log.Timber;

/**
 * Provides a wrapper around the {@link Wini} library.
 */
@Singleton
public class WIniProvider {

    Wini ini;

    public void creatIniObject(BufferedReader bufferedReader) {
        try {
            ini = new Wini(bufferedReader);
        } catch (IOException e) {
            // A read failure is only logged, so ini keeps its prior value, which is null on a
            // first call.
            Timber.e(e);
        }
    }

    public Set<String> getSection(String id) throws Exception {
        if (ini == null) {
            throw new Exception("ini not created!");
        }

        Profile.Section section = ini.get(id);
        if (section == null) {
            // A missing section is reported as a NullPointerException carrying the id, not as an
            // empty set.
            throw new NullPointerException(String.format("Section with id %s not found", id));
        }

        return section.keySet();
    }

    public String getValueBySectionNameAndOptionName(String sectionName, String optionName) throws Exception {
        if (ini == null) {
            throw new Exception("ini not created!");
        }

        return ini.get(sectionName, optionName);
    }

}
