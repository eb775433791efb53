#!/usr/bin/env bash
# Build step run by Maven (generate-sources) in place of Android's Gradle plugin: unpacks the AARs
# that maven-dependency-plugin copied to target/aar, puts their classes into target/classes, merges
# assets and runs Debian's aapt over the app's and the libraries' resources, giving R classes,
# target/resources.ap_ and the config from which Robolectric reads them.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
rm -rf "$T/aar-unpacked" "$T/assets" "$T/generated-sources/r"
mkdir -p "$T/aar-unpacked" "$T/assets" "$T/generated-sources/r" "$T/classes/META-INF/services" \
    "$T/test-classes/com/android/tools"
cp -r src/main/assets/. "$T/assets/"
res=(-S src/main/res)
packages=()
for aar in "$T"/aar/*.aar; do
    d=$T/aar-unpacked/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -q -o "$jar" -x 'META-INF/services/*' -d "$T/classes" 2> >(grep -v 'caution: excluded' >&2)
        # service files of several jars are joined, not overwritten (ACRA finds its plugins here)
        for s in $(unzip -Z1 "$jar" 'META-INF/services/*' 2>/dev/null | grep -v '/$' || true); do
            unzip -p "$jar" "$s" >> "$T/classes/$s"
            echo >> "$T/classes/$s"
        done
    done
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt v1 reads neither aapt2's <id name=../>, a format on an android: attr, nor a
        # forward @id/ reference
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" \(name="android:[^"]*"\)#<attr \1#g' {} +
        find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res+=(-S "$d/res")
        packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$T/generated-sources/r" -A "$T/assets" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_resource_apk=$T/resources.ap_
android_custom_package=de.fenrevel.datamatrixscanner
EOF
